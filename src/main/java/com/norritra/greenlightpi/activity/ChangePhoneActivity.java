/*
 * Changes the account's phone number in two steps driven by the same "next" bar button. In the
 * first step the user requests a code for the current number (smsType 5) and valiOld checks it
 * against ReplacePhoneOneCode; on success isLast is set, the code field is cleared, and the
 * current-number label and its code button are swapped for the new-number field and its own code
 * button. In the second step the user requests a code for the new number (smsType 6) and valiNew
 * sends user id, new number, code and old number to ReplacePhoneNew. Success stores the new number
 * through Sp and closes. All requests are GETs whose parameters BaseUtil.getUrl puts into the URL.
 */
package com.norritra.greenlightpi.activity;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.CountDownTimerUtils;
import com.norritra.greenlightpi.utils.Sp;
import com.norritra.greenlightpi.utils.WaitingUtil;

import java.util.HashMap;

public class ChangePhoneActivity extends BaseActivity {
    @BindView(R.id.tv_cur_phone)
    TextView tv_cur_phone;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_code_new)
    TextView tv_code_new;
    @BindView(R.id.edit_new_phone)
    EditText edit_new_phone;
    @BindView(R.id.edit_code)
    EditText edit_code;
    /**
     * False during the old-number step, true once valiOld succeeds; the bar button picks valiOld
     * or valiNew from it.
     */
    private boolean isLast;

    @Override
    public void initCreat() {
        isLast = false;
        setBarTitleRight("下一步");
        tv_bar_right.setTextColor(ContextCompat.getColor(ct, R.color.main_color));
        // The label holds the stored phone number, which both the first code request and the final
        // oldPhone parameter read back.
        tv_cur_phone.setText(getUserPhone());
    }


    @Override
    protected String setBarTitle() {
        return "更换手机号";
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_change_phone;
    }

    @OnClick({R.id.tv_bar_right, R.id.tv_code, R.id.tv_code_new})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                // Sends the code to the number shown in the label, not to anything the user typed.
                sendSMS(tv_cur_phone.getText().toString());
                break;
            case R.id.tv_code_new:
                if (edit_new_phone.getText().toString().equals("")) {
                    BamToast.show("新手机号码不能为空");
                    return;
                }
                // Only an empty new number is refused before the request; any other text is passed
                // on unchanged.
                sendSMSNew(edit_new_phone.getText().toString());
                break;
            case R.id.tv_bar_right:
                if (isLast) {
                    valiNew();
                } else {
                    valiOld();
                }
                break;
        }
    }


    /**
     * Same request as sendSMS, but with smsType 6 and the countdown running on the new-number code
     * button.
     */
    public void sendSMSNew(String value) {
        WaitingUtil.getInstance().show(ct);
        final HashMap map = new HashMap<>();
        map.put("smsType", "6");
        map.put("phone", value);
        HttpLoader.getInstance(ct).get(BaseUtil.getUrl("api/SmsApi/SmsCodeSend", map), new ChildResponseCallback<LzyResponse>() {
            @Override
            public void onSucess(LzyResponse response) {
                WaitingUtil.getInstance().diss();
                BamToast.show(response.Msg.message);
                // Starts a 60-second countdown ticking each second on the button, and only after
                // the server accepted the send.
                new CountDownTimerUtils(tv_code_new, 60000, 1000).start();
            }

            @Override
            public void onError(MsgModel msg, BaseDataModel data) {
                super.onError(msg, data);
                BamToast.show(msg.message);
            }

            @Override
            public void onFilure(String msg) {
                BamToast.show(msg);
            }
        });
    }

    public void sendSMS(String value) {
        WaitingUtil.getInstance().show(ct);
        final HashMap map = new HashMap<>();
        // smsType 5 is used for the current number, 6 in sendSMSNew for the new one.
        map.put("smsType", "5");
        map.put("phone", value);
        HttpLoader.getInstance(ct).get(BaseUtil.getUrl("api/SmsApi/SmsCodeSend", map), new ChildResponseCallback<LzyResponse>() {
            @Override
            public void onSucess(LzyResponse response) {
                WaitingUtil.getInstance().diss();
                BamToast.show(response.Msg.message);
                new CountDownTimerUtils(tv_code, 60000, 1000).start();
            }

            @Override
            public void onError(MsgModel msg, BaseDataModel data) {
                super.onError(msg, data);
                BamToast.show(msg.message);
            }

            @Override
            public void onFilure(String msg) {
                BamToast.show(msg);
            }
        });
    }

    private void valiOld() {
        if (edit_code.getText().toString().equals("")) {
            BamToast.show("验证码不能为空");
            return;
        }
        HashMap map = new HashMap<>();
        // Sends the stored phone number, which is the same value initCreat put in the label.
        map.put("phone", getUserPhone());
        map.put("code", edit_code.getText().toString());
        WaitingUtil.getInstance().show(ct);
        HttpLoader.getInstance(ct).get(BaseUtil.getUrl("api/PersonalCenterApi/ReplacePhoneOneCode", map),
                new ChildResponseCallback<LzyResponse>() {
                    @Override
                    public void onSucess(LzyResponse response) {
                        WaitingUtil.getInstance().diss();
                        BamToast.show(response.Msg.message);
                        // Clears the field because the same code field takes the second code in
                        // the new-number step.
                        edit_code.setText("");
                        isLast = true;
                        tv_cur_phone.setVisibility(View.GONE);
                        edit_new_phone.setVisibility(View.VISIBLE);
                        tv_code.setVisibility(View.GONE);
                        tv_code_new.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(MsgModel msg, BaseDataModel data) {
                        super.onError(msg, data);
                        BamToast.show(msg.message);
                    }

                    @Override
                    public void onFilure(String msg) {
                        BamToast.show(msg);
                    }
                });
    }

    private void valiNew() {
        if (edit_new_phone.getText().toString().equals("")) {
            BamToast.show("新手机号码不能为空");
            return;
        }
        // The number is checked before the code, so with both empty only the number message
        // appears.
        if (edit_code.getText().toString().equals("")) {
            BamToast.show("验证码不能为空");
            return;
        }
        HashMap map = new HashMap<>();
        map.put("userId", getUserIds());
        map.put("phone", edit_new_phone.getText().toString());
        map.put("code", edit_code.getText().toString());
        // The old number still comes from the label, which keeps its text after being hidden.
        map.put("oldPhone", tv_cur_phone.getText().toString());
        WaitingUtil.getInstance().show(ct);
        HttpLoader.getInstance(ct).get(BaseUtil.getUrl("api/PersonalCenterApi/ReplacePhoneNew", map),
                new ChildResponseCallback<LzyResponse>() {
                    @Override
                    public void onSucess(LzyResponse response) {
                        WaitingUtil.getInstance().diss();
                        BamToast.show(response.Msg.message);
                        // The new number is written through Sp only after the server confirms the
                        // change.
                        Sp.setUserPhone(edit_new_phone.getText().toString());
                        finish();
                    }

                    @Override
                    public void onError(MsgModel msg, BaseDataModel data) {
                        super.onError(msg, data);
                        BamToast.show(msg.message);
                    }

                    @Override
                    public void onFilure(String msg) {
                        BamToast.show(msg);
                    }
                });
    }


}
