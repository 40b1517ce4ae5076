/*
 * Shows a seven-day sign-in strip and lets the user sign in for today. initCreat first draws the
 * strip from an empty list, then load fetches the list from the server into mData and redraws it
 * through refreshViews. signIn posts the sign-in, adds today's points to the locally stored total
 * and calls load again, so the strip and totals redraw. mTodayIntegral and mSigned are set only
 * while redrawing, and are read by the click handler and by signIn.
 */
package com.norritra.greenlightpi.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivityWithTransparentTitleBar;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.model.SignInDataModel;
import com.norritra.greenlightpi.model.SignInModel;
import com.norritra.greenlightpi.presenter.SignPresenter;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.DateTimeUtil;
import com.norritra.greenlightpi.utils.Sp;
import com.norritra.greenlightpi.utils.WaitingUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.hg.library.view.HGRoundRectBgFrameLayout;

public class SignActivity extends BaseActivityWithTransparentTitleBar {


    /**
     * Server entries for the strip, in display order. Index i fills slot i, and entries past the
     * seventh are ignored. The list is replaced as a whole on each successful load.
     */
    private List<SignInDataModel> mData = new ArrayList<>();
    @BindView(R.id.tv_today_integral)
    TextView tv_today_integral;
    @BindView(R.id.tv_current_integral)
    TextView tv_current_integral;
    @BindView(R.id.btn_sign)
    HGRoundRectBgFrameLayout btn_sign;
    @BindView(R.id.tv_sign)
    TextView tv_sign;

    /**
     * Each of these arrays holds seven views, one per day slot, indexed 0 to 6 in the same order
     * as mData.
     */
    @BindViews({R.id.tv_date1, R.id.tv_date2, R.id.tv_date3, R.id.tv_date4, R.id.tv_date5, R.id.tv_date6, R.id.tv_date7})
    TextView[] tv_date_arr;
    @BindViews({R.id.iv_signed1, R.id.iv_signed2, R.id.iv_signed3, R.id.iv_signed4, R.id.iv_signed5, R.id.iv_signed6, R.id.iv_signed7})
    ImageView[] iv_signed_arr;
    @BindViews({R.id.tv_integral1, R.id.tv_integral2, R.id.tv_integral3, R.id.tv_integral4, R.id.tv_integral5, R.id.tv_integral6, R.id.tv_integral7})
    TextView[] tv_integral_arr;


    /**
     * Points for today's entry, kept so a successful sign-in can add them to the stored total. It
     * keeps its previous value (0 at start) when no entry is marked as today.
     */
    private int mTodayIntegral;
    /**
     * True once today's entry reports signed in. The sign button then returns without sending a
     * request.
     */
    private boolean mSigned;

    public static void startActivity(Context c) {
        enterActivity(c, SignActivity.class);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sign;
    }

    @Override
    public void initCreat() {

        // Drawn before the request while mData is still empty, so the slots show blank dates, "+0"
        // and the stored total during loading.
        refreshViews();
        load();
    }

    /**
     * Describe:请求签到列表
     */
    private void load() {
        // Each callback path below dismisses this waiting dialog, so any new path must do the
        // same.
        WaitingUtil.getInstance().show(this);
        SignPresenter.getSignList(getUserIds(), new ChildResponseCallback<LzyResponse<SignInModel>>() {
            @Override
            public void onSucess(LzyResponse<SignInModel> response) {
                WaitingUtil.getInstance().diss();
                // Clearing before adding stops a reload after signing in from appending a second
                // copy of the week.
                mData.clear();
                mData.addAll(response.Data.getSignInDataList());
                refreshViews();
            }

            @Override
            public void onFilure(String message) {
                WaitingUtil.getInstance().diss();
                BamToast.show(message);
            }

            @Override
            public void onError(MsgModel msg, BaseDataModel baseMode) {
                super.onError(msg, baseMode);
                WaitingUtil.getInstance().diss();
                BamToast.show(msg.message);
            }
        });
    }

    private void refreshViews() {
        // The total is read from local storage, not from the response, so it already includes
        // points added by signIn.
        tv_current_integral.setText(String.valueOf(Sp.getCurrentIntegral()));
        // Reset to 0 so it stays 0 when no entry matches today.
        tv_today_integral.setText("0");
        int signed_count = 0;


        // Fixed at seven because each view array holds seven views. A shorter list leaves the
        // remaining slots blank.
        for (int i = 0; i < 7; i++) {
            SignInDataModel data = i < mData.size() ? mData.get(i) : null;
            if (data != null) {
                // Counted before the today check, so signed_count covers signed entries from slot
                // 0 through today's slot. For example, slots 0 to 3 all signed with today at slot
                // 3 gives 4.
                if (data.isSignIn())
                    signed_count++;
                tv_date_arr[i].setText(DateTimeUtil.formatDate(data.getTime(), "MM-dd"));
                iv_signed_arr[i].setImageResource(data.isSignIn() ? R.mipmap.ic_check_in_checked : R.mipmap.ic_check_in_unchecked);
                tv_integral_arr[i].setText(String.valueOf("+" + data.getIntegral()));

                // Today's entry is recognised by its time being the literal text 今天 (today) rather
                // than a date. Only that entry sets the button colour, the button label and
                // mSigned.
                if ("今天".equals(data.getTime())) {
                    mTodayIntegral = data.getIntegral();
                    tv_today_integral.setText(String.valueOf(data.getIntegral()));
                    btn_sign.setSolidColorResourceId(data.isSignIn() ? R.color.gray_d1d1d1 : R.color.orange_ffa430);
                    tv_sign.setText(data.isSignIn() ? String.format(Locale.getDefault(), "已连续签到%d天", signed_count) : "今日签到");
                    mSigned = data.isSignIn();
                }

            } else {
                // An empty slot is cleared so values from a previous draw do not remain.
                tv_date_arr[i].setText("");
                iv_signed_arr[i].setImageResource(R.mipmap.ic_check_in_unchecked);
                tv_integral_arr[i].setText(String.valueOf("+" + 0));
            }
        }
    }

    @OnClick({R.id.btn_sign, R.id.btn_integral_details, R.id.btn_sign_rules})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sign://签到
                // Ignores taps once today is signed. Before the first load finishes mSigned is
                // false, so a tap still sends a request.
                if (mSigned){
                    return;
                }
                signIn();
                break;
            case R.id.btn_integral_details://积分明细
                Bundle bundle = new Bundle();
                bundle.putString("amout", String.valueOf(Sp.getCurrentIntegral()));
                enterActivity(IntegralDetailActivity.class, bundle);
                break;
            case R.id.btn_sign_rules://签到规则
                WebViewActivity.startActivity(ct, "签到规则", "http://business.signapp.example/h5/siginRule.html");
                break;
        }
    }

    /**
     * Describe：签到
     */
    private void signIn() {
        WaitingUtil.getInstance().show(ct);
        SignPresenter.sign(getUserIds(), new ChildResponseCallback<LzyResponse<String>>() {
            @Override
            public void onSucess(LzyResponse<String> response) {
                WaitingUtil.getInstance().diss();
                // Adds today's points locally before reloading, so refreshViews shows the new
                // total without a separate request for it.
                Sp.setCurrentIntegral(Sp.getCurrentIntegral() + mTodayIntegral);
                load();
            }

            @Override
            public void onFilure(String message) {
                WaitingUtil.getInstance().diss();
                BamToast.show(message);
            }

            @Override
            public void onError(MsgModel msg, BaseDataModel baseMode) {
                super.onError(msg, baseMode);
                WaitingUtil.getInstance().diss();

                BamToast.show(msg.message);
            }
        });
    }


    @Override
    protected String setBarTitle() {
        return null;
    }
}
