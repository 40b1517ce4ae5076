/*
 * Declares a custom permission name as a string constant that other code can reference.
 */
package com.norritra.greenlightpi;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.norritra.greenlightpi.permission.JPUSH_MESSAGE";
  }
}
