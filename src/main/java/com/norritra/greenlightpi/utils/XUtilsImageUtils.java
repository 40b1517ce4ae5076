/*
 * Loads an image URL into an ImageView through the xUtils image loader. The three overloads share
 * a 500 ms fade-in, the same loading and failure placeholders and the memory cache. They differ
 * only in shape: plain, rounded corners with cropping, or center-cropped and optionally circular.
 */
package com.norritra.greenlightpi.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.norritra.greenlightpi.R;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class XUtilsImageUtils {


    /**
     * These are public and not final, so changing either placeholder affects every later display
     * call.
     */
    public static int DRAWABLE_FAILE = R.mipmap.icon_loading_fail;
    public static int DRAWABLE_LOADING = R.mipmap.baby_default;

    public static void display(ImageView imageView, String url) {
        Animation alphaAnimation = new AlphaAnimation(0f, 1.0f);
        alphaAnimation.setDuration(500);
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setFailureDrawableId(DRAWABLE_FAILE)
                .setLoadingDrawableId(DRAWABLE_LOADING)
                .setAnimation(alphaAnimation)
                .setUseMemCache(true).build();
        x.image().bind(imageView, url, imageOptions);
    }

    public static void display(ImageView imageView, String url, int radius) {
        Animation alphaAnimation = new AlphaAnimation(0f, 1.0f);
        alphaAnimation.setDuration(500);
        // The radius is given in dp and turned into pixels for the screen: at a density of 2.0, 8
        // dp becomes about 16 px.
        ImageOptions imageOptions = new ImageOptions.Builder().setRadius(DensityUtil.dip2px(radius))
                .setAnimation(alphaAnimation)// 加载完成后的动画
                .setIgnoreGif(false)// 不忽略GIF格式的图片
                .setCrop(true)// 裁剪图片
                .setFailureDrawableId(DRAWABLE_FAILE) // 加载失败后 显示的图片
                .setLoadingDrawableId(DRAWABLE_LOADING)// 加载中 显示的图片
                .setUseMemCache(true).build();
        x.image().bind(imageView, url, imageOptions);
    }

    public static void display(ImageView imageView, String url, boolean isCircle) {
        Animation alphaAnimation = new AlphaAnimation(0f, 1.0f);
        alphaAnimation.setDuration(500);
        ImageOptions imageOptions = new ImageOptions.Builder().
                setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setCircular(isCircle)
                .setCrop(false)
                .setLoadingDrawableId(DRAWABLE_LOADING)
                .setFailureDrawableId(DRAWABLE_FAILE)
                .setAnimation(alphaAnimation)
                .setUseMemCache(true).build();
        x.image().bind(imageView, url, imageOptions);
    }

}
