/*
 * Declares an empty class with no fields or methods.
 */
package com.solnelin;

public class Constant {

	}
