/*
 * Wraps a click so that the system click sound is turned off on the view and the app's own click
 * prompt is posted. The subclass's click method then handles the event.
 */
package com.norritra.greenlightpi.audio;

import android.view.View;

import com.norritra.greenlightpi.constant.SysAudioConstant;
import com.dravaren.vtbrsdk.audio.VTAudioCtrl;

/**
 * 点击时播放音频
 */
public abstract class ClickAudioListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        //关闭系统点击音效
        v.setSoundEffectsEnabled(false);
        //播报音频
        playAudio();

        click(v);
    }

    public void playAudio() {
        //播报点击音频
        VTAudioCtrl.getInstance().postSysAudio(SysAudioConstant.SYS_BTN_EF_CLICK);
    }

    /**
     * 子类处理点击
     *
     * @param view 被点击的控件
     */
    public abstract void click(View view);
}
