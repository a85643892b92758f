/*
 * Holds a two-way lookup between English country and territory names and numeric codes written as
 * decimal strings from "1" to "233". A static initializer fills both maps once, when the class is
 * first initialized, so any read of either field sees all 233 entries in each. codeByName and
 * nameByCode are exact inverses: every name maps to one code, and that code maps back to the same
 * name. Both maps are public, mutable and not final, so callers can change or replace them, and an
 * edit to one side must be mirrored in the other to keep the pairs matched.
 */
package com.dallerel.kannada.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Has no methods of its own; callers read the two static maps directly, and the final modifier
 * only stops subclassing. HashMap has no synchronization of its own, so concurrent reads need no
 * locking only while no code writes to the maps after class initialization.
 */
public final class CountryCodes {

	/**
	 * The key is the exact display name, matched case-sensitively and including punctuation such
	 * as parentheses and hyphens. So get("india") and get("Burma") return null, while get("India")
	 * returns "95" and get("Burma (Myanmar)") returns "34". Values are strings, so compare them
	 * numerically only after Integer.parseInt, because as strings "100" sorts before "95".
	 */
	public static Map<String, String> codeByName = new HashMap<String, String>();
	/**
	 * Inverse of codeByName: the key is the code string and the value is the name. Codes carry no
	 * leading zeros or spaces, so get("095") and get(" 95") return null. get("95") returns
	 * "India", and passing that back to codeByName gives "95" again. A code outside 1 to 233 also
	 * returns null.
	 */
	public static Map<String, String> nameByCode = new HashMap<String, String>();
	static {
		// Codes are mostly assigned in alphabetical order of names, but not strictly, so sorting
		// the names does not reproduce code order; the exceptions are marked below. HashMap.put
		// replaces an existing value, so listing a name twice would silently keep only its last
		// code.
		codeByName.put("Afghanistan", "1");
		codeByName.put("Albania", "2");
		codeByName.put("Algeria", "3");
		codeByName.put("American Samoa", "4");
		codeByName.put("Andorra", "5");
		codeByName.put("Angola", "6");
		codeByName.put("Anguilla", "7");
		codeByName.put("Antarctica", "8");
		codeByName.put("Antigua and Barbuda", "9");
		codeByName.put("Argentina", "10");
		codeByName.put("Armenia", "11");
		codeByName.put("Aruba", "12");
		codeByName.put("Australia", "13");
		codeByName.put("Austria", "14");
		codeByName.put("Azerbaijan", "15");
		codeByName.put("Bahamas", "16");
		codeByName.put("Bahrain", "17");
		codeByName.put("Bangladesh", "18");
		codeByName.put("Barbados", "19");
		codeByName.put("Belarus", "20");
		codeByName.put("Belgium", "21");
		codeByName.put("Belize", "22");
		codeByName.put("Benin", "23");
		codeByName.put("Bermuda", "24");
		codeByName.put("Bhutan", "25");
		codeByName.put("Bolivia", "26");
		codeByName.put("Bosnia and Herzegovina", "27");
		codeByName.put("Botswana", "28");
		codeByName.put("Brazil", "29");
		codeByName.put("British Virgin Islands", "30");
		codeByName.put("Brunei", "31");
		codeByName.put("Bulgaria", "32");
		codeByName.put("Burkina Faso", "33");
		codeByName.put("Burma (Myanmar)", "34");
		codeByName.put("Burundi", "35");
		codeByName.put("Cambodia", "36");
		codeByName.put("Cameroon", "37");
		codeByName.put("Canada", "38");
		codeByName.put("Cape Verde", "39");
		codeByName.put("Cayman Islands", "40");
		codeByName.put("Central African Republic", "41");
		codeByName.put("Chad", "42");
		codeByName.put("Chile", "43");
		codeByName.put("China", "44");
		codeByName.put("Christmas Island", "45");
		codeByName.put("Cocos (Keeling) Islands", "46");
		codeByName.put("Colombia", "47");
		codeByName.put("Comoros", "48");
		// Republic of the Congo gets 49 and Democratic Republic of the Congo gets 50; both sit
		// together under C rather than being placed by their first words.
		codeByName.put("Republic of the Congo", "49");
		codeByName.put("Democratic Republic of the Congo", "50");
		codeByName.put("Cook Islands", "51");
		codeByName.put("Costa Rica", "52");
		codeByName.put("Croatia", "53");
		codeByName.put("Cuba", "54");
		codeByName.put("Cyprus", "55");
		codeByName.put("Czech Republic", "56");
		codeByName.put("Denmark", "57");
		codeByName.put("Djibouti", "58");
		codeByName.put("Dominica", "59");
		codeByName.put("Dominican Republic", "60");
		// Timor-Leste sits among the E names with code 61, so its code follows its position in
		// this list, not its initial letter.
		codeByName.put("Timor-Leste", "61");
		codeByName.put("Ecuador", "62");
		codeByName.put("Egypt", "63");
		codeByName.put("El Salvador", "64");
		codeByName.put("Equatorial Guinea", "65");
		codeByName.put("Eritrea", "66");
		codeByName.put("Estonia", "67");
		codeByName.put("Ethiopia", "68");
		codeByName.put("Falkland Islands", "69");
		codeByName.put("Faroe Islands", "70");
		codeByName.put("Fiji", "71");
		codeByName.put("Finland", "72");
		codeByName.put("France", "73");
		codeByName.put("French Polynesia", "74");
		codeByName.put("Gabon", "75");
		codeByName.put("Gambia", "76");
		codeByName.put("Gaza Strip", "77");
		codeByName.put("Georgia", "78");
		codeByName.put("Germany", "79");
		codeByName.put("Ghana", "80");
		codeByName.put("Gibraltar", "81");
		codeByName.put("Greece", "82");
		codeByName.put("Greenland", "83");
		codeByName.put("Grenada", "84");
		codeByName.put("Guam", "85");
		codeByName.put("Guatemala", "86");
		codeByName.put("Guinea", "87");
		codeByName.put("Guinea-Bissau", "88");
		codeByName.put("Guyana", "89");
		codeByName.put("Haiti", "90");
		// Holy See (Vatican City) breaks the sequence with 225, between Vanuatu's 224 and
		// Venezuela's 226. Honduras on the next line resumes at 91, so from Honduras to Vanuatu
		// each code is one less than the entry's position in this list. For example, Honduras is
		// the 92nd entry and gets 91, and Vanuatu is the 225th and gets 224. North Korea and
		// Northern Mariana Islands are the only exceptions in that stretch.
		codeByName.put("Holy See (Vatican City)", "225");
		codeByName.put("Honduras", "91");
		codeByName.put("Hong Kong", "92");
		codeByName.put("Hungary", "93");
		codeByName.put("Iceland", "94");
		codeByName.put("India", "95");
		codeByName.put("Indonesia", "96");
		codeByName.put("Iran", "97");
		codeByName.put("Iraq", "98");
		codeByName.put("Ireland", "99");
		codeByName.put("Isle of Man", "100");
		codeByName.put("Israel", "101");
		codeByName.put("Italy", "102");
		codeByName.put("Ivory Coast", "103");
		codeByName.put("Jamaica", "104");
		codeByName.put("Japan", "105");
		codeByName.put("Jordan", "106");
		codeByName.put("Kazakhstan", "107");
		codeByName.put("Kenya", "108");
		codeByName.put("Kiribati", "109");
		codeByName.put("Kosovo", "110");
		codeByName.put("Kuwait", "111");
		codeByName.put("Kyrgyzstan", "112");
		codeByName.put("Laos", "113");
		codeByName.put("Latvia", "114");
		codeByName.put("Lebanon", "115");
		codeByName.put("Lesotho", "116");
		codeByName.put("Liberia", "117");
		codeByName.put("Libya", "118");
		codeByName.put("Liechtenstein", "119");
		codeByName.put("Lithuania", "120");
		codeByName.put("Luxembourg", "121");
		codeByName.put("Macau", "122");
		codeByName.put("Macedonia", "123");
		codeByName.put("Madagascar", "124");
		codeByName.put("Malawi", "125");
		codeByName.put("Malaysia", "126");
		codeByName.put("Maldives", "127");
		codeByName.put("Mali", "128");
		codeByName.put("Malta", "129");
		codeByName.put("Marshall Islands", "130");
		codeByName.put("Mauritania", "131");
		codeByName.put("Mauritius", "132");
		codeByName.put("Mayotte", "133");
		codeByName.put("Mexico", "134");
		codeByName.put("Micronesia", "135");
		codeByName.put("Moldova", "136");
		codeByName.put("Monaco", "137");
		codeByName.put("Mongolia", "138");
		codeByName.put("Montenegro", "139");
		codeByName.put("Montserrat", "140");
		codeByName.put("Morocco", "141");
		codeByName.put("Mozambique", "142");
		codeByName.put("Namibia", "143");
		codeByName.put("Nauru", "144");
		codeByName.put("Nepal", "145");
		codeByName.put("Netherlands", "146");
		codeByName.put("Netherlands Antilles", "147");
		codeByName.put("New Caledonia", "148");
		codeByName.put("New Zealand", "149");
		codeByName.put("Nicaragua", "150");
		codeByName.put("Niger", "151");
		codeByName.put("Nigeria", "152");
		codeByName.put("Niue", "153");
		codeByName.put("Norfolk Island", "154");
		// North Korea is listed before Northern Mariana Islands but gets the higher code, 156
		// against 155, so this pair's list order and code order disagree.
		codeByName.put("North Korea", "156");
		codeByName.put("Northern Mariana Islands", "155");
		codeByName.put("Norway", "157");
		codeByName.put("Oman", "158");
		codeByName.put("Pakistan", "159");
		codeByName.put("Palau", "160");
		codeByName.put("Panama", "161");
		codeByName.put("Papua New Guinea", "162");
		codeByName.put("Paraguay", "163");
		codeByName.put("Peru", "164");
		codeByName.put("Philippines", "165");
		codeByName.put("Pitcairn Islands", "166");
		codeByName.put("Poland", "167");
		codeByName.put("Portugal", "168");
		codeByName.put("Puerto Rico", "169");
		codeByName.put("Qatar", "170");
		codeByName.put("Romania", "171");
		codeByName.put("Russia", "172");
		codeByName.put("Rwanda", "173");
		codeByName.put("Saint Barthelemy", "174");
		codeByName.put("Samoa", "175");
		codeByName.put("San Marino", "176");
		codeByName.put("Sao Tome and Principe", "177");
		codeByName.put("Saudi Arabia", "178");
		codeByName.put("Senegal", "179");
		codeByName.put("Serbia", "180");
		codeByName.put("Seychelles", "181");
		codeByName.put("Sierra Leone", "182");
		codeByName.put("Singapore", "183");
		codeByName.put("Slovakia", "184");
		codeByName.put("Slovenia", "185");
		codeByName.put("Solomon Islands", "186");
		codeByName.put("Somalia", "187");
		codeByName.put("South Africa", "188");
		codeByName.put("South Korea", "189");
		codeByName.put("Spain", "190");
		codeByName.put("Sri Lanka", "191");
		// The Saint names from here take 192 to 197 after Sri Lanka's 191, while Saint Barthelemy
		// earlier has 174, so the Saint entries are not contiguous in code.
		codeByName.put("Saint Helena", "192");
		codeByName.put("Saint Kitts and Nevis", "193");
		codeByName.put("Saint Lucia", "194");
		codeByName.put("Saint Martin", "195");
		codeByName.put("Saint Pierre and Miquelon", "196");
		codeByName.put("Saint Vincent and the Grenadines", "197");
		codeByName.put("Sudan", "198");
		codeByName.put("Suriname", "199");
		codeByName.put("Swaziland", "200");
		codeByName.put("Sweden", "201");
		codeByName.put("Switzerland", "202");
		codeByName.put("Syria", "203");
		codeByName.put("Taiwan", "204");
		codeByName.put("Tajikistan", "205");
		codeByName.put("Tanzania", "206");
		codeByName.put("Thailand", "207");
		codeByName.put("Togo", "208");
		codeByName.put("Tokelau", "209");
		codeByName.put("Tonga", "210");
		codeByName.put("Trinidad and Tobago", "211");
		codeByName.put("Tunisia", "212");
		codeByName.put("Turkey", "213");
		codeByName.put("Turkmenistan", "214");
		codeByName.put("Turks and Caicos Islands", "215");
		codeByName.put("Tuvalu", "216");
		// United Arab Emirates (217) precedes Uganda (218), and United Kingdom (219) precedes
		// Ukraine (220). Codes here follow this list's order rather than strict spelling order.
		codeByName.put("United Arab Emirates", "217");
		codeByName.put("Uganda", "218");
		codeByName.put("United Kingdom", "219");
		codeByName.put("Ukraine", "220");
		codeByName.put("Uruguay", "221");
		codeByName.put("United States", "222");
		codeByName.put("Uzbekistan", "223");
		codeByName.put("Vanuatu", "224");
		// Venezuela takes 226 and skips 225, which Holy See (Vatican City) already holds.
		codeByName.put("Venezuela", "226");
		codeByName.put("Vietnam", "227");
		// US Virgin Islands gets 228 after Vietnam, so its place is set by this list's order
		// instead of its spelling.
		codeByName.put("US Virgin Islands", "228");
		codeByName.put("Wallis and Futuna", "229");
		codeByName.put("West Bank", "230");
		codeByName.put("Yemen", "231");
		codeByName.put("Zambia", "232");
		// Zimbabwe ends the range at 233. A new entry needs an unused code here and the matching
		// reverse pair in nameByCode.
		codeByName.put("Zimbabwe", "233");

		// The reverse entries are written in blocks out of numeric order: 1 to 26, then 191 to
		// 233, then 91 to 190, then 27 to 90. Insertion order has no effect on a HashMap, and
		// together the blocks cover every code from 1 to 233 exactly once.
		nameByCode.put("1", "Afghanistan");
		nameByCode.put("2", "Albania");
		nameByCode.put("3", "Algeria");
		nameByCode.put("4", "American Samoa");
		nameByCode.put("5", "Andorra");
		nameByCode.put("6", "Angola");
		nameByCode.put("7", "Anguilla");
		nameByCode.put("8", "Antarctica");
		nameByCode.put("9", "Antigua and Barbuda");
		nameByCode.put("10", "Argentina");
		nameByCode.put("11", "Armenia");
		nameByCode.put("12", "Aruba");
		nameByCode.put("13", "Australia");
		nameByCode.put("14", "Austria");
		nameByCode.put("15", "Azerbaijan");
		nameByCode.put("16", "Bahamas");
		nameByCode.put("17", "Bahrain");
		nameByCode.put("18", "Bangladesh");
		nameByCode.put("19", "Barbados");
		nameByCode.put("20", "Belarus");
		nameByCode.put("21", "Belgium");
		nameByCode.put("22", "Belize");
		nameByCode.put("23", "Benin");
		nameByCode.put("24", "Bermuda");
		nameByCode.put("25", "Bhutan");
		nameByCode.put("26", "Bolivia");
		// The second block jumps from 26 to 191; codes 27 to 190 come later in the initializer.
		nameByCode.put("191", "Sri Lanka");
		nameByCode.put("192", "Saint Helena");
		nameByCode.put("193", "Saint Kitts and Nevis");
		nameByCode.put("194", "Saint Lucia");
		nameByCode.put("195", "Saint Martin");
		nameByCode.put("196", "Saint Pierre and Miquelon");
		nameByCode.put("197", "Saint Vincent and the Grenadines");
		nameByCode.put("198", "Sudan");
		nameByCode.put("199", "Suriname");
		nameByCode.put("200", "Swaziland");
		nameByCode.put("201", "Sweden");
		nameByCode.put("202", "Switzerland");
		nameByCode.put("203", "Syria");
		nameByCode.put("204", "Taiwan");
		nameByCode.put("205", "Tajikistan");
		nameByCode.put("206", "Tanzania");
		nameByCode.put("207", "Thailand");
		nameByCode.put("208", "Togo");
		nameByCode.put("209", "Tokelau");
		nameByCode.put("210", "Tonga");
		nameByCode.put("211", "Trinidad and Tobago");
		nameByCode.put("212", "Tunisia");
		nameByCode.put("213", "Turkey");
		nameByCode.put("214", "Turkmenistan");
		nameByCode.put("215", "Turks and Caicos Islands");
		nameByCode.put("216", "Tuvalu");
		nameByCode.put("217", "United Arab Emirates");
		nameByCode.put("218", "Uganda");
		nameByCode.put("219", "United Kingdom");
		nameByCode.put("220", "Ukraine");
		nameByCode.put("221", "Uruguay");
		nameByCode.put("222", "United States");
		nameByCode.put("223", "Uzbekistan");
		nameByCode.put("224", "Vanuatu");
		// 225 maps back to Holy See (Vatican City), matching the out-of-sequence code it has in
		// codeByName.
		nameByCode.put("225", "Holy See (Vatican City)");
		nameByCode.put("226", "Venezuela");
		nameByCode.put("227", "Vietnam");
		nameByCode.put("228", "US Virgin Islands");
		nameByCode.put("229", "Wallis and Futuna");
		nameByCode.put("230", "West Bank");
		nameByCode.put("231", "Yemen");
		nameByCode.put("232", "Zambia");
		nameByCode.put("233", "Zimbabwe");
		// The third block, 91 to 190, continues right up to the point where the final block
		// restarts at 27.
		nameByCode.put("91", "Honduras");
		nameByCode.put("92", "Hong Kong");
		nameByCode.put("93", "Hungary");
		nameByCode.put("94", "Iceland");
		nameByCode.put("95", "India");
		nameByCode.put("96", "Indonesia");
		nameByCode.put("97", "Iran");
		nameByCode.put("98", "Iraq");
		nameByCode.put("99", "Ireland");
		nameByCode.put("100", "Isle of Man");
		nameByCode.put("101", "Israel");
		nameByCode.put("102", "Italy");
		nameByCode.put("103", "Ivory Coast");
		nameByCode.put("104", "Jamaica");
		nameByCode.put("105", "Japan");
		nameByCode.put("106", "Jordan");
		nameByCode.put("107", "Kazakhstan");
		nameByCode.put("108", "Kenya");
		nameByCode.put("109", "Kiribati");
		nameByCode.put("110", "Kosovo");
		nameByCode.put("111", "Kuwait");
		nameByCode.put("112", "Kyrgyzstan");
		nameByCode.put("113", "Laos");
		nameByCode.put("114", "Latvia");
		nameByCode.put("115", "Lebanon");
		nameByCode.put("116", "Lesotho");
		nameByCode.put("117", "Liberia");
		nameByCode.put("118", "Libya");
		nameByCode.put("119", "Liechtenstein");
		nameByCode.put("120", "Lithuania");
		nameByCode.put("121", "Luxembourg");
		nameByCode.put("122", "Macau");
		nameByCode.put("123", "Macedonia");
		nameByCode.put("124", "Madagascar");
		nameByCode.put("125", "Malawi");
		nameByCode.put("126", "Malaysia");
		nameByCode.put("127", "Maldives");
		nameByCode.put("128", "Mali");
		nameByCode.put("129", "Malta");
		nameByCode.put("130", "Marshall Islands");
		nameByCode.put("131", "Mauritania");
		nameByCode.put("132", "Mauritius");
		nameByCode.put("133", "Mayotte");
		nameByCode.put("134", "Mexico");
		nameByCode.put("135", "Micronesia");
		nameByCode.put("136", "Moldova");
		nameByCode.put("137", "Monaco");
		nameByCode.put("138", "Mongolia");
		nameByCode.put("139", "Montenegro");
		nameByCode.put("140", "Montserrat");
		nameByCode.put("141", "Morocco");
		nameByCode.put("142", "Mozambique");
		nameByCode.put("143", "Namibia");
		nameByCode.put("144", "Nauru");
		nameByCode.put("145", "Nepal");
		nameByCode.put("146", "Netherlands");
		nameByCode.put("147", "Netherlands Antilles");
		nameByCode.put("148", "New Caledonia");
		nameByCode.put("149", "New Zealand");
		nameByCode.put("150", "Nicaragua");
		nameByCode.put("151", "Niger");
		nameByCode.put("152", "Nigeria");
		nameByCode.put("153", "Niue");
		nameByCode.put("154", "Norfolk Island");
		nameByCode.put("155", "Northern Mariana Islands");
		// 155 and 156 appear in numeric order here, the opposite of their name order in
		// codeByName, but each pair still matches its forward entry.
		nameByCode.put("156", "North Korea");
		nameByCode.put("157", "Norway");
		nameByCode.put("158", "Oman");
		nameByCode.put("159", "Pakistan");
		nameByCode.put("160", "Palau");
		nameByCode.put("161", "Panama");
		nameByCode.put("162", "Papua New Guinea");
		nameByCode.put("163", "Paraguay");
		nameByCode.put("164", "Peru");
		nameByCode.put("165", "Philippines");
		nameByCode.put("166", "Pitcairn Islands");
		nameByCode.put("167", "Poland");
		nameByCode.put("168", "Portugal");
		nameByCode.put("169", "Puerto Rico");
		nameByCode.put("170", "Qatar");
		nameByCode.put("171", "Romania");
		nameByCode.put("172", "Russia");
		nameByCode.put("173", "Rwanda");
		nameByCode.put("174", "Saint Barthelemy");
		nameByCode.put("175", "Samoa");
		nameByCode.put("176", "San Marino");
		nameByCode.put("177", "Sao Tome and Principe");
		nameByCode.put("178", "Saudi Arabia");
		nameByCode.put("179", "Senegal");
		nameByCode.put("180", "Serbia");
		nameByCode.put("181", "Seychelles");
		nameByCode.put("182", "Sierra Leone");
		nameByCode.put("183", "Singapore");
		nameByCode.put("184", "Slovakia");
		nameByCode.put("185", "Slovenia");
		nameByCode.put("186", "Solomon Islands");
		nameByCode.put("187", "Somalia");
		nameByCode.put("188", "South Africa");
		nameByCode.put("189", "South Korea");
		nameByCode.put("190", "Spain");
		// The last block returns to 27, filling the gap left after Bolivia's 26.
		nameByCode.put("27", "Bosnia and Herzegovina");
		nameByCode.put("28", "Botswana");
		nameByCode.put("29", "Brazil");
		nameByCode.put("30", "British Virgin Islands");
		nameByCode.put("31", "Brunei");
		nameByCode.put("32", "Bulgaria");
		nameByCode.put("33", "Burkina Faso");
		nameByCode.put("34", "Burma (Myanmar)");
		nameByCode.put("35", "Burundi");
		nameByCode.put("36", "Cambodia");
		nameByCode.put("37", "Cameroon");
		nameByCode.put("38", "Canada");
		nameByCode.put("39", "Cape Verde");
		nameByCode.put("40", "Cayman Islands");
		nameByCode.put("41", "Central African Republic");
		nameByCode.put("42", "Chad");
		nameByCode.put("43", "Chile");
		nameByCode.put("44", "China");
		nameByCode.put("45", "Christmas Island");
		nameByCode.put("46", "Cocos (Keeling) Islands");
		nameByCode.put("47", "Colombia");
		nameByCode.put("48", "Comoros");
		nameByCode.put("49", "Republic of the Congo");
		nameByCode.put("50", "Democratic Republic of the Congo");
		nameByCode.put("51", "Cook Islands");
		nameByCode.put("52", "Costa Rica");
		nameByCode.put("53", "Croatia");
		nameByCode.put("54", "Cuba");
		nameByCode.put("55", "Cyprus");
		nameByCode.put("56", "Czech Republic");
		nameByCode.put("57", "Denmark");
		nameByCode.put("58", "Djibouti");
		nameByCode.put("59", "Dominica");
		nameByCode.put("60", "Dominican Republic");
		nameByCode.put("61", "Timor-Leste");
		nameByCode.put("62", "Ecuador");
		nameByCode.put("63", "Egypt");
		nameByCode.put("64", "El Salvador");
		nameByCode.put("65", "Equatorial Guinea");
		nameByCode.put("66", "Eritrea");
		nameByCode.put("67", "Estonia");
		nameByCode.put("68", "Ethiopia");
		nameByCode.put("69", "Falkland Islands");
		nameByCode.put("70", "Faroe Islands");
		nameByCode.put("71", "Fiji");
		nameByCode.put("72", "Finland");
		nameByCode.put("73", "France");
		nameByCode.put("74", "French Polynesia");
		nameByCode.put("75", "Gabon");
		nameByCode.put("76", "Gambia");
		nameByCode.put("77", "Gaza Strip");
		nameByCode.put("78", "Georgia");
		nameByCode.put("79", "Germany");
		nameByCode.put("80", "Ghana");
		nameByCode.put("81", "Gibraltar");
		nameByCode.put("82", "Greece");
		nameByCode.put("83", "Greenland");
		nameByCode.put("84", "Grenada");
		nameByCode.put("85", "Guam");
		nameByCode.put("86", "Guatemala");
		nameByCode.put("87", "Guinea");
		nameByCode.put("88", "Guinea-Bissau");
		nameByCode.put("89", "Guyana");
		// 90 closes the final block. A code put twice would keep only the later name, and a code
		// left out here would make nameByCode.get return null for a name that codeByName still
		// maps.
		nameByCode.put("90", "Haiti");
	}
}
