/*
 * Defines the fixed system sound items handed to the audio SDK: single items for licence, network
 * and picture-book prompts, one click effect, and arrays of alternates. Every voice item is built
 * by voice(), which derives the file name from a short name and fills in the shared flags. Each
 * item has a distinct id.
 */
package com.norritra.greenlightpi.constant;

import com.dravaren.vtbrsdk.audio.base.AudioItem;

/**
 * 系统提示音（assets 内的 sys_*.mp3）。
 * 类型：0 语音（按优先级，数字大的优先），3 点击音。
 */
public class SysAudioConstant {

    /**
     * These are type codes passed to AudioItem; only VOICE and CLICK are used here.
     */
    private static final int VOICE = 0;
    private static final int CLICK = 3;

    /** 优先级：错误提示 > 操作提示 > 欢迎语 */
    private static final int PRIORITY_WELCOME = 1;
    /**
     * A tip outranks the welcome voices and is outranked by every error voice.
     */
    private static final int PRIORITY_TIPS = 2;
    private static final int PRIORITY_ERROR = 3;

    /**
     * Builds sys_<name>.mp3 with type VOICE; the last three arguments are the same for every voice
     * item here.
     */
    private static AudioItem voice(int id, String name, int priority) {
        return new AudioItem(id, VOICE, priority, "sys_" + name + ".mp3", 0, false, true);
    }

    // 授权与网络
    public static final AudioItem SYS_NETWORK_LICENSELOW = voice(1, "network_licenselow", PRIORITY_ERROR);
    /**
     * Every item in this group is an error voice, so each one takes precedence over tips and
     * welcome voices.
     */
    public static final AudioItem SYS_STARTUP_LICENSE_FALSE = voice(2, "startup_license_false", PRIORITY_ERROR);
    public static final AudioItem SYS_HTTPERROR_NPAGETIMEOUT = voice(3, "httperror_npagetimeout", PRIORITY_ERROR);
    public static final AudioItem SYS_HTTPERROR_CONNECTFAILED = voice(4, "httperror_connectfailed", PRIORITY_ERROR);
    public static final AudioItem SYS_NETWORK_DISCONNECTION = voice(5, "network_disconnection", PRIORITY_ERROR);
    public static final AudioItem SYS_STARTUP_NETWORK_OFF = voice(6, "startup_network_off", PRIORITY_ERROR);

    // 绘本识别
    public static final AudioItem SYS_DOWNLOAD_BRPAGE = voice(7, "download_brpage", PRIORITY_TIPS);
    /**
     * The prologue shares the welcome priority, the lowest voice level.
     */
    public static final AudioItem SYS_BR_PROLOGUE = voice(8, "br_prologue", PRIORITY_WELCOME);

    // 点击音效
    public static final AudioItem SYS_BTN_EF_CLICK = new AudioItem(9, CLICK, 0, "sys_btn_ef_click.mp3", 0, false, true);

    /** 欢迎语，按顺序播放 */
    public static final AudioItem[] WELCOME_AUDIOS2 = {
            voice(20, "welcome_1", PRIORITY_WELCOME),
            voice(21, "welcome_2", PRIORITY_WELCOME)
    };

    // 以下每组随机播一条
    public static final AudioItem[] SYS_APK_DOWNLOAD_TIPS = {
            voice(30, "apk_download_tips_1", PRIORITY_TIPS),
            voice(31, "apk_download_tips_2", PRIORITY_TIPS)
    };
    /**
     * Each array group starts a new tens block of ids (30s, 40s, 50s, 60s), which keeps ids unique
     * across groups.
     */
    public static final AudioItem[] SYS_RES_DOWNLOAD_TIPS = {
            voice(40, "res_download_tips_1", PRIORITY_TIPS),
            voice(41, "res_download_tips_2", PRIORITY_TIPS)
    };
    public static final AudioItem[] SYS_BR_SHOWCOVER_TIPS = {
            voice(50, "br_showcover_tips_1", PRIORITY_TIPS),
            voice(51, "br_showcover_tips_2", PRIORITY_TIPS)
    };
    public static final AudioItem[] SYS_BR_PAGETURN_TIPS = {
            voice(60, "br_pageturn_tips_1", PRIORITY_TIPS),
            voice(61, "br_pageturn_tips_2", PRIORITY_TIPS)
    };
}
