/*
 * Shows the detail screen for one question. It reads the question id from the nested "bundle"
 * extra and reloads the detail from GetDetail each time the screen resumes. The question is drawn
 * as a header view above a list of answers. The header's collect and like controls keep their
 * current state in fields, which flip only after the server accepts a toggle request. Answer rows
 * let the user follow the author or open the author's page. A waiting dialog is shown at creation
 * and before each collect, like or follow request, and every success, error and failure callback
 * dismisses it.
 */
package com.norritra.greenlightpi.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.QAAnswerAdapter;
import com.norritra.greenlightpi.adapter.QAImgAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.common.UserTypeJump;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.CommentListBean;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.model.QADetailModel;
import com.norritra.greenlightpi.presenter.UserPresenter;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QADetailActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Answer rows from the latest detail response; follow and the avatar click look users up in it
     * by the clicked position.
     */
    private List<CommentListBean> list;
    private QAAnswerAdapter adapter;
    private ImageView img_zan;
    private ImageView img_collect;
    /**
     * Collect state seeded from the server, 1 meaning collected; sent as isCancel so a collected
     * question is uncollected, then flipped on success.
     */
    private int isCancle;
    /**
     * Like count kept locally and moved by one on each successful toggle, so the screen does not
     * re-fetch after a like.
     */
    private int zanNum;
    /**
     * Like state, 1 meaning liked; sent as isCancel by zan and flipped on success.
     */
    private int isCancleZan;
    private TextView tv_zan_num;

    /**
     * The id travels inside a Bundle stored under key "bundle". Every later lookup calls
     * getBundleExtra("bundle").getInt, so callers must start the screen through this method or
     * supply the same nesting.
     */
    public static void startActivity(Context context, int getAnswers_id) {
        Bundle bundle = new Bundle();
        bundle.putInt("getAnswers_id", getAnswers_id);
        Intent intent = new Intent();
        intent.putExtra("bundle", bundle);
        intent.setClass(context, QADetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String setBarTitle() {
        return "问答详情";
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_qa_detail;
    }

    @Override
    public void initCreat() {
        // Only the dialog is shown here; the first fetch happens in onResume, whose getDetail
        // callbacks dismiss it.
        WaitingUtil.getInstance().show(ct);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume means that coming back from another screen, such as
        // WriteAnswerActivity, rebuilds the list from fresh data.
        getDetail();
    }

    @OnClick({R.id.lin_bottom})
    public void onClick(View view) {
        if (view.getId() == R.id.lin_bottom) {
            Bundle bundle = new Bundle();
            // Forwards the same question id so the answer is written against this question.
            bundle.putInt("getAnswers_id", getIntent().getBundleExtra("bundle").getInt("getAnswers_id"));
            enterActivity(WriteAnswerActivity.class, bundle);
        }
    }

    private void getDetail() {
        Map<String, Object> map = new HashMap<>();
        // moduleType 5 is also sent by collect and zan, so all three requests address the same
        // kind of content.
        map.put("contentId", getIntent().getBundleExtra("bundle").getInt("getAnswers_id"));
        map.put("userId", getUserIds());
        map.put("moduleType", 5);
        HttpLoader.getInstance(ct).get(BaseUtil.getUrl("api/ContentApi/GetDetail", map), new ChildResponseCallback<LzyResponse<QADetailModel>>() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onSucess(LzyResponse<QADetailModel> response) {
                WaitingUtil.getInstance().diss();
                // Each success replaces the list, the adapter and the header, so repeated resumes
                // never add a second header to an old adapter.
                list = new ArrayList<>();
                list.addAll(response.Data.getCommentList());
                adapter = new QAAnswerAdapter(ct, list);
                // Must run after the adapter is built, because addHeader ends by attaching its
                // view through this.adapter.
                addHeader(response.Data);
                recyclerView.setLayoutManager(new LinearLayoutManager(ct));
                recyclerView.setAdapter(adapter);
                adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // The follow button and the avatar are child views of an answer row, and
                        // they are told apart by view id.
                        if (view.getId() == R.id.tv_guanzhu) {
                            follow(position);
                        } else if (view.getId() == R.id.img_path) {
                            UserTypeJump.jumpTo(ct, list.get(position).getUser().getUser_id(), list.get(position).getUser().getUserType());
                        }
                    }
                });
            }

            @Override
            public void onError(MsgModel msg, BaseDataModel data) {
                WaitingUtil.getInstance().diss();
                super.onError(msg, data);
                BamToast.show(msg.message);
            }

            @Override
            public void onFilure(String message) {
                WaitingUtil.getInstance().diss();
                BamToast.show(message);

            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void addHeader(QADetailModel model) {
        // Inflated without a parent; the view is only attached when addHeaderView is called at the
        // end.
        View head = LayoutInflater.from(ct).inflate(R.layout.item_home_qa_header, null);
        TextView tv_title = head.findViewById(R.id.tv_title);
        TextView tv_des = head.findViewById(R.id.tv_des);
        TextView tv_num = head.findViewById(R.id.tv_num);
        LinearLayout lin_zan = head.findViewById(R.id.lin_zan);
        tv_zan_num = head.findViewById(R.id.tv_zan_num);
        img_zan = head.findViewById(R.id.img_zan);
        img_collect = head.findViewById(R.id.img_collect);
        RecyclerView rv_img = head.findViewById(R.id.rv_img);
        tv_title.setText(model.getTitle());
        tv_des.setText(model.getContent());
        tv_num.setText(model.getCommentCount() + "个回答");
        // An iscollect value of 1 shows the filled collect icon; any other value shows the plain
        // star.
        if (model.getIscollect() == 1) {
            img_collect.setImageResource(R.mipmap.icon_collect_t);
        } else {
            img_collect.setImageResource(R.mipmap.star_detail);
        }
        // Seeds the toggle fields from the response. For example, likeCount 7 with isLike 0 starts
        // zanNum at 7 and isCancleZan at 0.
        isCancle = model.getIscollect();
        isCancleZan = model.getIsLike();
        zanNum = model.getLikeCount();
        img_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collect();
            }
        });
        tv_zan_num.setText(model.getLikeCount() + "");
        if (model.getIsLike() == 1) {
            // Liked renders in main_color and not liked in tv_64. setImageTintList needs API 21,
            // which is why this method and its callers carry the annotation.
            tv_zan_num.setTextColor(ContextCompat.getColor(ct, R.color.main_color));

            img_zan.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(ct, R.color.main_color)));
        } else {

            tv_zan_num.setTextColor(ContextCompat.getColor(ct, R.color.tv_64));

            img_zan.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(ct, R.color.tv_64)));

        }
        lin_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zan();
            }
        });
        // This local adapter shadows the field, which is why the last line names this.adapter
        // explicitly.
        QAImgAdapter adapter = new QAImgAdapter(ct, model.getImagelist());
        // Question images are laid out in a three-column grid.
        rv_img.setLayoutManager(new GridLayoutManager(ct, 3));
        rv_img.setAdapter(adapter);
        this.adapter.addHeaderView(head);

    }

    public void follow(int position) {
        WaitingUtil.getInstance().show(ct);
        // On success only isFollow on the local row is set to 1 and the whole adapter is redrawn;
        // the detail is not fetched again.
        UserPresenter.followOrUnfollowUser(getUserIds(), list.get(position).getUser().getUser_id(), true, new ChildResponseCallback<LzyResponse>() {
            @Override
            public void onSucess(LzyResponse response) {
                WaitingUtil.getInstance().diss();
                BamToast.show(response.Msg.message);
                list.get(position).getUser().setIsFollow(1);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(MsgModel msg, BaseDataModel data) {
                WaitingUtil.getInstance().diss();
                super.onError(msg, data);
                BamToast.show(msg.message);
            }

            @Override
            public void onFilure(String message) {
                WaitingUtil.getInstance().diss();
                BamToast.show(message);

            }
        });
    }

    private void collect() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", getUserIds());
        map.put("articleId", getIntent().getBundleExtra("bundle").getInt("getAnswers_id"));
        map.put("moduleType", 5);
        // The current state is what the server receives: 0 asks it to collect, 1 asks it to remove
        // the collection.
        map.put("isCancel", isCancle);
        WaitingUtil.getInstance().show(ct);
        HttpLoader.getInstance(ct).get(BaseUtil.getUrl("api/ContentApi/CollectArticle", map), new ChildResponseCallback<LzyResponse>() {
            @Override
            public void onSucess(LzyResponse response) {
                WaitingUtil.getInstance().diss();
                // State and icon change only after the server confirms. On error or failure they
                // stay as they were, so the next tap sends the same request again.
                isCancle = isCancle == 0 ? 1 : 0;
                img_collect.setImageResource(isCancle == 0 ? R.mipmap.star_detail : R.mipmap.icon_collect_t);
                BamToast.show(response.Msg.message);
            }

            @Override
            public void onError(MsgModel msg, BaseDataModel data) {
                WaitingUtil.getInstance().diss();
                super.onError(msg, data);
                BamToast.show(msg.message);
            }

            @Override
            public void onFilure(String message) {
                WaitingUtil.getInstance().diss();
                BamToast.show(message);

            }
        });
    }

    private void zan() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", getUserIds());
        map.put("articleId", getIntent().getBundleExtra("bundle").getInt("getAnswers_id"));
        map.put("moduleType", 5);
        // Works like collect: the current like state tells the server whether to add or cancel the
        // like.
        map.put("isCancel", isCancleZan);
        WaitingUtil.getInstance().show(ct);
        HttpLoader.getInstance(ct).get(BaseUtil.getUrl("api/ContentApi/LikeArticle", map), new ChildResponseCallback<LzyResponse>() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onSucess(LzyResponse response) {
                WaitingUtil.getInstance().diss();
                // Trace: zanNum 7 with isCancleZan 0 sends isCancel 0, and success sets
                // isCancleZan to 1 and zanNum to 8 in main_color. Tapping again sends isCancel 1
                // and returns to 0 and 7 in tv_64.
                isCancleZan = isCancleZan == 0 ? 1 : 0;
                if (isCancleZan == 1) {
                    zanNum = zanNum + 1;
                    tv_zan_num.setText(zanNum + "");
                    tv_zan_num.setTextColor(ContextCompat.getColor(ct, R.color.main_color));

                    img_zan.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(ct, R.color.main_color)));


                } else {
                    zanNum = zanNum - 1;
                    tv_zan_num.setText(zanNum + "");
                    tv_zan_num.setTextColor(ContextCompat.getColor(ct, R.color.tv_64));

                    img_zan.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(ct, R.color.tv_64)));


                }

                BamToast.show(response.Msg.message);
            }

            @Override
            public void onError(MsgModel msg, BaseDataModel data) {
                WaitingUtil.getInstance().diss();
                // The base handling runs first, then the server's message is shown; the like state
                // is left untouched.
                super.onError(msg, data);
                BamToast.show(msg.message);
            }

            @Override
            public void onFilure(String message) {
                // Transport failures show only the message text and leave the count and tint
                // unchanged.
                WaitingUtil.getInstance().diss();
                BamToast.show(message);

            }
        });
    }

}
