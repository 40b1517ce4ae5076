/*
 * Carries one public int time value, set by the constructor.
 */
package com.norritra.greenlightpi.utils;

public class RefreshVoice {

    public int time;
    public RefreshVoice(int time){
        this.time = time;
    }
}
