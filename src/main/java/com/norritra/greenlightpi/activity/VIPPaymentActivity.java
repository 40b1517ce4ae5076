/*
 * Lets the user buy a VIP card. It shows the store and card passed in the launching intent, lets
 * the user pick WeChat Pay (mPayType 1) or Alipay (2), asks the server to place an order, then
 * hands the returned payment data to the matching SDK. RESULT_OK is set and the screen closes only
 * when a payment succeeds. WeChat results arrive later through the event receiver that initCreat
 * registers and onDestroy removes. Alipay results come back on a worker thread and are posted to
 * the UI thread. Callers start it through one of the two startActivity helpers, which supply the
 * "bean", "parentBean" and "flag" extras.
 */
package com.norritra.greenlightpi.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.event.BaseEvent;
import com.norritra.greenlightpi.event.EventReceiver;
import com.norritra.greenlightpi.event.EventUtil;
import com.norritra.greenlightpi.event.subevent.WeChatPayResultEvent;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.http.SimpleResponseCallback;
import com.norritra.greenlightpi.model.MyVIPCardModel;
import com.norritra.greenlightpi.model.PayResultModel;
import com.norritra.greenlightpi.model.StoreModel;
import com.norritra.greenlightpi.model.VIPCardModel;
import com.norritra.greenlightpi.pay.PayResult;
import com.norritra.greenlightpi.presenter.VIPPresenter;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.ExtraUtil;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.util.Map;

import org.hg.library.view.HGNetworkImageView;

public class VIPPaymentActivity extends BaseActivity {

    /**
     * Entry point from a store. The flag extra later decides whether the distance row is shown at
     * all.
     */
    public static void startActivity(Activity activity, StoreModel storeModel, VIPCardModel cardModel,
                                     boolean isLocationSucceed, int requestCode) {
        Intent intent = new Intent(activity, VIPPaymentActivity.class);
        intent.putExtra("parentBean", storeModel);
        intent.putExtra("bean", cardModel);
        intent.putExtra("flag", isLocationSucceed);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Entry point from an owned card. Flag is always false, which hides the distance row; the
     * distance itself is set to an empty string in initCreat.
     */
    public static void startActivity(Activity activity, MyVIPCardModel myCardModel, VIPCardModel cardModel, int requestCode) {
        Intent intent = new Intent(activity, VIPPaymentActivity.class);
        intent.putExtra("parentBean", myCardModel);
        intent.putExtra("bean", cardModel);
        intent.putExtra("flag", false);
        activity.startActivityForResult(intent, requestCode);
    }

    @BindView(R.id.iv_wechat_pay_checked)
    ImageView iv_wechat_pay_checked;
    @BindView(R.id.iv_alipay_pay_checked)
    ImageView iv_alipay_pay_checked;
    @BindView(R.id.iv_store_photo)
    HGNetworkImageView iv_store_photo;
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.container_distance)
    View container_distance;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_card_name)
    TextView tv_card_name;
    @BindView(R.id.tv_expire)
    TextView tv_expire;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_is_buied)
    TextView tv_is_buied;

    /**
     * Selected payment method, where 1 is WeChat and 2 is Alipay. It is sent to the server as the
     * pay type and decides which check mark refreshViews draws. It starts at 1, so WeChat is
     * preselected.
     */
    private int mPayType = 1;
    private VIPCardModel mVipCardModel;
    private boolean mLocationSucceed;//是否定位成功
    private String mStoreImagePath;
    private String mStoreName;
    private String mStoreAddress;
    private String mStoreDistance;

    /**
     * Handles WeChat payment responses delivered through EventUtil. Only errCode 0 sets RESULT_OK
     * and closes the screen. Every other code, including ones not listed, just shows a toast and
     * leaves the screen open, so the user can try again.
     */
    private EventReceiver mEventReceiver = new EventReceiver() {
        @Override
        public void onEvent(BaseEvent event) {
            if (event instanceof WeChatPayResultEvent) {
                WeChatPayResultEvent wechatEvent = (WeChatPayResultEvent) event;
                switch (wechatEvent.resp.errCode) {
                    case -6:
                        BamToast.show("支付失败：被禁用");
                        break;
                    case -5:
                        BamToast.show("支付失败：不支持");
                        break;
                    case -4:
                        BamToast.show("支付失败：授权失败");
                        break;
                    case -3:
                        BamToast.show("支付失败：发送失败");
                        break;
                    case -2:
                        BamToast.show("支付失败：取消支付");
                        break;
                    case -1:
                        BamToast.show("支付失败");
                        break;
                    case 0:
                        BamToast.show("支付成功！");
                        setResult(RESULT_OK);
                        finish();
                        break;
                    default:
                        BamToast.show("支付失败：（" + wechatEvent.resp.errCode + "）");
                        break;
                }
            }
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_vip_payment;
    }

    @Override
    protected String setBarTitle() {
        return "支付";
    }

    @Override
    public void initCreat() {
        // Registered before the extras check, so onDestroy's unregister has a matching
        // registration even when the check below finishes early.
        EventUtil.registerReceiver(mEventReceiver);

        underline_of_title_bar.setVisibility(View.INVISIBLE);
        mLocationSucceed = ExtraUtil.getBooleanExtra(getIntent(), "flag", false);
        mVipCardModel = (VIPCardModel) ExtraUtil.getSerializableExtra(getIntent(), "bean");
        Serializable serializableExtra = ExtraUtil.getSerializableExtra(getIntent(), "parentBean");
        // Finishing here keeps refreshViews from dereferencing a null card model.
        if (mVipCardModel == null || serializableExtra == null) {
            finish();
            return;
        }
        // A parent of any other Serializable type leaves the store fields null.
        if (serializableExtra instanceof StoreModel) {
            StoreModel storeModel = (StoreModel) serializableExtra;
            mStoreImagePath = storeModel.getImage().getPath();
            mStoreName = storeModel.getStore_name();
            mStoreAddress = storeModel.getAddress();
            mStoreDistance = storeModel.getFormattedDistance();
        } else if (serializableExtra instanceof MyVIPCardModel) {
            MyVIPCardModel myCardModel = (MyVIPCardModel) serializableExtra;
            mStoreImagePath = myCardModel.getStoreImagePath();
            mStoreName = myCardModel.getStore_name();
            mStoreAddress = myCardModel.getStore_address();
            mStoreDistance = "";
        }
        refreshViews();
    }

    /**
     * Redraws every view from the fields. It runs again on each payment-method tap, but only the
     * check marks actually change then.
     */
    private void refreshViews() {
        iv_store_photo.loadNetworkImage(mStoreImagePath);
        tv_store_name.setText(mStoreName);
        tv_address.setText(mStoreAddress);
        container_distance.setVisibility(mLocationSucceed ? View.VISIBLE : View.GONE);
        tv_distance.setText(mStoreDistance);
        tv_card_name.setText(mVipCardModel.getCardName());
        tv_expire.setText(String.format("有效期：%s", mVipCardModel.getCardExpire()));
        tv_price.setText(mVipCardModel.getCardPriceFormatted());
        tv_is_buied.setVisibility(mVipCardModel.getIsBuyBoolean() ? View.VISIBLE : View.GONE);
        // A value other than 1 or 2 leaves both icons unchanged.
        switch (mPayType) {
            case 1://微信
                iv_wechat_pay_checked.setImageResource(R.mipmap.ic_checked);
                iv_alipay_pay_checked.setImageResource(R.mipmap.ic_unchecked);
                break;
            case 2://支付宝
                iv_wechat_pay_checked.setImageResource(R.mipmap.ic_unchecked);
                iv_alipay_pay_checked.setImageResource(R.mipmap.ic_checked);
                break;
        }
    }

    @OnClick({R.id.btn_purchase, R.id.btn_wechat_pay, R.id.btn_alipay_pay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_wechat_pay:
                mPayType = 1;
                refreshViews();
                break;
            case R.id.btn_alipay_pay:
                mPayType = 2;
                refreshViews();
                break;
            case R.id.btn_purchase:
                placeAnOrder();
                break;
        }
    }

    /**
     * Shows a progress dialog and sends the user ids, card id, price and mPayType to the server.
     * It then dispatches on the pay type echoed back in the response, not on the local mPayType.
     * If the response type is neither 1 nor 2, the dialog is dismissed and nothing else happens.
     */
    private void placeAnOrder() {
        WaitingUtil.getInstance().show(this);
        VIPPresenter.placeAnOrder(getUserIds(), mVipCardModel.getCardId(), mVipCardModel.getCardPrice(), mPayType, new SimpleResponseCallback<LzyResponse<PayResultModel>>() {
            @Override
            public void onSucess(LzyResponse<PayResultModel> response) {
                WaitingUtil.getInstance().diss();
                if (response.Data.getPayType() == 1)
                    payWechat(response.Data);
                else if (response.Data.getPayType() == 2)
                    payAli(response.Data);
            }

            @Override
            public void onFilure(String message) {
                WaitingUtil.getInstance().diss();
                BamToast.show(message);
            }
        });
    }

    /**
     * Copies the server's prepay fields into a PayReq and hands it to the WeChat app. The outcome
     * is not returned here; it arrives later in mEventReceiver. Any exception thrown while reading
     * the fields or sending, such as a null wxAddPay object, is only shown as a toast.
     */
    private void payWechat(PayResultModel model) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, null);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");

        try {
            PayReq req = new PayReq();
            req.appId = model.getWxAddPay().getAppid();
            req.partnerId = model.getWxAddPay().getPartnerid();
            req.prepayId = model.getWxAddPay().getPrepayid();
            req.packageValue = model.getWxAddPay().getPackageX();
            req.nonceStr = model.getWxAddPay().getNoncestr();
            req.timeStamp = model.getWxAddPay().getTimestamp();
            req.sign = model.getWxAddPay().getSign();
            iwxapi.sendReq(req);
        } catch (Exception e) {
            BamToast.show(e.getMessage());
        }
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result is then
     * posted back with runOnUiThread, because the toast, setResult and finish are done on the UI
     * thread.
     */
    private void payAli(PayResultModel result) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                String orderInfo = result.getZfbSigmStr().getSignStr();
                PayTask alipay = new PayTask(ct);
                final Map<String, String> resultMap = alipay.payV2(orderInfo, true);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PayResult payResult = new PayResult(resultMap);
                        String resultStatus = payResult.getResultStatus();
                        // Only status "9000" counts as success. Any other status shows the SDK's
                        // memo text and keeps the screen open.
                        switch (resultStatus) {
                            case "9000":
                                BamToast.show("支付成功！");
                                setResult(RESULT_OK);
                                finish();
                                break;
                            default:
                                BamToast.show(payResult.getMemo());
                                break;
                        }
                    }
                });
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver so a WeChat result that arrives late cannot reach a destroyed
        // activity.
        EventUtil.unregisterReceiver(mEventReceiver);
        super.onDestroy();
    }
}
