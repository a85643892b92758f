/*
 * Holds a flat table of int ids as public static final constants. Each one is a compile-time
 * constant, so Java copies its value into every class that reads it, and a changed number only
 * takes effect once those classes are recompiled. Fields are not declared in numeric order, and
 * the blank-line groups do not follow numeric ranges. Every field named resId plus digits holds
 * exactly the number in its name. Values run from 2131296256 up to 2131296536.
 */
package com.dallerel.kannada;

/**
 * Resource Ids.
 */
public final class ResourceIds2 {

    /**
     * This group uses every value from 2131296371 to 2131296380 except 2131296375, which
     * tryAgainBtnText holds further down; appFullScreenView is 2131296377, while adViewLayout,
     * declared next, is one lower.
     */
    public static final int appFullScreenView = 2131296377;
    public static final int adViewLayout = 2131296376;
    public static final int appSplashImage = 2131296371;
    public static final int appSplashLayout = 2131296372;
    public static final int appSplashLoadingTxt = 2131296378;
    public static final int appSplashTryAgain = 2131296380;
    public static final int appSplashVersion = 2131296379;
    public static final int initScreenLayout = 2131296373;
    public static final int initScreenProgress = 2131296374;
    /**
     * The six fb fields fill 2131296314 to 2131296319 without gaps, but not in declaration order:
     * fbLoginLayout is the lowest, and fbAvatarImgView, declared first, is the highest.
     */
    public static final int fbAvatarImgView = 2131296319;
    public static final int fbLogOutButton = 2131296318;
    public static final int fbLoginLayout = 2131296314;
    public static final int fbLoginStatus = 2131296315;
    public static final int fbLoginText = 2131296317;
    public static final int fbUserNameTextView = 2131296316;
    /**
     * ll1 to ll4 take 2131296295 to 2131296298, but not in name order: ll3 is 2131296295, ll1
     * 2131296296, ll4 2131296297 and ll2 2131296298.
     */
    public static final int appFooter = 2131296292;
    public static final int bottomBar = 2131296272;
    public static final int buyBtn = 2131296274;
    public static final int buyText = 2131296271;
    public static final int desRight = 2131296273;
    public static final int ll1 = 2131296296;
    public static final int ll2 = 2131296298;
    public static final int ll3 = 2131296295;
    public static final int ll4 = 2131296297;
    /**
     * masterOptions and playBtn skip 2131296351, which coloredButton holds in a later group.
     */
    public static final int masterOptions = 2131296350;
    public static final int playBtn = 2131296352;

    /**
     * Values within a block need not be close: topDistance is 2131296522, while timeLeft, declared
     * next, is 2131296399, which is 123 lower.
     */
    public static final int topDistance = 2131296522;
    public static final int timeLeft = 2131296399;
    public static final int timerHolder = 2131296403;
    public static final int classBtnLayout1 = 2131296395;
    public static final int classBtnLayout2 = 2131296396;
    public static final int clock = 2131296400;
    public static final int timeRight = 2131296404;
    public static final int resId2131296393 = 2131296393;
    public static final int text = 2131296521;
    public static final int submitLayout = 2131296530;

    /**
     * action_bar_root is declared sixth but holds the lowest value here, 2131296264; the number
     * just above it, 2131296265, belongs to whenRoom further down.
     */
    public static final int action_bar = 2131296266;
    public static final int action_bar_activity_content = 2131296268;
    public static final int action_bar_container = 2131296267;
    public static final int action_bar_detail_bar = 2131296270;
    public static final int action_bar_overlay_layout = 2131296269;
    public static final int action_bar_root = 2131296264;
    public static final int action_bar_spinner = 2131296283;
    public static final int action_bar_title = 2131296281;
    public static final int action_mode_bar = 2131296285;
    public static final int action_mode_bar_stub = 2131296284;
    public static final int action_mode_close_button = 2131296286;
    public static final int activity_chooser_view_content = 2131296289;
    public static final int adProgressLayout = 2131296288;
    public static final int alertTitle = 2131296293;
    public static final int always = 2131296322;

    /**
     * btn1 and btn2 are two apart, at 2131296324 and 2131296326; the number between them belongs
     * to resId2131296325 near the end, so adjacent values can belong to fields declared far apart.
     */
    public static final int bounceInVertical = 2131296320;
    public static final int btn1 = 2131296324;
    public static final int btn2 = 2131296326;
    public static final int buttonColum = 2131296335;
    public static final int buttonbuy = 2131296341;
    public static final int buttonint = 2131296338;
    public static final int buttonnext = 2131296329;

    /**
     * The three resId fields here cover 2131296346 to 2131296348, declared in the order 347, 346,
     * 348.
     */
    public static final int closeButton = 2131296354;
    public static final int coloredButton = 2131296351;
    public static final int continueButton = 2131296353;
    public static final int resId2131296347 = 2131296347;
    public static final int resId2131296346 = 2131296346;
    public static final int resId2131296348 = 2131296348;

    public static final int expand_activities_button = 2131296363;
    public static final int firstText = 2131296299;

    /**
     * mm and mmSec are consecutive at 2131296397 and 2131296398, and so are minus and minus2 at
     * 2131296390 and 2131296391.
     */
    public static final int iabProgressLabel = 2131296312;
    public static final int image = 2131296313;
    public static final int imageView1 = 2131296364;
    public static final int main = 2131296306;
    public static final int menu1 = 2131296385;
    public static final int mm = 2131296397;
    public static final int mmSec = 2131296398;
    public static final int minus = 2131296390;
    public static final int minus2 = 2131296391;

    /**
     * mmTxt (2131296389) and mmSecTxt (2131296392) bracket the minus pair above, and plus and
     * plus2 are consecutive at 2131296401 and 2131296402.
     */
    public static final int mmTxt = 2131296389;
    public static final int mmSecTxt = 2131296392;
    public static final int newgame = 2131296394;
    public static final int plus = 2131296401;
    public static final int plus2 = 2131296402;
    public static final int submit = 2131296523;
    public static final int resId2131296294 = 2131296294;

    public static final int qus1 = 2131296321;

    /**
     * The qus suffixes do not track the values: qus19 and qus20 (2131296339, 2131296340) are lower
     * than qus17 and qus18 (2131296342, 2131296343), and qus21, at 2131296330, is above only
     * qus14.
     */
    public static final int qus14 = 2131296328;
    public static final int qus15 = 2131296336;
    public static final int qus16 = 2131296337;
    public static final int qus17 = 2131296342;
    public static final int qus18 = 2131296343;
    public static final int qus19 = 2131296339;
    public static final int qus20 = 2131296340;
    public static final int qus21 = 2131296330;

    /**
     * qus4 is 2131296349, above every qus value declared before it.
     */
    public static final int qus4 = 2131296349;

    /**
     * quit and quizDisplayContent skip 2131296383, which resId2131296383 holds near the end.
     */
    public static final int quit = 2131296384;
    public static final int quizDisplayContent = 2131296382;

    /**
     * The odd text suffixes do not give the order: text3 is lowest at 2131296355, followed by
     * text5, text1, text7 and text9, which ends at 2131296359.
     */
    public static final int rightQus = 2131296362;
    public static final int settings = 2131296366;
    public static final int text1 = 2131296357;
    public static final int text3 = 2131296355;
    public static final int text5 = 2131296356;
    public static final int text7 = 2131296358;
    public static final int text9 = 2131296359;

    /**
     * topsidebar, at 2131296368, lies between topbar at 2131296367 and topbar1 at 2131296369.
     */
    public static final int topbar = 2131296367;
    public static final int topbar1 = 2131296369;
    public static final int topsidebar = 2131296368;

    /**
     * tryAgainBtnText fills the 2131296375 gap left in the first group, and whenRoom, at
     * 2131296265, sits between action_bar_root and action_bar.
     */
    public static final int tryAgainBtnText = 2131296375;
    public static final int tv = 2131296302;
    public static final int whenRoom = 2131296265;

    /**
     * appCrashTextLayout, declared fourth, holds 2131296477, so it falls between aboutTxt at
     * 2131296476 and appCrashButtonLayout at 2131296478.
     */
    public static final int aboutTxt = 2131296476;
    public static final int appCrashButtonLayout = 2131296478;
    public static final int appCrashLogButton = 2131296479;
    public static final int appCrashTextLayout = 2131296477;
    public static final int down_white_arrow_image = 2131296496;

    /**
     * appCrashLogMessage and appCrashDivider skip 2131296450, which resId2131296450 holds in the
     * final block.
     */
    public static final int appCrashLogMessage = 2131296449;
    public static final int appCrashDivider = 2131296451;
    public static final int appCrashSendButton = 2131296495;
    public static final int resId2131296425 = 2131296425;
    public static final int resId2131296432 = 2131296432;

    public static final int resId2131296441 = 2131296441;

    public static final int resId2131296447 = 2131296447;
    public static final int resId2131296431 = 2131296431;
    public static final int resId2131296438 = 2131296438;
    public static final int resId2131296430 = 2131296430;
    public static final int templecountry = 2131296499;
    public static final int cropimage = 2131296487;
    public static final int btnOk = 2131296446;
    public static final int rbtAll = 2131296507;
    public static final int ll_ipinfo = 2131296443;
    public static final int ll_team = 2131296475;
    public static final int ll_rulerhis = 2131296417;

    public static final int content = 2131296310;

    /**
     * buydate, declared last, is far below the rest at 2131296276; the other five lie between
     * 2131296301 and 2131296311.
     */
    public static final int whichbirthdaylayout = 2131296301;
    public static final int thegirl = 2131296307;
    public static final int thefirm = 2131296304;
    public static final int thedate = 2131296311;
    public static final int buyman = 2131296309;
    public static final int buydate = 2131296276;

    public static final int bt_clear = 2131296500;

    public static final int background = 2131296263;

    public static final int resId2131296424 = 2131296424;

    /**
     * lblpassword is 2131296489, one below lblusername at 2131296490, and spnCountry and spnCity
     * are consecutive at 2131296501 and 2131296502.
     */
    public static final int newsLocation = 2131296488;
    public static final int newsCountry = 2131296514;
    public static final int txtNewsDate = 2131296512;
    public static final int spnCategory = 2131296513;
    public static final int spnCountry = 2131296501;
    public static final int spnCity = 2131296502;
    public static final int rdoIpInfo = 2131296506;
    public static final int btnLogin = 2131296445;
    public static final int resId2131296529 = 2131296529;
    public static final int lblusername = 2131296490;
    public static final int lblpassword = 2131296489;
    public static final int birthdate = 2131296408;
    public static final int spnContentType = 2131296517;
    public static final int rl_bottom = 2131296454;

    /**
     * These two fill 2131296515 and 2131296516, between newsCountry at 2131296514 and
     * spnContentType at 2131296517.
     */
    public static final int spnSections = 2131296515;
    public static final int spnCategories = 2131296516;

    /**
     * btn2_g (2131296491) and btnSearch (2131296493) leave 2131296492 to resId2131296492 in the
     * final block.
     */
    public static final int btn2_g = 2131296491;

    public static final int btnSearch = 2131296493;

    public static final int breed_of = 2131296405;
    public static final int dismiss_button = 2131296416;
    public static final int img1 = 2131296474;
    public static final int imgbaby = 2131296428;
    public static final int resId2131296483 = 2131296483;
    public static final int resId2131296484 = 2131296484;

    public static final int scrLyt1 = 2131296511;

    /**
     * Together with the next block, the resId fields here cover 2131296258 to 2131296262: this
     * block takes the values ending in 258, 259 and 261, and the next one takes 260 and 262.
     */
    public static final int searchmessage = 2131296456;
    public static final int resId2131296258 = 2131296258;
    public static final int resId2131296259 = 2131296259;
    public static final int resId2131296261 = 2131296261;

    public static final int resId2131296260 = 2131296260;
    public static final int resId2131296262 = 2131296262;

    /**
     * initial_religion, at 2131296257, is second lowest in the class, just above resId2131296256.
     */
    public static final int initial_religion = 2131296257;
    public static final int txtNewsHead = 2131296532;
    public static final int imgNewsPrv = 2131296525;
    public static final int txtNewsSrc = 2131296527;
    public static final int thedateCard = 2131296413;
    public static final int horizontal_gallery_with_title_view = 2131296533;

    /**
     * taglineview, at 2131296535, sits between resId2131296534 and resId2131296536 in the final
     * block.
     */
    public static final int taglineview = 2131296535;

    public static final int bodytext = 2131296524;
    public static final int imgNewsGuid = 2131296528;

    public static final int resId2131296365 = 2131296365;

    /**
     * Every field from here to the end is named resId plus its own value, so the name gives the
     * number; these values interleave with those of the named fields above.
     */
    public static final int resId2131296277 = 2131296277;
    public static final int resId2131296279 = 2131296279;
    /**
     * resId2131296386 to resId2131296388 lie between menu1 at 2131296385 and mmTxt at 2131296389.
     */
    public static final int resId2131296388 = 2131296388;
    public static final int resId2131296386 = 2131296386;
    public static final int resId2131296387 = 2131296387;
    public static final int resId2131296323 = 2131296323;
    public static final int resId2131296325 = 2131296325;
    public static final int resId2131296327 = 2131296327;
    public static final int resId2131296332 = 2131296332;
    public static final int resId2131296334 = 2131296334;
    public static final int resId2131296345 = 2131296345;
    public static final int resId2131296360 = 2131296360;
    public static final int resId2131296370 = 2131296370;
    public static final int resId2131296303 = 2131296303;
    public static final int resId2131296308 = 2131296308;
    public static final int resId2131296305 = 2131296305;
    public static final int resId2131296331 = 2131296331;
    public static final int resId2131296333 = 2131296333;
    public static final int resId2131296344 = 2131296344;
    public static final int resId2131296383 = 2131296383;
    public static final int resId2131296381 = 2131296381;
    public static final int resId2131296361 = 2131296361;
    public static final int resId2131296290 = 2131296290;
    public static final int resId2131296291 = 2131296291;
    public static final int resId2131296287 = 2131296287;
    public static final int resId2131296278 = 2131296278;
    public static final int resId2131296280 = 2131296280;
    public static final int resId2131296282 = 2131296282;
    public static final int resId2131296526 = 2131296526;
    public static final int resId2131296492 = 2131296492;
    public static final int resId2131296494 = 2131296494;
    public static final int resId2131296452 = 2131296452;
    public static final int resId2131296450 = 2131296450;
    public static final int resId2131296453 = 2131296453;
    public static final int resId2131296448 = 2131296448;
    public static final int resId2131296411 = 2131296411;
    public static final int resId2131296418 = 2131296418;
    public static final int resId2131296275 = 2131296275;
    public static final int resId2131296300 = 2131296300;
    public static final int resId2131296407 = 2131296407;
    public static final int resId2131296427 = 2131296427;
    public static final int resId2131296426 = 2131296426;
    public static final int resId2131296440 = 2131296440;
    public static final int resId2131296442 = 2131296442;
    public static final int resId2131296434 = 2131296434;
    public static final int resId2131296435 = 2131296435;
    public static final int resId2131296429 = 2131296429;
    public static final int resId2131296439 = 2131296439;
    public static final int resId2131296433 = 2131296433;
    public static final int resId2131296455 = 2131296455;
    public static final int resId2131296469 = 2131296469;
    public static final int resId2131296459 = 2131296459;
    public static final int resId2131296460 = 2131296460;
    public static final int resId2131296457 = 2131296457;
    public static final int resId2131296461 = 2131296461;
    public static final int resId2131296463 = 2131296463;
    public static final int resId2131296462 = 2131296462;
    public static final int resId2131296458 = 2131296458;
    public static final int resId2131296436 = 2131296436;
    public static final int resId2131296518 = 2131296518;
    public static final int resId2131296473 = 2131296473;
    public static final int resId2131296471 = 2131296471;
    public static final int resId2131296472 = 2131296472;
    public static final int resId2131296470 = 2131296470;
    public static final int resId2131296415 = 2131296415;
    public static final int resId2131296419 = 2131296419;
    public static final int resId2131296482 = 2131296482;
    public static final int resId2131296481 = 2131296481;
    public static final int resId2131296497 = 2131296497;
    public static final int resId2131296510 = 2131296510;
    public static final int resId2131296480 = 2131296480;
    public static final int resId2131296509 = 2131296509;
    public static final int resId2131296503 = 2131296503;
    public static final int resId2131296498 = 2131296498;
    public static final int resId2131296508 = 2131296508;
    public static final int resId2131296423 = 2131296423;
    public static final int resId2131296410 = 2131296410;
    public static final int resId2131296519 = 2131296519;
    public static final int resId2131296520 = 2131296520;
    public static final int resId2131296485 = 2131296485;
    public static final int resId2131296486 = 2131296486;
    public static final int resId2131296409 = 2131296409;
    public static final int resId2131296464 = 2131296464;
    public static final int resId2131296465 = 2131296465;
    public static final int resId2131296468 = 2131296468;
    public static final int resId2131296466 = 2131296466;
    public static final int resId2131296467 = 2131296467;
    public static final int resId2131296504 = 2131296504;
    public static final int resId2131296505 = 2131296505;
    public static final int resId2131296444 = 2131296444;
    public static final int resId2131296437 = 2131296437;
    public static final int resId2131296412 = 2131296412;
    public static final int resId2131296414 = 2131296414;
    public static final int resId2131296420 = 2131296420;
    public static final int resId2131296421 = 2131296421;
    public static final int resId2131296422 = 2131296422;
    public static final int resId2131296406 = 2131296406;
    /**
     * resId2131296256 holds the lowest value in the class.
     */
    public static final int resId2131296256 = 2131296256;
    public static final int resId2131296534 = 2131296534;
    public static final int resId2131296536 = 2131296536;
    /**
     * resId2131296531 lies between submitLayout (2131296530) and txtNewsHead (2131296532).
     */
    public static final int resId2131296531 = 2131296531;
}
