/*
 * Shows the result of an authentication submission. A status of "authenticatFailure" shows the
 * failure icon, the remarks text and a retry button; any other status shows the submitted,
 * awaiting-review state. Retry just finishes the screen.
 */
package com.norritra.greenlightpi.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;

public class AuthResultActivity extends BaseActivity {

    @BindView(R.id.img_statue)
    ImageView img_statue;
    @BindView(R.id.tv_statue1)
    TextView tv_statue1;
    @BindView(R.id.tv_statue2)
    TextView tv_statue2;
    @BindView(R.id.tv_again)
    TextView tv_again;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_auth_result;
    }

    @Override
    protected String setBarTitle() {
        return "提示";
    }

    @Override
    public void initCreat() {
        // The status key must be present in the bundle, because equals is called on it directly.
        if (getIntent().getBundleExtra("bundle").getString("getAuthenticationStatus").equals("authenticatFailure")) {
            img_statue.setImageResource(R.mipmap.icon_renzhen_faile);
            tv_again.setVisibility(View.VISIBLE);
            tv_statue1.setText("认证失败");
            // The remarks from the launching bundle are shown only in the failure case.
            tv_statue2.setText(getIntent().getBundleExtra("bundle").getString("remarks"));
        } else {
            img_statue.setImageResource(R.mipmap.icon_renzhen_success);
            tv_statue1.setText("提交成功！");
            tv_statue2.setText("等待工作人员审核中");
        }
    }

    @OnClick(R.id.tv_again)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_again:
                // Finishing returns to the previous screen, where the user can submit again.
                finish();
                break;
        }
    }
}
