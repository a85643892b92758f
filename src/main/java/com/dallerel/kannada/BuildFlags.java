/*
 * Holds a single compile-time constant, DEBUG, set to false.
 */
package com.dallerel.kannada;

public final class BuildFlags {

    public static final boolean DEBUG = false;
}
