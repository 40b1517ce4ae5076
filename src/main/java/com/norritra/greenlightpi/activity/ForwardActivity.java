/*
 * Forwards an article with a user comment. startActivity puts the article id, title, image path
 * and module type into intent extras. initCreat reads those extras back and shows the image and
 * title. The send button posts the comment with the article id, user id and module type as JSON,
 * and closes the screen on success.
 */
package com.norritra.greenlightpi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.norritra.greenlightpi.utils.ExtraUtil;
import com.norritra.greenlightpi.utils.StatusBarUtils;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;

import java.util.HashMap;
import java.util.Map;

public class ForwardActivity extends BaseActivity {

    @BindView(R.id.edit_content)
    EditText edit_content;
    /**
     * Filled from intent extras in initCreat; all four are later sent, or shown, as read.
     */
    private int mArticleId;
    private String mTitle;
    private int mModuleType;
    private String mPath;
    @BindView(R.id.img_path)
    ImageView img_path;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_forward;
    }

    @Override
    protected String setBarTitle() {
        // No bar title is supplied; this screen handles its own back control in onClick.
        return null;
    }

    /**
     * The extra keys must match those read in initCreat; the title travels under "getTitle".
     */
    public static void startActivity(Context context, int articleId, String getTitle, String path,int moduleType) {
        Intent intent = new Intent(context, ForwardActivity.class);
        intent.putExtra("articleId", articleId);
        intent.putExtra("getTitle", getTitle);
        intent.putExtra("path", path);
        intent.putExtra("moduleType", moduleType);
        context.startActivity(intent);
    }

    @Override
    public void initCreat() {
        Intent intent = getIntent();
        // Missing extras fall back to 0 for the numbers and "" for the strings, so an empty path
        // reaches the image loader unchanged.
        mArticleId = ExtraUtil.getIntExtra(intent, "articleId", 0);
        mModuleType = ExtraUtil.getIntExtra(intent, "moduleType", 0);
        mTitle = ExtraUtil.getStringExtra(intent, "getTitle", "");
        mPath = ExtraUtil.getStringExtra(intent, "path", "");
        XUtilsImageUtils.display(img_path,mPath);
        tv_title.setText(mTitle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar styling is applied after super.onCreate.
        StatusBarUtils.whiteStatusBarOrMainColor(getActivity());
    }

    @OnClick({R.id.img_back_im, R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back_im:
                finish();
                break;
            case R.id.tv_send:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        // Only a completely empty comment is rejected.
        if (edit_content.getText().toString().equals("")) {
            BamToast.show("内容不能为空");
            return;
        }
        WaitingUtil.getInstance().show(ct);
        // The map is serialized to a JSON body by BaseUtil.getJsonBody.
        Map<String, Object> map = new HashMap<>();
        map.put("articleId", mArticleId);
        map.put("userId", getUserIds());
        map.put("content", edit_content.getText().toString());
        map.put("moduleType", mModuleType);
        HttpLoader.getInstance(ct).post(BaseUtil.getUrL("api/ContentApi/TranspondQuestion"), BaseUtil.getJsonBody(map), new ChildResponseCallback<LzyResponse>() {
            @Override
            public void onSucess(LzyResponse response) {
                WaitingUtil.getInstance().diss();
                // The toast shows the server's own message before the screen closes.
                BamToast.show(response.Msg.message);
                finish();
            }


            @Override
            public void onError(MsgModel msgModel, BaseDataModel baseDataModel) {
                super.onError(msgModel, baseDataModel);
                // The waiting dialog is closed on both error paths, so it does not stay on screen
                // after a failure.
                WaitingUtil.getInstance().diss();
                BamToast.show(msgModel.message);
            }

            @Override
            public void onFilure(String message) {
                WaitingUtil.getInstance().diss();
                BamToast.show(message);
            }
        });

    }

}
