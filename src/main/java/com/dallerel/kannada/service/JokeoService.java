/*
 * Declares the HTTP endpoints the app calls through Retrofit: each method maps to one server path,
 * and Retrofit builds the request from the annotated parameters at call time. Every method returns
 * void and takes a Callback<String>, so calls run asynchronously and the result arrives in that
 * callback rather than as a return value. Most calls are GETs whose arguments become URL query
 * parameters; a few POST a form body or a multipart body when text or files travel in the request
 * body. Responses are typed as String, matching ResponseStringConverter, which turns every body
 * into one string.
 */
package com.dallerel.kannada.service;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Query;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

public interface JokeoService {
    /**
     * Sends four string query values named id, ui, li and st; the names on the wire come from the
     * annotations, so renaming a Java parameter changes nothing in the request but changing an
     * annotation value does.
     */
    @GET("/s___l")
    void sLS(@Query("id") String id, @Query("ui") String uid, @Query("li") String lip, @Query("st") String st, Callback<String> callback);

    /**
     * Like the other read methods below that take only encId, this sends a single query value, and
     * the path is the only thing that tells the server which listing is wanted.
     */
    @GET("/read__joke_service_f_s")
    void readJokesForRandom(@Query("encId") String id, Callback<String> callback);

    @GET("/read__joke_4joke_type_service")
    void readJokesForType(@Query("encId") String id, Callback<String> callback);

    @GET("/read__joke_4lang_service")
    void readJokesForLanguage(@Query("encId") String id, Callback<String> callback);

    @GET("/read__joke_4lang_n_type_service")
    void readJokesForLanguageAndType(@Query("encId") String id, Callback<String> callback);

    @GET("/read__joke_4search_string_b_service")
    void readJokesForSearchB(@Query("encId") String id, Callback<String> callback);

    @GET("/read__joke_p_u_service1")
    void readJokesPostedByUser(@Query("encId") String id, Callback<String> callback);

    /**
     * The int arguments are converted to their decimal text, so for example rFrom 0 and rTo 20
     * become rfrom=0&rto=20 in the URL.
     */
    @GET("/read__reply_service")
    void readReplies(@Query("id") String id, @Query("lang") int langId, @Query("userid") String userId, @Query("rfrom") int rFrom, @Query("rto") int rTo, @Query("ttype") int ttype, @Query("rtype") int rtype, @Query("rfi") int rfi ,Callback<String> callback);

    @GET("/read_ul_joke_service1")
    void readJokesLikedByUser(@Query("encId") String id, Callback<String> callback);

    @GET("/read__a_service1")
    void readNotifications(@Query("userid") String userId, @Query("lid") int lid, @Query("afrom") int afrom, @Query("ato") int ato, Callback<String> callback);

    @GET("/get_ua_c_service1")
    void alertsCount(@Query("id") String id, @Query("lid") int lid, Callback<String> callback);

    @GET("/get_up_c_service_f_l")
    void getProfileCounts(@Query("id") String id, @Query("langid") int langId, Callback<String> callback);

    @GET("/g__u_l")
    void getUserLanguages(@Query("id") String id, @Query("userid") String userId, Callback<String> callback);

    @GET("/g__u_l_n_a")
    void getUserLanguagesAndAdsInfo(@Query("id") String id, @Query("userid") String userId, Callback<String> callback);

    @GET("/g__j_t")
    void getUserJokeTypes(@Query("id") String id, @Query("userid") String userId, Callback<String> callback);

    @GET("/user___liked__joke")
    void userLikedJoke(@Query("usr") String usr, @Query("jid") String jid, Callback<String> callback);

    @GET("/user___removed__reply")
    void userDeletedReply(@Query("usr") String usr, @Query("rid") String rid, Callback<String> callback);

    @GET("/user___un___liked__joke")
    void userUnLikedJoke(@Query("usr") String usr, @Query("jid") String jid, Callback<String> callback);

    @GET("/user___liked__reply")
    void userLikedReply(@Query("usr") String usr, @Query("rid") String rid, Callback<String> callback);

    @GET("/user___un__liked__reply")
    void userUnLikedReply(@Query("usr") String usr, @Query("rid") String rid, Callback<String> callback);

    /**
     * The text t travels in the query string of a GET, so it is URL-encoded into the request line,
     * unlike sendTextJoke which carries its text in a form body.
     */
    @GET("/save_r__serv")
    void saveComment(@Query("id") String id, @Query("rt") int rt, @Query("li") int li, @Query("r_r_j_id") int r_r_j_id, @Query("t") String t, Callback<String> callback);

    @GET("/rrrree_port_")
    void report(@Query("id") String id, @Query("rtype") int rtype, @Query("text") String text, @Query("ip") String ip, @Query("rojr") int rojr, @Query("roi") int roi, Callback<String> callback);

    @GET("/ffeedback__bback___")
    void feedback(@Query("id") String id, @Query("feedType") String feedType, @Query("text") String text, @Query("email") String email, @Query("ip") String ip, Callback<String> callback);

    @GET("/notification___new_notification")
    void stopNotifications(@Query("id") String id, Callback<String> callback);

    @GET("/get_settings")
    void getSettings(@Query("id") String id, Callback<String> callback);

    @GET("/update_settings")
    void changeSettings(@Query("id") String id, Callback<String> callback);

    @GET("/registerrrr")
    void register(@Query("id") String id, Callback<String> callback);

    @GET("/registerrrrdevice")
    void registerDevice(@Query("id") String id, Callback<String> callback);

    @GET("/login__user_service")
    void login(@Query("encId") String encId, Callback<String> callback);

    /**
     * Carries the same fields as feedback but as multipart parts so an image file can be attached;
     * the Strings go as text parts and the TypedFile streams the file with its own MIME type.
     */
    @Multipart
    @POST("/ffeedback__bback__4m_r")
    void feedback4mRating(@Part("id") String id, @Part("feedType") String feedType, @Part("text") String text, @Part("email") String email, @Part("ip") String ip, @Part("ffile") TypedFile image,  Callback<String> callback);

    @GET("/get__joke_d_service")
    void readJoke(@Query("encId") String encId, Callback<String> callback);

    @GET("/updateGCM")
    void storeGcmId(@Query("id") String id, @Query("gcmid") String gcmid, Callback<String> callback);

    @GET("/p_service")
    void pingServer(@Query("id") String id, @Query("d_id") String deviceId, Callback<String> callback);

    @GET("/registerrrr_userr")
    void registerUser(@Query("id") String id, Callback<String> callback);

    @GET("/forgotpassword")
    void forgotPassword(@Query("email") String email, Callback<String> callback);

    @Multipart
    @POST("/write__joke_file__service")
    void uploadFunnyPic(@Part("userid") String userId, @Part("id") String id, @Part("jtitle") String jtitle, @Part("lang") String lang, @Part("nsfw") String nsfw, @Part("jfile") TypedFile file, Callback<String> callback);

    /**
     * Overloaded with the method below; Java picks by static argument type, so a String id selects
     * this path and a TypedString id selects the profileImage.jsp endpoint.
     */
    @Multipart
    @POST("/write__ul_file__service")
    void uploadProfilePic(@Part("userid") String userId, @Part("id") String id, @Part("ufile") TypedFile file, Callback<String> callback);

    @Multipart
    @POST("/profileImage.jsp")
    void uploadProfilePic(@Part("id") TypedString id, @Part("file") TypedFile file, Callback<String> callback);

    @GET("/remove_profile_pic")
    void removeProfilePic(@Query("id") String id, Callback<String> callback);

    @GET("/g__a_l")
    void getActiveLanguages(@Query("id") String id, Callback<String> callback);

    /**
     * Form-encoded POST: each Field is URL-encoded into the request body, which keeps the joke
     * text out of the URL.
     */
    @FormUrlEncoded
    @POST("/write__joke_service")
    void sendTextJoke(@Field("id") String id, @Field("lang") String lang, @Field("jtext") String jtext, @Field("userid") String userId, @Field("jtitle") String jtitle, @Field("nsfw") String nsfw, Callback<String> callback);

}
