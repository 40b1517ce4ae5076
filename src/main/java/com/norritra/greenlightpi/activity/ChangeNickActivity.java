/*
 * Edits the user's nickname. The current value comes from the launching intent's "bundle" extra,
 * the clear icon empties the field, and submit sends non-empty text as "nikename" with the user id
 * to the same personal-update endpoint the introduction screen uses. A successful reply shows the
 * server's message and closes the screen.
 */
package com.norritra.greenlightpi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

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
import com.norritra.greenlightpi.utils.StatusBarUtils;
import com.norritra.greenlightpi.utils.WaitingUtil;

import java.util.HashMap;

public class ChangeNickActivity extends BaseActivity {
    @BindView(R.id.edit_name)
    EditText edit_name;
    private String nickName;

    @Override
    public void initCreat() {
        nickName = getIntent().getBundleExtra("bundle").getString("nickName");
        edit_name.setText(nickName);
    }

    @Override
    protected String setBarTitle() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_change_nickname;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar styling is applied after super.onCreate returns.
        StatusBarUtils.whiteStatusBarOrMainColor(getActivity());
    }

    @OnClick({R.id.tv_cancel, R.id.tv_submit, R.id.img_clean})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.img_clean:
                edit_name.setText("");
                break;
            case R.id.tv_submit:
                // Only an exactly empty string is refused; text made only of spaces is sent.
                if (edit_name.getText().toString().equals("")) {
                    BamToast.show("昵称不能为空");
                    return;
                }
                uploadNick(edit_name.getText().toString());
                break;
        }
    }

    public void uploadNick(String name) {
        WaitingUtil.getInstance().show(ct);
        HashMap map = new HashMap<>();
        // The server key is spelled "nikename" here; the body is built from this map by
        // BaseUtil.getJsonBody.
        map.put("nikename", name);
        map.put("userId", getUserIds());
        HttpLoader.getInstance(ct).post(BaseUtil.getUrL("api/PersonalCenterApi/UpdatePersonal"),
                BaseUtil.getJsonBody(map),
                new ChildResponseCallback<LzyResponse>() {
                    @Override
                    public void onSucess(LzyResponse response) {
                        WaitingUtil.getInstance().diss();
                        BamToast.show(response.Msg.message);
                        // The screen closes only after the server accepts the change, so a failed
                        // request keeps the edited text in place for another try.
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
