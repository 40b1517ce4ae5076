/*
 * Shows the user's profile tab. On each resume it does one of two things. For a signed-in user it
 * fills the avatar and phone from stored values and fetches fresh user details. When the user id
 * is 0 it resets to a default avatar, a login prompt and a hidden unread dot. The fetch writes the
 * details back through Sp and then sets the unread dot from the stored count. Clicks route each
 * row to its screen, showing the login popup first when no user is signed in. activtion posts an
 * activation request and records success in Sp, which the park row checks before opening.
 */
package com.norritra.greenlightpi.fragment.newfragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.MessageCenterActivity;
import com.norritra.greenlightpi.activity.MyBuyLessonActivity;
import com.norritra.greenlightpi.activity.MyCollectActivity;
import com.norritra.greenlightpi.activity.PersonInfoActivity;
import com.norritra.greenlightpi.activity.SettingActivity;
import com.norritra.greenlightpi.activity.newactive.CashCouponActivity;
import com.norritra.greenlightpi.activity.newactive.ChoiseFamilyActivity;
import com.norritra.greenlightpi.activity.newactive.MyParkActivity;
import com.norritra.greenlightpi.base.BaseFragment;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.GetUserInfoModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.presenter.UserPresenter;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.Sp;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.norritra.greenlightpi.view.dialog.ActivtionDialog;
import com.norritra.greenlightpi.view.pop.PopNewLogin;

import java.util.HashMap;

import org.hg.library.view.HGNetworkImageView;
import org.hg.library.view.HGRoundRectBgFrameLayout;

public class NewMyFragment extends BaseFragment {

    /**
     * Set to the instance in initCreat, so it points at the most recently created fragment of this
     * type; each new instance overwrites it and nothing in this class clears it.
     */
    public static NewMyFragment newMyFragment;

    @BindView(R.id.iv_user_head)
    HGNetworkImageView iv_user_head;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.dot_news)
    HGRoundRectBgFrameLayout dot_news;

    @Override
    protected int getContentView() {
        return R.layout.fragment_new_my;
    }

    @Override
    protected void initCreat() {
        newMyFragment = this;
    }


    @Override
    public void onResume() {
        super.onResume();
        // A user id of 0 is treated as signed out throughout this class. The detail fetch runs
        // only for a signed-in user, so the signed-out branch also hides any unread dot that an
        // earlier fetch may have shown.
        if (getUserIds() != 0) {
            iv_user_head.loadNetworkImage(Sp.getUserHeader());
            tv_phone.setText(BaseUtil.getMixPhone(Sp.getUserPhone()));
            loadData();
        } else {
            BaseUtil.changeHeaderDefaul(iv_user_head, 1);
            tv_phone.setText("点击登录");
            dot_news.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // Requests the full user details and caches each field through Sp setters before touching
        // the dot. The dot reads the unread count back from Sp rather than from the response, so
        // the setters must run first.
        UserPresenter.getUserDetail(getUserIds(), new ChildResponseCallback<LzyResponse<GetUserInfoModel>>() {
            @Override
            public void onSucess(LzyResponse<GetUserInfoModel> response) {
                // The reply can arrive after the fragment has left its activity; returning early
                // skips both the cache writes and the work on its views.
                if (isDetached() || !isAdded()) {
                    return;
                }
                Sp.setUserDetail(response.Data);
                Sp.setCurrentIntegral(response.Data.getCardIntegral());
                Sp.setFansCount(response.Data.getFansCount());
                Sp.setFollowersCount(response.Data.getFollowsCount());
                Sp.setUnreadMsgCount(response.Data.getMessageCount());
                Sp.setIsActivation(response.Data.getIsActivation());
                Sp.setBoxVoucher(response.Data.getBoxVoucher());
                // Example: a stored unread count of 3 shows the dot, while 0 or a negative count
                // hides it.
                dot_news.setVisibility(Sp.getUnreadMsgCount() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFilure(String message) {
                if (isDetached() || !isAdded()) {
                    return;
                }
            }

            @Override
            public void onError(MsgModel msg, BaseDataModel baseModel) {
                // Only after the attachment check does the inherited error handling run, so a
                // detached fragment reports nothing.
                if (isDetached() || !isAdded()) {
                    return;
                }
                super.onError(msg, baseModel);
            }
        });
    }

    /**
     * Every target except settings needs a signed-in user and otherwise opens the login popup and
     * returns without navigating. tv_phone shares the avatar's branch, so tapping either the text
     * or the image opens personal info.
     */
    @OnClick({R.id.btn_settings, R.id.btn_news, R.id.iv_user_head, R.id.lin_wdly, R.id.rel_wdsc,
            R.id.rel_wdkc, R.id.rel_coupon, R.id.img_activtion, R.id.rel_family, R.id.tv_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_settings:
                enterActivity(SettingActivity.class);
                break;
            case R.id.btn_news:
                if (getUserIds() == 0) {
                    showLoginPop();
                    return;
                }
                enterActivity(MessageCenterActivity.class);
                break;
            case R.id.iv_user_head:
            case R.id.tv_phone:
                if (getUserIds() == 0) {
                    showLoginPop();
                    return;
                }
                enterActivity(PersonInfoActivity.class);
                break;
            case R.id.lin_wdly:  //我的乐园
                if (getUserIds() == 0) {
                    showLoginPop();
                    return;
                }
                // Relies on the activation flag cached by loadData or set by activtion. A value of
                // 0 shows a toast instead of opening the park screen.
                if (Sp.getIsActivation() == 0) {
                    BamToast.show("您的账户还未开通独角兽乐园!");
                    return;
                }
                enterActivity(MyParkActivity.class);
                break;
            case R.id.rel_wdsc:  //我的收藏
                if (getUserIds() == 0) {
                    showLoginPop();
                    return;
                }
                enterActivity(MyCollectActivity.class);
                break;
            case R.id.rel_wdkc:  //我的购买
                if (getUserIds() == 0) {
                    showLoginPop();
                    return;
                }
                enterActivity(MyBuyLessonActivity.class);
                break;

            case R.id.rel_coupon:  //礼品优惠券
                if (getUserIds() == 0) {
                    showLoginPop();
                    return;
                }
                // The balance extra is whatever box voucher value was last written to Sp, normally
                // by the most recent detail fetch.
                startActivity(new Intent(ct, CashCouponActivity.class).putExtra("balance", Sp.getBoxVoucher()));
                break;
            case R.id.img_activtion:  //激活
                if (getUserIds() == 0) {
                    showLoginPop();
                    return;
                }
                new ActivtionDialog(ct).show();
                break;
            case R.id.rel_family:  //家庭圈
                if (getUserIds() == 0) {
                    showLoginPop();
                    return;
                }
                enterActivity(ChoiseFamilyActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 登录弹出框
     */
    private void showLoginPop() {
        // Opens the login popup with false and this fragment's class name as arguments; it is
        // called from every guarded click branch.
        new PopNewLogin(ct, false, "NewMyFragment").showPopupWindow();
    }

    /**
     * Shows the waiting indicator, then posts the user id, phone and guidStr as a JSON body. The
     * SMS code is added only when smsCode is non-null, so a null code omits the key rather than
     * sending null. Every callback dismisses the indicator first, so the indicator is cleared on
     * any outcome.
     */
    public void activtion(String phone, String guidStr, String smsCode) {
        WaitingUtil.getInstance().show(ct);
        HashMap map = new HashMap<>();
        map.put("userId", getUserIds());
        map.put("phone", phone);
        map.put("guidStr", guidStr);
        if (smsCode != null) {
            map.put("smsCode", smsCode);
        }
        HttpLoader.getInstance(ct).post(BaseUtil.getUrL("api/BoxApi/AppActivityBox"), BaseUtil.getJsonBody(map),
                new ChildResponseCallback<LzyResponse>() {
                    @Override
                    public void onSucess(LzyResponse response) {
                        WaitingUtil.getInstance().diss();
                        BamToast.show(response.Msg.message);
                        // Marks the account activated locally without refetching, so the park row
                        // opens on the next tap.
                        Sp.setIsActivation(1);
                    }

                    @Override
                    public void onError(MsgModel model, BaseDataModel model1) {
                        WaitingUtil.getInstance().diss();
                        // Runs the inherited error handling and then also shows the server's
                        // message as a toast.
                        super.onError(model, model1);
                        BamToast.show(model.message);
                    }

                    @Override
                    public void onFilure(String message) {
                        WaitingUtil.getInstance().diss();
                        // A transport failure only shows its message; nothing in Sp changes.
                        BamToast.show(message);
                    }
                });
    }

}
