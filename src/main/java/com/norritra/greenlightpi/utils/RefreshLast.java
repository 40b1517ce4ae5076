/*
 * Declares an empty public class with no fields or methods.
 */
package com.norritra.greenlightpi.utils;

public class RefreshLast {
}
