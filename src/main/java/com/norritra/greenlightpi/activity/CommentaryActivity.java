/*
 * Collects a star rating and a text comment for a course and sends them to the server. The static
 * startActivityForResult passes the FInstructorModel as a JSON string, and initCreat parses it
 * back, so the two must stay in step. Each rating change runs refreshViews, which stores the
 * whole-star count in temp and updates the count and caption labels. Submitting reads temp and the
 * edit text and sends a GET with the values as query parameters. On success it returns RESULT_OK
 * so the caller can refresh.
 */
package com.norritra.greenlightpi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.Convert;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.FInstructorModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.StatusBarUtils;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.Locale;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class CommentaryActivity extends BaseActivity {
    /**
     * Whole-star rating as a string, written only by refreshViews and read by putMessage as the
     * score; it holds "0" right after initCreat.
     */
    String                    temp;
    @BindView(R.id.tv_cancle)
    TextView                  tvCancle;
    @BindView(R.id.tv_submit)
    TextView                  tvSubmit;
    @BindView(R.id.tv_count)
    TextView                  tvCount;
    @BindView(R.id.material_rating_bar)
    MaterialRatingBar         material_rating_bar;
    @BindView(R.id.tv_text)
    TextView                  tvText;
    @BindView(R.id.edit_content)
    EditText                  editContent;
    private   FInstructorModel fInstructorModel;

    @Override
    protected int getContentViewId() {
        return R.layout.commentary_main;
    }

    @Override
    protected String setBarTitle() {
        return null;
    }

    /**
     * The model travels as JSON via Convert rather than as a Serializable extra, which is why
     * initCreat reads a string extra.
     */
    public static void startActivityForResult(Activity activity, FInstructorModel model, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("fInstructorModel", Convert.toJson(model));
        intent.setClass(activity, CommentaryActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    public void initCreat() {
        fInstructorModel = Convert.fromJson(getIntent().getStringExtra("fInstructorModel"), FInstructorModel.class);
        // The bar allows five stars and starts at zero, so the user must pick a rating before
        // putMessage will send anything.
        material_rating_bar.setNumStars(5);
        material_rating_bar.setRating(0f);
        material_rating_bar.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                refreshViews();
            }
        });
        // Runs once up front so temp and the labels hold the zero state before any rating change.
        refreshViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.whiteStatusBarOrMainColor(getActivity());
    }

    private void refreshViews() {
        // The cast truncates: 3.5 stars gives 3, temp "3" and the text_3 caption, while 0 clears
        // the caption.
        int dex = (int) material_rating_bar.getRating();
        temp = String.valueOf(dex);
        tvCount.setText(String.format(Locale.getDefault(), "%d", dex));
        switch (temp) {
            case "0":
                tvText.setText("");
                break;
            case "1":
                tvText.setText(getString(R.string.text_1));
                break;
            case "2":
                tvText.setText(getString(R.string.text_2));
                break;
            case "3":
                tvText.setText(getString(R.string.text_3));
                break;
            case "4":
                tvText.setText(getString(R.string.text_4));
                break;
            case "5":
                tvText.setText(getString(R.string.text_5));
                break;

        }
    }

    @OnClick({R.id.tv_cancle, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.tv_submit:
                putMessage();
                break;

        }
    }

    private void putMessage() {
        // Both a zero rating and a temp that was never set fail this check and show the rating
        // prompt instead of sending.
        if (temp != null && !temp.equals("") && !temp.equals("0")) {
            // Only fully empty text is rejected; text of only spaces passes.
            if (editContent.getText().toString().equals("")) {
                BamToast.show("评论不能为空");
                return;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("score", String.valueOf(temp));
            map.put("userId", String.valueOf(getUserIds()));
            map.put("coursesId", String.valueOf(fInstructorModel.getCourses_id()));
            map.put("commentStr", String.valueOf(editContent.getText().toString()));
            // This screen always sends a commentId of 0.
            map.put("commentId", String.valueOf(0));
            HttpLoader.getInstance(ct)
                .get(BaseUtil.getUrl("api/FamilyCoachApi/GiveComment", map),
                     new ChildResponseCallback<LzyResponse>() {
                         @Override
                         public void onSucess(LzyResponse response) {
                             ToastUtils.showShort(response.Msg.message);
                             WaitingUtil.getInstance().diss();
                             // RESULT_OK is what makes CommentActivity reload its page once this
                             // screen finishes.
                             setResult(RESULT_OK);
                             finish();
                         }

                         @Override
                         public void onError(MsgModel msg, BaseDataModel data) {
                             // Every callback path dismisses the shared waiting indicator before
                             // showing its message.
                             WaitingUtil.getInstance().diss();
                             super.onError(msg, data);
                             BamToast.show(msg.message);
                         }

                         @Override
                         public void onFilure(String s) {
                             WaitingUtil.getInstance().diss();
                             BamToast.show(s);
                         }
                     });
        }
        else {
            BamToast.show("评星不能为0");
        }
    }
}
