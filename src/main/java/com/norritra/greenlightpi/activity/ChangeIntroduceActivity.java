/*
 * Edits the user's short profile introduction, capped at 20 characters. initCreat loads the
 * current text from the launching intent's "bundle" extra into the field and the counter, and
 * MaxLengthWatcher keeps the counter in step and truncates anything past 20. Submitting non-empty
 * text posts it as "resume" together with the user id, and a successful reply shows the server's
 * message and closes the screen.
 */
package com.norritra.greenlightpi.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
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
import com.norritra.greenlightpi.utils.StatusBarUtils;
import com.norritra.greenlightpi.utils.WaitingUtil;

import java.util.HashMap;

public class ChangeIntroduceActivity extends BaseActivity {
    @BindView(R.id.edit_introduce)
    EditText edit_introduce;
    @BindView(R.id.tv_limit)
    TextView tv_limit;
    private String introduce;

    @Override
    public void initCreat() {
        introduce = getIntent().getBundleExtra("bundle").getString("introduce");
        edit_introduce.setText(introduce);
        // Counter shows the current length over the 20-character cap.
        tv_limit.setText(introduce.length() + "/20");
        edit_introduce.addTextChangedListener(new MaxLengthWatcher());
    }

    @Override
    protected String setBarTitle() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_change_introduce;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar styling is applied after super.onCreate returns.
        StatusBarUtils.whiteStatusBarOrMainColor(getActivity());
    }

    /**
     * Reads the field directly rather than the CharSequence argument; on overflow it rewrites the
     * text, which fires onTextChanged again with a length of exactly 20, so the second pass only
     * updates the counter.
     */
    public class MaxLengthWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Editable editable = edit_introduce.getText();
            int len = editable.length();
            tv_limit.setText(len + "/20");
            if (len > 20) {
                // Cursor end is taken before setText, because setText replaces the Editable and
                // loses the old selection.
                int selectEndIndex = Selection.getSelectionEnd(editable);
                String str = editable.toString();
                edit_introduce.setText(str.substring(0, 20));
                editable = edit_introduce.getText();
                int newLen = editable.length();
                // Worked case: pasting until the length is 23 with the cursor at 23 cuts the text
                // to 20, and the cursor is clamped from 23 to 20.
                if (selectEndIndex > newLen) {
                    selectEndIndex = editable.length();
                }
                Selection.setSelection(editable, selectEndIndex);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_submit:
                // Only an exactly empty string is refused; text made only of spaces is sent.
                if (edit_introduce.getText().toString().equals("")) {
                    BamToast.show("简介不能为空");
                    return;
                }
                uploadNick(edit_introduce.getText().toString());
                break;
        }
    }

    /**
     * Posts a JSON body to the personal-update endpoint; only the success path hides the waiting
     * dialog and finishes.
     */
    public void uploadNick(String introduce) {
        WaitingUtil.getInstance().show(ct);
        HashMap map = new HashMap<>();
        map.put("resume", introduce);
        map.put("userId", getUserIds());
        HttpLoader.getInstance(ct).post(BaseUtil.getUrL("api/PersonalCenterApi/UpdatePersonal"),
                BaseUtil.getJsonBody(map),
                new ChildResponseCallback<LzyResponse>() {
                    @Override
                    public void onSucess(LzyResponse response) {
                        WaitingUtil.getInstance().diss();
                        BamToast.show(response.Msg.message);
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
