package com.norritra.greenlightpi.activity;

/**
 * 基因检测内容里的视频：与 VideoPlayerActivity 同一个播放页，视频地址同样放在 extra "path" 里。
 */
public class HasVideoPlayActivity extends VideoPlayerActivity {
}
