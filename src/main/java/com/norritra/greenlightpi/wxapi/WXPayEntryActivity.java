/*
 * Receives the WeChat client's answer after a payment, turns a payment response into a
 * WeChatPayResultEvent for the screen that started the payment, and closes itself. onCreate and
 * onNewIntent both hand their intent to the same IWXAPI, which calls back onReq or onResp on this
 * activity. The activity shows nothing of its own and ends after the first response it is given.
 */
package com.norritra.greenlightpi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norritra.greenlightpi.event.subevent.WeChatPayResultEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调页：微信客户端付款后打开本页，把结果作为 WeChatPayResultEvent 发给
 * 正在等待的支付页（BuyActivity、VIPPaymentActivity），然后关闭。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object lives only as long as this activity and is rebuilt on every onCreate;
        // onNewIntent relies on it having been set here first.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the stored one so that later getIntent calls see this response
        // and not the one the activity was first opened with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests from the WeChat client are ignored; only responses lead to an event.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only payment responses are published; any other response type closes the page with no
        // event.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            new WeChatPayResultEvent(resp).publish();
        }
        // Runs for every response, so the page never stays open after a callback.
        finish();
    }
}
