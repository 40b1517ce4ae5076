/*
 * Scales a TextureView's content so a video of known size keeps its shape and fits inside the
 * view, centred. setVideoSize stores the size and rebuilds the transform matrix.
 */
package com.norritra.greenlightpi.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.TextureView;

public class MyTextureView extends TextureView {

    /**
     * 视频的宽高
     */
    private int mVideoWidth,mVideoHeight;

    public MyTextureView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    public void setVideoSize(int width, int height){
        // A zero side would cause a division by zero below, so such sizes are ignored and the last
        // transform stays.
        if(width==0||height==0){
            return;
        }
        mVideoWidth = width;
        mVideoHeight = height;
        updateTextureViewSizeCenter();
    }

    /**
     * 使视频播放器适应自己的尺寸
     */
    private void updateTextureViewSizeCenter(){
        int viewWidth = this.getWidth();
        int viewHeight = this.getHeight();
        float sx = (float) viewWidth / (float) mVideoWidth;
        float sy = (float) viewHeight / (float) mVideoHeight;
        Matrix matrix = new Matrix();
        // 第1步:把视频区移动到View区,使两者中心点重合.
        matrix.preTranslate((viewWidth - mVideoWidth) / 2, (viewHeight - mVideoHeight) / 2);
        // 第2步:因为默认视频是fitXY的形式显示的,所以首先要缩放还原回来.
        matrix.preScale(mVideoWidth / (float) viewWidth, mVideoHeight / (float) viewHeight);
        // 第3步,等比例放大或缩小,直到视频区的一边和View一边相等.如果另一边和view的一边不相等，则留下空隙
        if (sx >= sy) {
            // Uses the smaller factor so the whole video fits. Example: in a 1080x1920 view, a
            // 1920x1080 video gives sx 0.5625 and sy about 1.78, so 0.5625 is used and the video
            // shows 1080 wide and about 608 tall.
            matrix.postScale(sy, sy, viewWidth / 2, viewHeight / 2);
        } else {
            matrix.postScale(sx, sx, viewWidth / 2, viewHeight / 2);
        }
        this.setTransform(matrix);
        this.postInvalidate();

    }
    private void update() {

        int viewWidth = getWidth();
        int viewHeight = getHeight();
    }

}
