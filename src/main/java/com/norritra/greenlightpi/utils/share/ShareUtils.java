/*
 * Builds and shows one-key share requests for the social sharing library. It handles either a
 * general share with title, text, image and link, or an image or video share aimed at a fixed
 * platform. Each public method builds a fresh OnekeyShare, fills its fields and calls show, so
 * nothing is kept between calls. The per-platform image and video methods only pick the platform
 * constant and delegate to a private helper, except the QQ video method, which shows a toast
 * instead.
 */
package com.norritra.greenlightpi.utils.share;

import android.content.Context;
import android.graphics.BitmapFactory;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.LogUtil;
import com.blankj.utilcode.util.ToastUtils;

public class ShareUtils {

    /**
     * @param context
     * @param platform 具体平台 为空则为弹窗选择平台
     * @param title 分享标题
     * @param content 分享文字
     * @param imgUrl 分享图片地址
     * @param url 分享链接
     */
    public static void showShare(Context context, String platform, String title, String content, String imgUrl, String url) {
        // Text longer than 140 characters is cut to its first 139 characters plus an ellipsis, so
        // a 200-character text becomes 142 characters.
        if (content != null && content.length() > 140) {
            content = content.substring(0, 139) + "...";
        }
        LogUtil.E("shareTitle=" + title);
        LogUtil.E("shareContent=" + content);
        LogUtil.E("shareImg=" + imgUrl);
        LogUtil.E("shareUrl=" + url);
        // The share is aborted with a toast only when title, text and image are all null; url is
        // not checked, and empty strings pass this test.
        if (title == null && content == null && imgUrl == null ) {
            ToastUtils.showShort("分享字段不能为空");
            return;
        }

        OnekeyShare oks = new OnekeyShare();
        if (platform != null) {
            oks.setPlatform(platform);
        }
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setTitleUrl(url);
        oks.setText(content);


        // The image source has three cases: null or empty uses the bundled generep bitmap, the
        // literal "default" uses the launcher icon, and anything else is passed on as a URL for
        // the library to load.
        if (imgUrl == null || imgUrl.equals("")) {
            oks.setImageData(BitmapFactory.decodeResource(context.getResources(), R.mipmap.generep));
        } else if (imgUrl.equals("default")) {
            oks.setImageData(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        } else {
            oks.setImageUrl(imgUrl);
        }

        // The same url serves as the title link, the content link and the site link, so all three
        // point at one address.
        oks.setUrl(url);
        oks.setSite(context.getString(R.string.app_name));
        oks.setSiteUrl(url);

        oks.show(context);
    }

    /**
     * 分享图片到微信
     *
     * @param context
     * @param imagePath
     */
    public static void shareImageToWechat(Context context, String imagePath) {
        shareImage(context, Wechat.NAME, imagePath);
    }

    /**
     * 分享图片到朋友圈
     *
     * @param context
     * @param imagePath
     */
    public static void shareImageToWechatMoment(Context context, String imagePath) {
        shareImage(context, WechatMoments.NAME, imagePath);
    }

    /**
     * 分享图片到QQ
     *
     * @param context
     * @param imagePath
     */
    public static void shareImageToQQ(Context context, String imagePath) {
        shareImage(context, QQ.NAME, imagePath);
    }

    /**
     * Shares only an image, passed as an image URL, to the given platform; no title, text or link
     * is set.
     */
    private static void shareImage(Context context, String platformName,
                                   String imagePath) {

        OnekeyShare share = new OnekeyShare();
        share.setPlatform(platformName);

        share.setImageUrl(imagePath);
        share.show(context);
    }

    /**
     * 分享视频到微信
     * @param context
     * @param imagePath
     * @param videoPath
     */
    public static void shareVideoToWechat(Context context, String imagePath, String videoPath) {
        shareVideo(context, Wechat.NAME, imagePath, videoPath);
    }

    /**
     * 分享视频到朋友圈
     * @param context
     * @param imagePath
     * @param videoPath
     */
    public static void shareVideoToWechatMoment(Context context, String imagePath, String videoPath) {
        shareVideo(context, WechatMoments.NAME, imagePath, videoPath);
    }

    /**
     * 分享视频到QQ
     * @param context
     * @param imagePath
     * @param videoPath
     */

    public static void shareVideoToQQ(Context context, String imagePath, String videoPath) {
        // No share is started for QQ video; the context and paths are ignored and only a toast is
        // shown.
        BamToast.show("QQ不支持分享视频，请保存视频到本地后通过文件分享");
    }

    /**
     * Shares a video to a fixed platform with a preview image and one fixed caption used as both
     * text and title.
     */
    private static void shareVideo(Context context, String platformName,
                                   String imagePath, String videoPath) {

        OnekeyShare share = new OnekeyShare();
        share.setPlatform(platformName);
        share.setImageUrl(imagePath);
        share.setVideoUrl(videoPath);
        share.setText("宝宝在一家老小玩得很开心，快来看看吧");
        share.setTitle("宝宝在一家老小玩得很开心，快来看看吧");

        share.show(context);
    }

}
