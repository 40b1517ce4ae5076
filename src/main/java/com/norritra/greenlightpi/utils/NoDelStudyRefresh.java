/*
 * Carries one String index, set by the constructor and publicly writable afterwards.
 */
package com.norritra.greenlightpi.utils;

public class NoDelStudyRefresh {

    public String index;
    public NoDelStudyRefresh(String index){
        this.index = index;
    }
}
