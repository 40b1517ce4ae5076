/*
 * Shows the user's stored points balance, lets them type an amount to withdraw and submits it
 * through VIPPresenter.withdraw. The balance is read from Sp rather than fetched here. After a
 * successful call, the local balance is reduced by the withdrawn amount, a success dialog appears
 * and the views are redrawn. Clicks reach onClick through the companion binding class, which
 * routes the withdraw button, the title-bar right text and the withdraw-all view there. A
 * withdrawal needs at least 100 points, both in the balance and in the entered amount.
 */
package com.norritra.greenlightpi.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.dialog.WithdrawSuccessDialog;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.http.SimpleResponseCallback;
import com.norritra.greenlightpi.presenter.VIPPresenter;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.NumberUtil;
import com.norritra.greenlightpi.utils.Sp;
import com.norritra.greenlightpi.utils.WaitingUtil;

import org.hg.library.view.HGRoundRectBgTextView;

public class MyIntegralActivity extends BaseActivity {


    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_integral;
    }

    /**
     * Static launcher, so callers only need a Context to open this screen.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyIntegralActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.et_withdraw_amount)
    EditText et_withdraw_amount;       //提现积分输入框
    @BindView(R.id.tv_current_integral)
    TextView tv_current_integral;   //当前积分文本
    @BindView(R.id.btn_withdraw)
    HGRoundRectBgTextView btn_withdraw;    //提现按钮

    @Override
    protected String setBarTitle() {
        return getString(R.string.my_integral);
    }


    @Override
    public void initCreat() {
        setBarTitleRight("积分明细");
        tv_bar_right.setTextColor(ContextCompat.getColor(ct, R.color.main_color));
        underline_of_title_bar.setVisibility(View.INVISIBLE);
        // Runs once at creation so the balance text and button colour match Sp before any click.
        refreshViews();
    }

    /**
     * Shows the stored balance and turns the withdraw button grey when it is below 100; for
     * example, a balance of 80 greys the button while 120 leaves its colour unchanged.
     */
    private void refreshViews() {
        tv_current_integral.setText(String.valueOf(Sp.getCurrentIntegral()));
        if (Sp.getCurrentIntegral() < 100) {
            btn_withdraw.setSolidColorResourceId(R.color.gray_d1d1d1);
        }
    }

    @OnClick({R.id.btn_withdraw, R.id.tv_bar_right, R.id.btn_withdraw_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bar_right:
                IntegralDetailActivityNew.startActivity(ct);
                break;
            case R.id.btn_withdraw:
                // Same 100-point threshold as the grey button, so a click with a low balance does
                // nothing and shows no message.
                if (Sp.getCurrentIntegral() < 100) {
                    return;
                }
                // 0 is passed as the fallback value, so an empty field ends at the 100-point
                // minimum check below.
                int integral = NumberUtil.parseInt(et_withdraw_amount.getText().toString().trim(), 0);
                // The balance check runs before the minimum check: with a balance of 150, entering
                // 200 shows the insufficient-points message, and entering 50 shows the minimum
                // message.
                if (integral > Sp.getCurrentIntegral()) {
                    BamToast.show("积分不足");
                    return;
                }
                if (integral < 100) {
                    BamToast.show("最低100积分起提");
                    return;
                }
                withdraw(integral);
                break;
            case R.id.btn_withdraw_all:
                // Only fills the input with the whole balance; the user still has to press
                // withdraw to submit it.
                et_withdraw_amount.setText(String.valueOf(Sp.getCurrentIntegral()));
                break;
        }
    }

    /**
     * A waiting indicator covers the request, and both callbacks dismiss it before showing their
     * result.
     */
    private void withdraw(final int integral) {
        WaitingUtil.getInstance().show(this);
        VIPPresenter.withdraw(getUserIds(), integral, new SimpleResponseCallback<LzyResponse<Object>>() {
            @Override
            public void onSucess(LzyResponse<Object> response) {
                refreshViews();
                // The balance is updated locally from the requested amount, not from the response
                // body; for example, 350 minus a 200 withdrawal stores 150.
                Sp.setCurrentIntegral(Sp.getCurrentIntegral() - integral);
                WaitingUtil.getInstance().diss();
                new WithdrawSuccessDialog(ct).show();
                // This second refresh is the one that shows the reduced balance written just
                // above.
                refreshViews();
            }

            @Override
            public void onFilure(String msg) {
                WaitingUtil.getInstance().diss();
                BamToast.show(msg);
            }
        });
    }
}
