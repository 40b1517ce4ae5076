/*
 * Wraps a WeChat SDK BaseResp unchanged so any EventUtil receiver can inspect it.
 */
package com.norritra.greenlightpi.event.subevent;

import com.norritra.greenlightpi.event.BaseEvent;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信支付结果监听
 *
 */
public class WeChatPayResultEvent extends BaseEvent {

    public BaseResp resp;

    public WeChatPayResultEvent(BaseResp resp) {
        this.resp = resp;
    }

}
