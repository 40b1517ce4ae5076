/* Stand-in for PLDroidShortVideo's PLVideoEditSetting: the video to edit, and where the edit would be saved. */
package com.qiniu.pili.droid.shortvideo;

public class PLVideoEditSetting {
    private String mSourceFilepath;

    public void setSourceFilepath(String path) {
        mSourceFilepath = path;
    }

    /** Nothing is ever saved here. */
    public void setDestFilepath(String path) {
    }

    String getSourceFilepath() {
        return mSourceFilepath;
    }
}
