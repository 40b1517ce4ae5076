/*
 * Lets the user pay for a course item with WeChat Pay or Alipay. The item arrives through
 * BaseApplication, not the intent: startActivityForResult stores it there and initCreat reads it
 * back to fill the title, content, price and buy text. Buying asks CoursePresenter for an order of
 * the chosen type, then passes the order to the WeChat SDK or runs Alipay's PayTask on a new
 * thread. A successful payment on either path sets RESULT_OK and finishes; WeChat results come in
 * as WeChatPayResultEvent through a receiver registered in initCreat and unregistered in
 * onDestroy.
 */
package com.norritra.greenlightpi.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.base.BaseApplication;
import com.norritra.greenlightpi.event.BaseEvent;
import com.norritra.greenlightpi.event.EventReceiver;
import com.norritra.greenlightpi.event.EventUtil;
import com.norritra.greenlightpi.event.subevent.WeChatPayResultEvent;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.FInstructorModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.model.PayResultModel;
import com.norritra.greenlightpi.pay.PayResult;
import com.norritra.greenlightpi.presenter.CoursePresenter;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class BuyActivity extends BaseActivity  {

    @BindView(R.id.top)
    LinearLayout top;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_tipshint)
    TextView tvTipshint;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.img_wechat)
    ImageView imgWechat;
    @BindView(R.id.rel_wechat)
    RelativeLayout relWechat;
    @BindView(R.id.img_icon1)
    ImageView imgIcon1;
    @BindView(R.id.img_alipay)
    ImageView imgAlipay;
    @BindView(R.id.rel_alipay)
    RelativeLayout relAlipay;
    @BindView(R.id.linear_content)
    LinearLayout linearContent;
    @BindView(R.id.tv_buy)
    TextView tvBuy;

    /**
     * Read from BaseApplication in initCreat; the displayed text and the order request both come
     * from this object.
     */
    FInstructorModel fInstructorModel;

    /**
     * The model is put on the application singleton before starting, because initCreat reads it
     * from there, not from intent extras; the caller gets RESULT_OK back only after a successful
     * payment.
     */
    public static void startActivityForResult(Activity activity, FInstructorModel fInstructorModel1, int requestCode) {
        Intent intent = new Intent();

        BaseApplication.getInstance().setfInstructorModel(fInstructorModel1);
        intent.setClass(activity, BuyActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected String setBarTitle() {
        return getString(R.string.buy_subject);
    }

    @Override
    public void initCreat() {
        EventUtil.registerReceiver(mEventReceiver);

        fInstructorModel = BaseApplication.getInstance().getfInstructorModel();

        Picasso.with(this).load(fInstructorModel.getImage().getPath()).into(imgLeft);

        tvTitle.setText(fInstructorModel.getTitle());
        tvContent.setText(fInstructorModel.getContent());
        // Prices get a "￥" prefix; for a price of 99 the label shows "￥99", and the buy button
        // shows "￥99" followed by the confirm-pay text.
        tvPrice.setText("￥" + fInstructorModel.getPrice());

        tvBuy.setText("￥" + fInstructorModel.getPrice() + getString(R.string.sure_pay));

    }

    @Override
    protected int getContentViewId() {
        return R.layout.buy_main;
    }

    @OnClick(R.id.tv_buy)
    public void onViewClicked() {
        // paytype 1 means WeChat and 2 means Alipay; any value other than 1 is ordered as Alipay.
        if (paytype == 1) {
            getOrder(1);
        } else {
            getOrder(2);
        }
    }

    private void payWechat(PayResultModel payrResultModel) {
        // Every request field is copied from the order's getWxAddPay() object. sendReq returns no
        // result here; mEventReceiver handles the outcome when a WeChatPayResultEvent arrives.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        PayReq request = new PayReq();
        try {
            request.appId=payrResultModel.getWxAddPay().getAppid();
            request.partnerId=payrResultModel.getWxAddPay().getPartnerid();
            request.prepayId=payrResultModel.getWxAddPay().getPrepayid();
            request.packageValue=payrResultModel.getWxAddPay().getPackageX();
            request.nonceStr=payrResultModel.getWxAddPay().getNoncestr();
            request.timeStamp=payrResultModel.getWxAddPay().getTimestamp();
            request.sign=payrResultModel.getWxAddPay().getSign();
            msgApi.sendReq(request);
        } catch (Exception e) {
            BamToast.show(e.getMessage());
        }
    }

    private void payAli(final PayResultModel payrResultModel) {
        // payV2 blocks until Alipay returns, so it runs on a new thread, and the result is handled
        // back on the UI thread, where the toast, setResult and finish run.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String orderInfo = payrResultModel.getZfbSigmStr().getSignStr();

                PayTask alipay = new PayTask(ct);
                // The true argument asks the Alipay SDK to show its own loading indicator.
                final Map<String, String> result = alipay.payV2(orderInfo, true);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PayResult payResult = new PayResult(result);

                        String resultStatus = payResult.getResultStatus();
                        // Only status "9000" counts as success; every other status shows
                        // PayResult's memo and leaves the screen open.
                        switch (resultStatus) {
                            case "9000":
                                //支付成功
                                BamToast.show("支付成功！");
                                setResult(RESULT_OK);
                                finish();
                                break;
                            default:
                                //支付失败
                                BamToast.show(payResult.getMemo());
                                break;
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Choosing a row records paytype and flips the two check icons so only the chosen method shows
     * as checked.
     */
    @OnClick({R.id.rel_wechat, R.id.rel_alipay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rel_wechat:
                paytype = 1;
                imgWechat.setImageDrawable(getResources().getDrawable(R.mipmap.checkpress));
                imgAlipay.setImageDrawable(getResources().getDrawable(R.mipmap.uncheck));
                break;

            case R.id.rel_alipay:
                paytype = 2;
                imgWechat.setImageDrawable(getResources().getDrawable(R.mipmap.uncheck));
                imgAlipay.setImageDrawable(getResources().getDrawable(R.mipmap.checkpress));
                break;

        }
    }

    /**
     * Declared after its uses; the starting value 1 makes WeChat the payment type until Alipay is
     * picked.
     */
    private int paytype = 1;

    private void getOrder(final int type) {
        // The payment type is passed to the order request and captured by the callback, so
        // onSucess knows which payment path to start.
        CoursePresenter.subscribeCourse(getUserIds(), fInstructorModel, 1, type, new ChildResponseCallback<LzyResponse<PayResultModel>>() {
            @Override
            public void onSucess(LzyResponse<PayResultModel> payResponse) {
                WaitingUtil.getInstance().diss();
                if (type == 1) {
                    payWechat(payResponse.Data);
                } else if (type == 2) {
                    payAli(payResponse.Data);
                }
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel baseDataModel) {
                WaitingUtil.getInstance().diss();
                super.onError(msgModel, baseDataModel);
                BamToast.show(msgModel.message);
            }

            @Override
            public void onFilure(String s) {
                WaitingUtil.getInstance().diss();
                BamToast.show(s);
            }
        });
    }

    /**
     * Only WeChatPayResultEvent is handled, and errCode 0 is the only case that sets RESULT_OK and
     * finishes. Codes -1 to -6 each have their own failure toast; any other code shows the raw
     * number, so -7 appears as "（-7）".
     */
    private EventReceiver mEventReceiver = new EventReceiver() {
        @Override
        public void onEvent(BaseEvent event) {
            if (event instanceof WeChatPayResultEvent) {
                WeChatPayResultEvent payEvent = (WeChatPayResultEvent) event;
                switch (payEvent.resp.errCode) {
                    case 0: {//成功
                        BamToast.show("支付成功！");
                        setResult(RESULT_OK);
                        finish();
                        break;
                    }
                    case -1: {//错误
                        BamToast.show("支付失败");
                        break;
                    }
                    case -2: {//取消
                        BamToast.show("支付失败：取消支付");
                        break;
                    }
                    case -3: {//失败
                        BamToast.show("支付失败：发送失败");
                        break;
                    }
                    case -4: {//未授权
                        BamToast.show("支付失败：授权失败");
                        break;
                    }
                    case -5: {//不支持
                        BamToast.show("支付失败：不支持");
                        break;
                    }
                    case -6: {
                        BamToast.show("支付失败：被禁用");
                        break;
                    }
                    default:
                        BamToast.show("支付失败：（"+payEvent.resp.errCode+"）");
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops the receiver from acting on payment events
        // after the activity is gone.
        EventUtil.unregisterReceiver(mEventReceiver);
        super.onDestroy();
    }
}
