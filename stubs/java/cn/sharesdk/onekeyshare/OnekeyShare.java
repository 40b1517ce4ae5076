/* Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare): the share services can't be had here, so show() hands the
 * title, text and links to the system share sheet (Intent.ACTION_SEND), where the user picks an app. Image data is not passed on. */
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class OnekeyShare {
    private String mTitle;
    private String mText;
    private String mTitleUrl;
    private String mUrl;
    private String mSiteUrl;
    private String mImageUrl;
    private String mVideoUrl;

    /** The share sheet lists every app; the platform is not preselected. */
    public void setPlatform(String platform) {
    }

    /**
     * Does nothing in this stub; OnekeyShare uses it to sign in through a web page instead of the
     * platform's own app.
     */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setTitleUrl(String titleUrl) {
        mTitleUrl = titleUrl;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setImageData(Bitmap imageData) {
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
        mSiteUrl = siteUrl;
    }

    public void setVideoUrl(String videoUrl) {
        mVideoUrl = videoUrl;
    }

    public void show(Context context) {
        List<String> parts = new ArrayList<>();
        for (String part : new String[]{mText, mUrl, mTitleUrl, mSiteUrl, mVideoUrl, mImageUrl}) {
            if (part != null && !part.isEmpty() && !parts.contains(part)) parts.add(part);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (mTitle != null) send.putExtra(Intent.EXTRA_SUBJECT, mTitle);
        send.putExtra(Intent.EXTRA_TEXT, android.text.TextUtils.join("\n", parts));
        Intent chooser = Intent.createChooser(send, mTitle);
        if (!(context instanceof Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
