/*
 * Holds six int constants, each equal to the number in its own name, with no methods or other
 * state.
 */
package com.dallerel.kannada;

public final class IntegerResources{

	public static final int resId2130968576=2130968576;
	public static final int resId2130968577=2130968577;
	public static final int resId2130968578=2130968578;
	public static final int resId2130968579=2130968579;
	public static final int resId2130968580=2130968580;
	public static final int resId2130968581=2130968581;

}
