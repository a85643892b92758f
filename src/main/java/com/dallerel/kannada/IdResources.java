/*
 * Holds thirteen int constants, each equal to the number in its own name; the class has no
 * methods, and nothing here reads or changes the values.
 */
package com.dallerel.kannada;

/**
 * Being final with only static constants, the class is meant to be read through its fields rather
 * than subclassed or instantiated.
 */
public final class IdResources{

	public static final int resId2131558403=2131558403;
	public static final int resId2131558412=2131558412;
	public static final int resId2131558402=2131558402;
	public static final int resId2131558406=2131558406;
	public static final int resId2131558411=2131558411;
	public static final int resId2131558408=2131558408;
	public static final int resId2131558404=2131558404;
	public static final int resId2131558401=2131558401;
	public static final int resId2131558400=2131558400;
	public static final int resId2131558405=2131558405;
	public static final int resId2131558407=2131558407;
	public static final int resId2131558410=2131558410;
	public static final int resId2131558409=2131558409;

}
