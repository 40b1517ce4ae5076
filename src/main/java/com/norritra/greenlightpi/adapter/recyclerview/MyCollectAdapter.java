/*
 * Displays the user's favorites (articles, questions, store content, stores, picture books, albums
 * and courses) with a type label, an image and an optional checkbox for bulk editing. Edit mode
 * comes from the static MyCollectActivity.isEdit flag, read on every bind, while each bean's
 * isCheck holds its own selection. A row tap dispatches on the modular type: articles and
 * questions open their detail screens directly, while courses first fetch full course data from
 * the server.
 */
package com.norritra.greenlightpi.adapter.recyclerview;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.ArticleDetailActivity;
import com.norritra.greenlightpi.activity.MyCollectActivity;
import com.norritra.greenlightpi.activity.QADetailActivity;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.FInstructorModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.model.MyCollectBean;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.Sp;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;

import java.util.List;

import org.hg.library.adapter.BaseRecyclerViewAdapter;
import org.hg.library.adapter.BaseRecyclerViewViewHolder;

public class MyCollectAdapter extends BaseRecyclerViewAdapter<MyCollectBean> {

    /**
     * Host activity, used by the waiting dialog and the HTTP loader in getCourseInfo and as the
     * launch context for the course screen.
     */
    private Activity ct;

    public MyCollectAdapter(Activity activity,List<MyCollectBean> datas) {
        super(datas);
        this.ct = activity;
    }

    @NonNull
    @Override
    public BaseRecyclerViewViewHolder<MyCollectBean> onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    private class MyViewHolder extends BaseRecyclerViewViewHolder<MyCollectBean> implements View.OnClickListener {

        /**
         * These initializers run right after the super constructor has inflated
         * item_collect_article, so each lookup finds a view in this row's layout.
         */
        @NonNull
        TextView tv_title = (TextView) $(R.id.tv_title);
        @NonNull
        TextView tv_des = (TextView) $(R.id.tv_des);
        @NonNull
        ImageView img_path = (ImageView) $(R.id.img_path);
        @NonNull
        ImageView img_check = (ImageView) $(R.id.img_check);
        @NonNull
        View img_check_placeholder;

        @NonNull
        ImageView iv_course_type = (ImageView) $(R.id.iv_course_type);

        public MyViewHolder(@NonNull ViewGroup viewGroup) {
            super(viewGroup, R.layout.item_collect_article);
            // Field initializers have already run by this point, so img_check is set when the
            // listener is attached.
            img_check.setOnClickListener(this);
            img_check_placeholder = $(R.id.img_check_placeholder);
            $(R.id.lin_big).setOnClickListener(this);
        }

        @Override
        protected void refreshViews() {
            // Hidden first, so on a recycled holder only album and course rows, which show it
            // again, display the media-type icon.
            iv_course_type.setVisibility(View.GONE);
            tv_title.setText(item.getTitle());

            // Each listed type sets its own label; any other type sets no text.
            switch (item.getModularType()) {
                case "article":
                    tv_des.setText("文章");
                    break;
                case "questions":
                    tv_des.setText("提问");
                    break;
                case "storeContent":
                    tv_des.setText("内容");
                    break;
                case "store":
                    tv_des.setText("店铺");
                    break;
                case "pictureBook":
                    tv_des.setText("绘本");
                    break;
                case "album":
                case "course":
                    // For albums and courses a non-empty content string replaces the generic
                    // label, and a null or empty one falls back to "课程".
                    tv_des.setText(TextUtils.isEmpty(item.getContent()) ? "课程" : item.getContent());
                    iv_course_type.setVisibility(View.VISIBLE);
                    if (item.getModularType().equals("course")) {
                        iv_course_type.setImageResource(R.mipmap.icon_shipin);
                    } else if (item.getModularType().equals("album")) {
                        iv_course_type.setImageResource(R.mipmap.icon_yinpin);
                    }
                    break;
            }

            // A missing image object passes an empty path to the loader instead of dereferencing
            // null.
            XUtilsImageUtils.display(img_path, item.getImage() != null ? item.getImage().getPath() : "", 3);
            img_check.setImageResource(item.isCheck ? R.mipmap.ic_choose : R.mipmap.ic_choose01);
            // The checkbox and its placeholder always have opposite visibility, so exactly one of
            // the two is shown.
            img_check.setVisibility(MyCollectActivity.isEdit ? View.VISIBLE : View.GONE);
            img_check_placeholder.setVisibility(MyCollectActivity.isEdit ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img_check:
                    // Flips the selection on the bean itself and redraws the whole list, so the
                    // choice survives view recycling and can be read back from the data list.
                    item.isCheck = !item.isCheck;
                    MyCollectAdapter.this.notifyDataSetChanged();
                    break;
                case R.id.lin_big:
                    // Only article, question and course rows act on a tap; album, storeContent,
                    // store and pictureBook rows do nothing.
                    switch (item.getModularType()) {
                        case "article"://文章
                            ArticleDetailActivity.startActivity(v.getContext(), item);
                            break;
                        case "questions"://问题列表
                            QADetailActivity.startActivity(getContext(), item.getContactId());
                            break;
                        case "storeContent":
                            break;
                        case "store":
                            break;
                        case "pictureBook":
                            break;
                        case "course":
                            getCourseInfo(item.getContactId());
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * Fetches full course details by id for the current user and calls startActivity on the
     * returned Data with the host activity. The waiting dialog shown first is dismissed on
     * success, on a server error and on a network failure alike, and both failure paths show a
     * toast with the message.
     */
    private void getCourseInfo(int coursesId) {
        WaitingUtil.getInstance().show(ct);
        // Query string is built by concatenation, so coursesId 42 with user id 7 gives
        // "...GetCoursesForId?coursesId=42&userId=7".
        HttpLoader.getInstance(ct)
                .get(BaseUtil.getUrL("api/FamilyCoachApi/GetCoursesForId") + "?coursesId=" + coursesId + "&userId=" + Sp.getUserId(), new ChildResponseCallback<LzyResponse<FInstructorModel>>() {
                    @Override
                    public void onSucess(LzyResponse<FInstructorModel> t) {
                        WaitingUtil.getInstance().diss();
                        t.Data.startActivity(ct);
                    }

                    @Override
                    public void onError(MsgModel msgModel, BaseDataModel errorDatas) {
                        super.onError(msgModel, errorDatas);
                        WaitingUtil.getInstance().diss();
                        BamToast.show(msgModel.message);
                    }

                    @Override
                    public void onFilure(String error) {
                        WaitingUtil.getInstance().diss();
                        BamToast.show(error);
                    }
                });
    }
}
