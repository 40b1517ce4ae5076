/*
 * Shows a fixed withdrawal-success message whose confirm button closes it. Touching outside the
 * dialog does not close it, but cancelling, such as with the back key, still does. initData has
 * nothing to load.
 */
package com.norritra.greenlightpi.dialog;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseDialog;

/**
 * <p>描述：提现成功Dialog</p>
 */
public class WithdrawSuccessDialog extends BaseDialog {

    public WithdrawSuccessDialog(Context context) {
        super(context);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.dialog_withdraw_success;
    }

    @Override
    protected void initData() {

    }

    /**
     * The switch handles only btn_confirm, the one id this method is bound to.
     */
    @OnClick(R.id.btn_confirm)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                dismiss();
                break;
        }
    }
}
