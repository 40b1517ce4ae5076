/* Stand-in for LanSoEditor's LanSoEditor (com.lansosdk.videoeditor): the editor engine can't be had here, and the player
 * stand-in (videoplayer.VPlayer) needs no setting up. */
package com.lansosdk.videoeditor;

import android.content.Context;

public class LanSoEditor {

    public static void initSDK(Context context) {
    }
}
