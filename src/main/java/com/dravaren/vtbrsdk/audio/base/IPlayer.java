/*
 * Declares play, pause, resume, stop and state queries for a player.
 */
package com.dravaren.vtbrsdk.audio.base;

interface IPlayer {

    int play(String url, boolean loop);

    void pause();

    void resume();

    void stop();

    boolean isPlaying();

    int getState();

}
