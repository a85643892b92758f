/*
 * Declares an empty final class with no fields or methods.
 */
package com.dallerel.kannada;

public final class EmptyHolder{
	
}
