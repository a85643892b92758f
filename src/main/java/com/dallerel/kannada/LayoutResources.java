/*
 * Holds six int constants whose values equal the numbers in their names; the class has no methods.
 */
package com.dallerel.kannada;

public final class LayoutResources{

	public static final int resId2131427328=2131427328;
	public static final int resId2131427329=2131427329;
	public static final int resId2131427333=2131427333;
	public static final int resId2131427332=2131427332;
	public static final int resId2131427331=2131427331;
	public static final int resId2131427330=2131427330;

}
