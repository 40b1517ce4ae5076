/*
 * Single-method contract for cancelling, taking and returning nothing.
 */
package com.norritra.greenlightpi.listener;

public interface Cancelable {
    void cancel();
}
