/*
 * Single-method listener that receives one result of type T.
 */
package com.norritra.greenlightpi.listener;

public interface Callback<T> {
    void onResult(T result);
}
