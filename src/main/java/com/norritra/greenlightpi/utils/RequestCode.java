package com.norritra.greenlightpi.utils;

/**
 * Request codes passed when starting screens for a result; values must stay distinct so that
 * result handlers can tell them apart.
 */
public interface RequestCode {

  /**
   * Negative, so passing it to startActivityForResult asks for no result at all.
   */
  int CODE_NONE = -1;

  int CODE_FOR_DETAIL = 1; //进入详情的requestCode
  int CODE_FULLSCREEN_PLAYER = 2; // 全屏播放
  int CODE_VIDEO_PICKER = 3; //打开本地选择器
  int CODE_VIDEO_CAPTURE = 4; //打开相机
  int CODE_EXAMINATION_QUESTIONS = 5;//考试问题
  int CODE_ADD = 6;//添加商品
  int CODE_OTHER_SHOP = 7;//从别人店铺过来加入再推送
  int CODE_PAY = 8;//需要支付

  int CODE_VIP_SHOP = 9;//vip店铺修改
}
