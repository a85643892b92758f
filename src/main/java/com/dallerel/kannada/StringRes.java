/*
 * Holds eleven int constants whose values run consecutively upward from 2131623936, one per field.
 */
package com.dallerel.kannada;

/**
 * As static final primitives with constant initializers, these values are inlined into callers at
 * compile time, so changing one requires recompiling every class that reads it.
 */
public final class StringRes {
    /**
     * Each name's hex suffix equals its value: 2131623936 is 0x7f0e0000, and each following field
     * adds one.
     */
    public static final int string_7f0e0000 = 2131623936;
    public static final int string_7f0e0001 = 2131623937;
    public static final int string_7f0e0002 = 2131623938;
    public static final int string_7f0e0003 = 2131623939;
    public static final int string_7f0e0004 = 2131623940;
    public static final int string_7f0e0005 = 2131623941;
    public static final int string_7f0e0006 = 2131623942;
    public static final int string_7f0e0007 = 2131623943;
    public static final int string_7f0e0008 = 2131623944;
    public static final int string_7f0e0009 = 2131623945;
    public static final int string_7f0e000a = 2131623946;
}
