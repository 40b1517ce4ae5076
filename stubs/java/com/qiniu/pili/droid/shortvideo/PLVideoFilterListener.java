/* Stand-in for PLDroidShortVideo's PLVideoFilterListener: a filter on the editor's GL frames; the stand-in editor draws no frames. */
package com.qiniu.pili.droid.shortvideo;

public interface PLVideoFilterListener {
    void onSurfaceCreated();

    void onSurfaceChanged(int width, int height);

    void onSurfaceDestroy();

    /** Returns the texture to show. */
    int onDrawFrame(int texId, int texWidth, int texHeight, long timestampNs, float[] transformMatrix);
}
