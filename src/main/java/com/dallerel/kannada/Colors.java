/*
 * Holds three int constants, each named after its own value.
 */
package com.dallerel.kannada;

public final class Colors {

    public static final int resId2131034112 = 2131034112;
    public static final int resId2131034113 = 2131034113;
    public static final int resId2131034114 = 2131034114;
}
