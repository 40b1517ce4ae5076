package com.norritra.greenlightpi.utils;

/**
 * Carries one public string index set by its constructor.
 */
public class DelStudyRefresh {
    public DelStudyRefresh(String index){
        this.index = index;
    }
    public String index;
}
