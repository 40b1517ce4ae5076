/*
 * Shows and hides a view with a 500 ms vertical scale animation. openAnim grows the view's height
 * from zero to full and keeps it there. closeAnim shrinks it to zero and sets it GONE only from
 * the animation's end callback, so the view vanishes once the shrink has finished.
 */
package com.norritra.greenlightpi.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class AnimatUtils {
    /**
     * 纵向展开的打开动画
     */
    public static void openAnim(View view) {
        // Y scale runs from 0 to 1 while X stays at 1; with the default pivot at the top edge, the
        // view unrolls downward.
        Animation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(true);// 动画执行完后是否停留在执行完的状态
        view.startAnimation(scaleAnimation);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 纵向收起的关闭动画，结束后隐藏View
     */
    public static void closeAnim(final View view) {
        Animation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);// 动画执行完后是否停留在执行完的状态
        view.startAnimation(scaleAnimation);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE rather than INVISIBLE also frees the view's space in the layout.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
