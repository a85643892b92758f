/*
 * Groups int ids into arrays, each paired with int constants that give the position of one id
 * inside that array. The naming carries the link: styleableX is an array whose first element is X,
 * and styleableXAttrY is the index at which Y appears in styleableX. Each array is in ascending
 * order, and its index constants count up from 0 in that same order, so for every non-empty array
 * the last index is the length minus one. The same id can sit in several arrays at different
 * positions, so an index constant only has meaning with its own array.
 */
package com.dallerel.kannada;

/**
 * Styleable attributes.
 */
public final class StyleableAttrs {

    /**
     * Nineteen ids from 2130772043 to 2130772061 with no gaps, so each index equals the id minus
     * 2130772043; for example, 2130772052 minus 2130772043 gives index 9.
     */
    public static final int[] styleable2130772043 = { 2130772043, 2130772044, 2130772045, 2130772046, 2130772047, 2130772048, 2130772049, 2130772050, 2130772051, 2130772052, 2130772053, 2130772054, 2130772055, 2130772056, 2130772057, 2130772058, 2130772059, 2130772060, 2130772061 };
    /**
     * These index constants are compile-time constants copied into every class that reads them,
     * while the array is one shared object read at runtime; inserting an id into the array shifts
     * every later position, so each following index constant would have to grow by one to stay
     * matched.
     */
    public static final int styleable2130772043Attr2130772043 = 0;
    public static final int styleable2130772043Attr2130772044 = 1;
    public static final int styleable2130772043Attr2130772045 = 2;
    public static final int styleable2130772043Attr2130772046 = 3;
    public static final int styleable2130772043Attr2130772047 = 4;
    public static final int styleable2130772043Attr2130772048 = 5;
    public static final int styleable2130772043Attr2130772049 = 6;
    public static final int styleable2130772043Attr2130772050 = 7;
    public static final int styleable2130772043Attr2130772051 = 8;
    public static final int styleable2130772043Attr2130772052 = 9;
    public static final int styleable2130772043Attr2130772053 = 10;
    public static final int styleable2130772043Attr2130772054 = 11;
    public static final int styleable2130772043Attr2130772055 = 12;
    public static final int styleable2130772043Attr2130772056 = 13;
    public static final int styleable2130772043Attr2130772057 = 14;
    public static final int styleable2130772043Attr2130772058 = 15;
    public static final int styleable2130772043Attr2130772059 = 16;
    public static final int styleable2130772043Attr2130772060 = 17;
    public static final int styleable2130772043Attr2130772061 = 18;

    /**
     * A single-element array, so 0 is its only valid index.
     */
    public static final int[] styleable16842931 = { 16842931 };
    public static final int styleable16842931Attr16842931 = 0;

    /**
     * Seven consecutive ids from 2130772006; the index is the id minus 2130772006, so 2130772012
     * is 6.
     */
    public static final int[] styleable2130772006 = { 2130772006, 2130772007, 2130772008, 2130772009, 2130772010, 2130772011, 2130772012 };
    public static final int styleable2130772006Attr2130772006 = 0;
    public static final int styleable2130772006Attr2130772007 = 1;
    public static final int styleable2130772006Attr2130772008 = 2;
    public static final int styleable2130772006Attr2130772009 = 3;
    public static final int styleable2130772006Attr2130772010 = 4;
    public static final int styleable2130772006Attr2130772011 = 5;
    public static final int styleable2130772006Attr2130772012 = 6;

    /**
     * Also a single-element array, whose one index is 0.
     */
    public static final int[] styleable16843071 = { 16843071 };
    public static final int styleable16843071Attr16843071 = 0;

    /**
     * A zero-length array with no index constants; reading any index of it throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] styleableEmpty = new int[0];

    /**
     * Holds five of the ids from styleable2130772043, so shared ids get new positions: 2130772048
     * is index 5 there but 1 here, and 2130772055 moves from 12 to 4.
     */
    public static final int[] styleable2130772044 = { 2130772044, 2130772048, 2130772049, 2130772053, 2130772055 };
    public static final int styleable2130772044Attr2130772044 = 0;
    public static final int styleable2130772044Attr2130772048 = 1;
    public static final int styleable2130772044Attr2130772049 = 2;
    public static final int styleable2130772044Attr2130772053 = 3;
    public static final int styleable2130772044Attr2130772055 = 4;

    /**
     * Two consecutive ids, at indexes 0 and 1.
     */
    public static final int[] styleable2130772112 = { 2130772112, 2130772113 };
    public static final int styleable2130772112Attr2130772112 = 0;
    public static final int styleable2130772112Attr2130772113 = 1;

    /**
     * Three consecutive ids, 2130771971 to 2130771973, at indexes 0 to 2.
     */
    public static final int[] styleable2130771971 = { 2130771971, 2130771972, 2130771973 };
    public static final int styleable2130771971Attr2130771971 = 0;
    public static final int styleable2130771971Attr2130771972 = 1;
    public static final int styleable2130771971Attr2130771973 = 2;

    /**
     * A single id at index 0.
     */
    public static final int[] styleable2130772115 = { 2130772115 };
    public static final int styleable2130772115Attr2130772115 = 0;

    /**
     * Two consecutive ids, 2130771969 and 2130771970.
     */
    public static final int[] styleable2130771969 = { 2130771969, 2130771970 };
    public static final int styleable2130771969Attr2130771969 = 0;
    public static final int styleable2130771969Attr2130771970 = 1;

    /**
     * Starts with 2130772052, which is index 9 in styleable2130772043, then jumps to 2130772091
     * and 2130772092, so indexes here are positions rather than offsets from the first id:
     * 2130772091 is index 1, not 39.
     */
    public static final int[] styleable2130772052 = { 2130772052, 2130772091, 2130772092 };
    public static final int styleable2130772052Attr2130772052 = 0;
    public static final int styleable2130772052Attr2130772091 = 1;
    public static final int styleable2130772052Attr2130772092 = 2;

    /**
     * Fourteen consecutive ids from 2130771974, so the index is the id minus 2130771974;
     * 2130771980 gives 6.
     */
    public static final int[] styleable2130771974 = { 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987 };
    public static final int styleable2130771974Attr2130771974 = 0;
    public static final int styleable2130771974Attr2130771975 = 1;
    public static final int styleable2130771974Attr2130771976 = 2;
    public static final int styleable2130771974Attr2130771977 = 3;
    public static final int styleable2130771974Attr2130771978 = 4;
    public static final int styleable2130771974Attr2130771979 = 5;
    public static final int styleable2130771974Attr2130771980 = 6;
    public static final int styleable2130771974Attr2130771981 = 7;
    public static final int styleable2130771974Attr2130771982 = 8;
    public static final int styleable2130771974Attr2130771983 = 9;
    public static final int styleable2130771974Attr2130771984 = 10;
    public static final int styleable2130771974Attr2130771985 = 11;
    public static final int styleable2130771974Attr2130771986 = 12;
    public static final int styleable2130771974Attr2130771987 = 13;

    /**
     * Six ids with gaps between the first three; only 16843230 to 16843232 are consecutive, at
     * indexes 3 to 5.
     */
    public static final int[] styleable16842766 = { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
    public static final int styleable16842766Attr16842766 = 0;
    public static final int styleable16842766Attr16842960 = 1;
    public static final int styleable16842766Attr16843156 = 2;
    public static final int styleable16842766Attr16843230 = 3;
    public static final int styleable16842766Attr16843231 = 4;
    public static final int styleable16842766Attr16843232 = 5;

    /**
     * Contains the first five ids of styleable16842766 at shifted positions, because 16842754
     * comes first and 16843014 is inserted among them: 16842766 moves from index 0 to 1, and
     * 16843230 from 3 to 5.
     */
    public static final int[] styleable16842754 = { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130772083, 2130772084, 2130772085, 2130772086 };
    public static final int styleable16842754Attr16842754 = 0;
    public static final int styleable16842754Attr16842766 = 1;
    public static final int styleable16842754Attr16842960 = 2;
    public static final int styleable16842754Attr16843014 = 3;
    public static final int styleable16842754Attr16843156 = 4;
    public static final int styleable16842754Attr16843230 = 5;
    public static final int styleable16842754Attr16843231 = 6;
    public static final int styleable16842754Attr16843233 = 7;
    public static final int styleable16842754Attr16843234 = 8;
    public static final int styleable16842754Attr16843235 = 9;
    public static final int styleable16842754Attr16843236 = 10;
    public static final int styleable16842754Attr16843237 = 11;
    public static final int styleable16842754Attr16843375 = 12;
    /**
     * The four larger ids, 2130772083 to 2130772086, take the last indexes, 13 to 16, because
     * every earlier entry is smaller.
     */
    public static final int styleable16842754Attr2130772083 = 13;
    public static final int styleable16842754Attr2130772084 = 14;
    public static final int styleable16842754Attr2130772085 = 15;
    public static final int styleable16842754Attr2130772086 = 16;

    /**
     * 16843052 to 16843057 are consecutive and fill indexes 1 to 6; 16843829 comes last at 7.
     */
    public static final int[] styleable16842926 = { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 16843829 };
    public static final int styleable16842926Attr16842926 = 0;
    public static final int styleable16842926Attr16843052 = 1;
    public static final int styleable16842926Attr16843053 = 2;
    public static final int styleable16842926Attr16843054 = 3;
    public static final int styleable16842926Attr16843055 = 4;
    public static final int styleable16842926Attr16843056 = 5;
    public static final int styleable16842926Attr16843057 = 6;
    public static final int styleable16842926Attr16843829 = 7;

    /**
     * Eleven consecutive ids from 2130772116, so 2130772126 is index 10.
     */
    public static final int[] styleable2130772116 = { 2130772116, 2130772117, 2130772118, 2130772119, 2130772120, 2130772121, 2130772122, 2130772123, 2130772124, 2130772125, 2130772126 };
    public static final int styleable2130772116Attr2130772116 = 0;
    public static final int styleable2130772116Attr2130772117 = 1;
    public static final int styleable2130772116Attr2130772118 = 2;
    public static final int styleable2130772116Attr2130772119 = 3;
    public static final int styleable2130772116Attr2130772120 = 4;
    public static final int styleable2130772116Attr2130772121 = 5;
    public static final int styleable2130772116Attr2130772122 = 6;
    public static final int styleable2130772116Attr2130772123 = 7;
    public static final int styleable2130772116Attr2130772124 = 8;
    public static final int styleable2130772116Attr2130772125 = 9;
    public static final int styleable2130772116Attr2130772126 = 10;

    /**
     * Three smaller ids at indexes 0 to 2, then 2130772096 and 2130772097 at 3 and 4.
     */
    public static final int[] styleable16843039 = { 16843039, 16843296, 16843364, 2130772096, 2130772097 };
    public static final int styleable16843039Attr16843039 = 0;
    public static final int styleable16843039Attr16843296 = 1;
    public static final int styleable16843039Attr16843364 = 2;
    public static final int styleable16843039Attr2130772096 = 3;
    public static final int styleable16843039Attr2130772097 = 4;

    /**
     * Ten ids: the pair 16843125 and 16843126 sits at 1 and 2, the pair 16843436 and 16843437 at 4
     * and 5, and the four larger ids 2130772087 to 2130772090 take 6 to 9.
     */
    public static final int[] styleable16842927 = { 16842927, 16843125, 16843126, 16843362, 16843436, 16843437, 2130772087, 2130772088, 2130772089, 2130772090 };
    public static final int styleable16842927Attr16842927 = 0;
    public static final int styleable16842927Attr16843125 = 1;
    public static final int styleable16842927Attr16843126 = 2;
    public static final int styleable16842927Attr16843362 = 3;
    public static final int styleable16842927Attr16843436 = 4;
    public static final int styleable16842927Attr16843437 = 5;
    public static final int styleable16842927Attr2130772087 = 6;
    public static final int styleable16842927Attr2130772088 = 7;
    public static final int styleable16842927Attr2130772089 = 8;
    public static final int styleable16842927Attr2130772090 = 9;

    /**
     * Six consecutive ids from 2130772077, ending with 2130772082 at index 5.
     */
    public static final int[] styleable2130772077 = { 2130772077, 2130772078, 2130772079, 2130772080, 2130772081, 2130772082 };
    public static final int styleable2130772077Attr2130772077 = 0;
    public static final int styleable2130772077Attr2130772078 = 1;
    public static final int styleable2130772077Attr2130772079 = 2;
    public static final int styleable2130772077Attr2130772080 = 3;
    public static final int styleable2130772077Attr2130772081 = 4;
    public static final int styleable2130772077Attr2130772082 = 5;

    /**
     * 16842970 at 0, then 2130772062 and 2130772063 at 1 and 2.
     */
    public static final int[] styleable16842970 = { 16842970, 2130772062, 2130772063 };
    public static final int styleable16842970Attr16842970 = 0;
    public static final int styleable16842970Attr2130772062 = 1;
    public static final int styleable16842970Attr2130772063 = 2;

    /**
     * 2130771995 lies between the last id of styleable2130771988, which is 2130771994, and the
     * first id of styleable2130771996, and it is this array's only entry, at 0.
     */
    public static final int[] styleable2130771995 = { 2130771995 };
    public static final int styleable2130771995Attr2130771995 = 0;

    /**
     * Four consecutive ids, 2130772000 to 2130772003, at indexes 0 to 3.
     */
    public static final int[] styleable2130772000 = { 2130772000, 2130772001, 2130772002, 2130772003 };
    public static final int styleable2130772000Attr2130772000 = 0;
    public static final int styleable2130772000Attr2130772001 = 1;
    public static final int styleable2130772000Attr2130772002 = 2;
    public static final int styleable2130772000Attr2130772003 = 3;

    /**
     * Seven consecutive ids from 2130771988; 2130771994 is index 6.
     */
    public static final int[] styleable2130771988 = { 2130771988, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993, 2130771994 };
    public static final int styleable2130771988Attr2130771988 = 0;
    public static final int styleable2130771988Attr2130771989 = 1;
    public static final int styleable2130771988Attr2130771990 = 2;
    public static final int styleable2130771988Attr2130771991 = 3;
    public static final int styleable2130771988Attr2130771992 = 4;
    public static final int styleable2130771988Attr2130771993 = 5;
    public static final int styleable2130771988Attr2130771994 = 6;

    /**
     * Four consecutive ids, 2130771996 to 2130771999.
     */
    public static final int[] styleable2130771996 = { 2130771996, 2130771997, 2130771998, 2130771999 };
    public static final int styleable2130771996Attr2130771996 = 0;
    public static final int styleable2130771996Attr2130771997 = 1;
    public static final int styleable2130771996Attr2130771998 = 2;
    public static final int styleable2130771996Attr2130771999 = 3;

    /**
     * Its two ids, 2130772004 and 2130772005, follow straight on from styleable2130772000 and end
     * just before the first id of styleable2130772006.
     */
    public static final int[] styleable2130772004 = { 2130772004, 2130772005 };
    public static final int styleable2130772004Attr2130772004 = 0;
    public static final int styleable2130772004Attr2130772005 = 1;
}
