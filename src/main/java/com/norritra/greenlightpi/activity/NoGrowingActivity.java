/*
 * Lets the user invite another person to bind by phone number. initCreat picks one of two display
 * names from the stored user sex and uses it in the heading and the input hint. The confirm button
 * rejects empty input, then calls bindother, which sends userId and phone to the UserBind
 * endpoint. Depending on how many GetBabyInfoModel records come back, the screen does nothing,
 * opens ComfirmBabyActivity with the full list, or shows a BandDialog for the first record.
 * onResume moves on to BindSuccessActivity if that dialog is still showing.
 */
package com.norritra.greenlightpi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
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
import com.norritra.greenlightpi.model.GetBabyInfoModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BandDialog;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.ExtraUtil;
import com.norritra.greenlightpi.utils.LogUtil;
import com.norritra.greenlightpi.utils.Sp;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.blankj.utilcode.util.ToastUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class NoGrowingActivity extends BaseActivity {

    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.sure)
    Button sure;

    /**
     * Starts this screen for a result; canBack decides whether the skip link is shown.
     */
    public static void startActivitForResult(Activity context, boolean canBack, int requestCode) {
        Intent intent = new Intent(context, NoGrowingActivity.class);
        intent.putExtra("flag", canBack);
        context.startActivityForResult(intent, requestCode);
    }

    @BindView(R.id.tv_nobind)
    TextView tvNobind;
    @BindView(R.id.tv_baby)
    TextView tv_baby;

    @Override
    protected int getContentViewId() {
        return R.layout.bindpage_main;
    }

    @Override
    protected String setBarTitle() {
        return getString(R.string.bind_other);
    }

    private String mOtherName;

    @Override
    public void initCreat() {
        // Defaults to true when the extra is absent, so a plain start shows the skip link.
        boolean isCanBack = ExtraUtil.getBooleanExtra(getIntent(), "flag", true);
        tvNobind.setVisibility(isCanBack ? View.VISIBLE : View.GONE);
        // Wrapping the label in u tags renders it underlined.
        tvNobind.setText(Html.fromHtml("<u>" + getString(R.string.no_bind) + "</u>"));
        // A sex value of 1 selects the first name; any other value selects the second.
        if (Sp.getUserSex() == 1) {
            mOtherName = "宝妈";
        } else {
            mOtherName = "宝爸";
        }
        tv_baby.setText(String.format("邀请%s与你", mOtherName));
        // mHintText has one %s slot, filled with the chosen name; the empty-input toast uses the
        // same text.
        phone.setHint(String.format(mHintText, mOtherName));
    }

    @OnClick({R.id.sure, R.id.tv_nobind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure:
                // Only an exact empty string is rejected here; any other text is sent as the phone
                // value.
                if (phone.getText().toString().equals("")) {
                    ToastUtils.showShort(String.format(mHintText, mOtherName));
                    return;
                }
                bindother();
                break;
            // Skip path: opens BabyGrowthImprintActivity and closes this screen.
            case R.id.tv_nobind:
                BabyGrowthImprintActivity.startActivity(ct);
                finish();
                break;
        }
    }

    /**
     * Kept as a field so the dialog's own listeners and onResume can reach the dialog shown after
     * a lookup.
     */
    BandDialog confirmDialog;

    public void bindother() {
        WaitingUtil.getInstance().show(ct);
        // BaseUtil.getUrl builds the request URL from this map; userId becomes a string through
        // concatenation.
        HashMap map = new HashMap<>();
        map.put("userId", "" + getUserIds());
        map.put("phone", phone.getText().toString());
        HttpLoader.getInstance(ct).get(BaseUtil.getUrl("api/PersonalCenterApi/UserBind", map), new ChildResponseCallback<LzyResponse<List<GetBabyInfoModel>>>() {
            @Override
            public void onSucess(LzyResponse<List<GetBabyInfoModel>> response) {
                WaitingUtil.getInstance().diss();
                LogUtil.E("result====" + response.Data.size());

                // Result sizes: 0 returns with no further UI; more than 3 passes the whole list
                // and the phone to ComfirmBabyActivity and finishes; 1 to 3 shows the dialog for
                // the first record only. For example, 2 records show the dialog with the first
                // record's nickname.
                if (response.Data.size() == 0) {
                    return;
                } else if (response.Data.size() > 3) {
                    Bundle bundle = new Bundle();
                    // The Bundle needs a Serializable, so this cast depends on Data's runtime list
                    // type.
                    bundle.putSerializable("GetBabyInfoModel", (Serializable) response.Data);
                    bundle.putString("phone", phone.getText().toString());
                    enterActivity(ComfirmBabyActivity.class, bundle);
                    finish();
                } else {
                    confirmDialog = new BandDialog(NoGrowingActivity.this, phone.getText().toString(), getUserIds() + "", response.Data.get(0).getNikename());
                    confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    confirmDialog.show();
                    confirmDialog.setClicklistener(new BandDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {

                            confirmDialog.dismiss();
                        }

                        @Override
                        public void doCancel() {
                            confirmDialog.dismiss();
                        }
                    });
                }
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel baseDataModel) {
                super.onError(msgModel, baseDataModel);
                BamToast.show(msgModel.message);
            }

            @Override
            public void onFilure(String message) {
                WaitingUtil.getInstance().diss();
                BamToast.show(message);
            }
        });
    }

    /**
     * Format template with a single %s slot for the other person's display name.
     */
    private String mHintText = "请输入%s手机号";

    @Override
    protected void onResume() {
        // A dialog that is still showing when the activity resumes sends the user on to
        // BindSuccessActivity and closes this screen. Dismissing the dialog through either button
        // stops it from showing, so this path is not taken afterwards.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            Intent intent = new Intent();
            intent.setClass(NoGrowingActivity.this, BindSuccessActivity.class);
            startActivity(intent);
            finish();
        }
        super.onResume();
    }
}
