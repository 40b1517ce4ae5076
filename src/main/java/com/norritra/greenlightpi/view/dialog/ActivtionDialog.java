/*
 * Shows a two-panel activation dialog. The first panel either starts activation for the current
 * user or switches to the second panel, where the user enters a phone number and SMS code to
 * activate for someone else. The second panel can also request that code from the server. Both
 * activation paths end by opening ScaningActivity and dismissing the dialog. The constructor
 * context is kept for toasts, strings and activity launches, and must be an Activity when a code
 * is requested.
 */
package com.norritra.greenlightpi.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.newactive.ScaningActivity;
import com.norritra.greenlightpi.base.BaseDialog;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.CountDownTimerUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.norritra.greenlightpi.utils.Sp;
import com.norritra.greenlightpi.utils.WaitingUtil;

import java.util.HashMap;
import java.util.Map;

public class ActivtionDialog extends BaseDialog {

    /**
     * Label tapped to request an SMS code; it is also handed to the countdown once a send
     * succeeds.
     */
    @BindView(R.id.tv_getcode)
    TextView tv_getcode;
    /**
     * First panel, holding the two activation choices; it is hidden when the second panel is
     * shown.
     */
    @BindView(R.id.lin_main)
    LinearLayout lin_main;
    @BindView(R.id.lin_main1)
    LinearLayout lin_main1;
    @BindView(R.id.edit_phone)
    EditText edit_phone;
    @BindView(R.id.edit_code)
    EditText edit_code;
    private Context context;

    public ActivtionDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Taps outside the dialog are ignored, so it closes only through the dismiss buttons or a
     * completed action.
     */
    @Override
    protected void initData() {
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.dialog_activtion;
    }


    @OnClick({R.id.tv_diss, R.id.tv_diss1, R.id.tv_herself_active, R.id.tv_myself_active, R.id.tv_her_active, R.id.tv_getcode})
    public void onClick(View view) {
        switch (view.getId()) {
            // Swaps panels in place: the first panel is gone and the phone/code panel becomes
            // visible, without dismissing.
            case R.id.tv_herself_active:
                lin_main.setVisibility(View.GONE);
                lin_main1.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_myself_active:
                // A stored activation flag of 1 only shows a toast and leaves the dialog open; any
                // other value opens the scan screen with no extras and closes.
                if (Sp.getIsActivation() == 1) {
                    BamToast.show("您已激活独角兽乐园!");
                } else {
                    context.startActivity(new Intent(context, ScaningActivity.class));
                    dismiss();
                }
                break;
            case R.id.tv_her_active:
                goHerActivt();
                break;
            case R.id.tv_getcode:
                // The phone is checked for empty first and then for format; the first check that
                // fails shows its toast and returns before any request.
                String phone = edit_phone.getText().toString();
                if (phone.equals("")) {
                    BamToast.show(context.getString(R.string.phone_empty));
                    return;
                }
                if (!RegexUtils.isMobileExact(phone)) {
                    BamToast.show(context.getString(R.string.phone_unvali));
                    return;
                }
                sendSMS(phone);
                break;
            case R.id.tv_diss:
            case R.id.tv_diss1:
                dismiss();
                break;

        }
    }

    /**
     * Checks the input in a fixed order: empty phone, then phone format via
     * RegexUtils.isMobileExact, then empty code. Only when all pass is the scan screen opened,
     * with the phone and code as extras named "phone" and "code". The code's format is not
     * checked, so any non-empty text is passed on.
     */
    private void goHerActivt() {
        String phone = edit_phone.getText().toString();
        String code = edit_code.getText().toString();
        if (phone.equals("")) {
            BamToast.show(context.getString(R.string.phone_empty));
            return;
        }
        if (!RegexUtils.isMobileExact(phone)) {
            BamToast.show(context.getString(R.string.phone_unvali));
            return;
        }
        if (code.equals("")) {
            BamToast.show(context.getString(R.string.code_empty));
            return;
        }
        context.startActivity(new Intent(context, ScaningActivity.class).putExtra("phone", phone).putExtra("code", code));
        dismiss();
    }

    /**
     * Sends a GET request built by BaseUtil.getUrl from the SMS path and a fixed smsType plus the
     * phone. The context is cast to Activity for the waiting indicator, so a non-Activity context
     * throws ClassCastException here.
     */
    public void sendSMS(String phone) {
        WaitingUtil.getInstance().show((Activity) context);
        Map<String, Object> raw = new HashMap<>();
        raw.put("smsType", "10");
        raw.put("phone", phone);
        HttpLoader.getInstance(context).get(BaseUtil.getUrl("api/SmsApi/SmsCodeSend", raw), new ChildResponseCallback<LzyResponse>() {

            @Override
            public void onSucess(LzyResponse response) {
                // On success the waiting indicator is closed, the server message is shown, and a
                // countdown of 60000 ms in 1000 ms steps is started on the get-code label.
                WaitingUtil.getInstance().diss();
                BamToast.show(response.Msg.message);
                new CountDownTimerUtils(tv_getcode, 60000, 1000).start();
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel errorDataModel) {
                super.onError(msgModel, errorDataModel);
                BamToast.show(msgModel.message);

            }

            // The failure flag string is shown as-is after the waiting indicator is closed.
            @Override
            public void onFilure(String flag) {
                WaitingUtil.getInstance().diss();
                BamToast.show(flag);

            }

        });
    }


}
