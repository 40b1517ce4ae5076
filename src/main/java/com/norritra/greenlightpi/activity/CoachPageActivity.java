/*
 * Shows another user's profile page for one of three kinds of user, chosen by the "type" extra
 * that startActivity passes in. initCreat reads the user id and type, then calls exactly one
 * loader. That loader fills the shared header views (avatar, nickname, follow state, label, fan
 * and work counts, introduction) and builds an adapter of the matching kind for rv_coach. The
 * loaders leave isFollowed and mCount behind: follow reads isFollowed to decide which request to
 * send, and the works link passes mCount on. Two tab labels switch between the list container and
 * the introduction container without reloading anything.
 */
package com.norritra.greenlightpi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.CoachAdapte;
import com.norritra.greenlightpi.adapter.HuiBenAdapte;
import com.norritra.greenlightpi.adapter.VBenAdapte;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.ArticleListBean;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.BigVModel;
import com.norritra.greenlightpi.model.BookListBean;
import com.norritra.greenlightpi.model.FInstructorModel;
import com.norritra.greenlightpi.model.GetBookModel;
import com.norritra.greenlightpi.model.GetCoachModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.presenter.UserPresenter;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.ExtraUtil;
import com.norritra.greenlightpi.utils.StatusBarUtils;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;
import com.norritra.greenlightpi.view.ScrollLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class CoachPageActivity extends BaseActivity {

    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_isfollow)
    TextView tv_isfollow;
    @BindView(R.id.tv_resume)
    TextView tv_resume;
    @BindView(R.id.tv_fensi)
    TextView tv_fensi;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.rv_coach)
    RecyclerView rv_coach;
    @BindView(R.id.container_intro)
    View container_intro;
    @BindView(R.id.container_coach)
    View container_coach;
    @BindView(R.id.tv_introduc)
    TextView tv_introduc;
    @BindView(R.id.tv_zuopin)
    TextView tv_zuopin;

    @BindView(R.id.tv_jiemu)
    TextView tv_jiemu;
    @BindView(R.id.tv_ziliao)
    TextView tv_ziliao;
    @BindView(R.id.rel_left)
    RelativeLayout rel_left;
    @BindView(R.id.rel_right)
    RelativeLayout rel_right;
    /**
     * Only the adapter that matches the loaded kind of user is ever created; the other two stay
     * null.
     */
    private VBenAdapte vBenAdapte;
    private HuiBenAdapte huiBenAdapte;

    private int mUserId;
    private String mUserType;
    /**
     * Each loader creates a fresh list of its own kind on success, and its click listener reads
     * rows from that same list by position.
     */
    public List<FInstructorModel> list;
    public List<BookListBean> list_hui;
    public List<ArticleListBean> list_v;
    private CoachAdapte adapte;

    /**
     * Mirrors the server's isFollow value after a load and is flipped only when a follow request
     * succeeds. It drives both the request that is sent and the button text.
     */
    private boolean isFollowed;
    /**
     * Works count from the last successful load, or 0 before one arrives. It is passed on to
     * AllWorkActivity.
     */
    private int mCount;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_coach_page;
    }

    @Override
    protected String setBarTitle() {
        // No bar title text is supplied; going back is handled by img_back_im in onClick.
        return null;
    }

    /**
     * Writes the two extras that initCreat expects. The type must be "coachUser", "businessUser"
     * or "dvUser" for any data to load.
     */
    public static void startActivity(Context context, int userId, String type) {
        Intent intent = new Intent(context, CoachPageActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void initCreat() {
        // -1 and null are sentinel defaults. A missing id, or a null or empty type, closes the
        // page before any request is made.
        mUserId = ExtraUtil.getIntExtra(getIntent(), "userId", -1);
        mUserType = ExtraUtil.getStringExtra(getIntent(), "type", null);
        if (TextUtils.isEmpty(mUserType) || mUserId == -1) {
            finish();
        } else {
            // A type string that matches no case loads nothing and leaves tv_type unset, so the
            // page stays empty. coachUser and dvUser share the production label, while
            // businessUser uses the book label.
            switch (mUserType) {
                case "coachUser":
                    getInfo();
                    tv_type.setText(R.string.ta_production);
                    break;
                case "businessUser":
                    getInfoHuiben();
                    tv_type.setText(R.string.ta_book);
                    break;
                case "dvUser":
                    getInfoV();
                    tv_type.setText(R.string.ta_production);
                    break;
            }
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.transparencyBar(getActivity());
    }

    @OnClick({R.id.img_back_im, R.id.tv_isfollow, R.id.lin_fans, R.id.lin_zp, R.id.container_type, R.id.tv_jiemu, R.id.tv_ziliao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back_im:
                finish();
                break;
            case R.id.tv_isfollow:
                follow();
                break;
            case R.id.lin_fans:
                Bundle fansBundle = new Bundle();
                // The profile owner's id is passed under the key "who", so the fans list opened
                // here belongs to that user rather than the viewer.
                fansBundle.putInt("who", mUserId);
                enterActivity(MyFansActivity.class, fansBundle);
                break;
            case R.id.lin_zp:
            case R.id.container_type:
                // Both the works count area and the type label open the full works list. mCount is
                // still 0 if no load has succeeded yet.
                AllWorkActivity.startActivity(this, mUserId, mUserType, mCount);
                break;
            case R.id.tv_jiemu:
                // The hidden tab indicator uses INVISIBLE, so it keeps its space and the tab row
                // does not shift. The inactive container uses GONE and takes no space. tv_ziliao
                // below is the exact mirror of this case.
                rel_left.setVisibility(View.VISIBLE);
                rel_right.setVisibility(View.INVISIBLE);
                container_coach.setVisibility(View.VISIBLE);
                container_intro.setVisibility(View.GONE);
                tv_jiemu.setTextColor(ContextCompat.getColor(ct, R.color.main_color));
                tv_ziliao.setTextColor(ContextCompat.getColor(ct, R.color.tv_333));
                break;
            case R.id.tv_ziliao:
                rel_left.setVisibility(View.INVISIBLE);
                rel_right.setVisibility(View.VISIBLE);
                container_coach.setVisibility(View.GONE);
                container_intro.setVisibility(View.VISIBLE);
                tv_jiemu.setTextColor(ContextCompat.getColor(ct, R.color.tv_333));
                tv_ziliao.setTextColor(ContextCompat.getColor(ct, R.color.main_color));
                break;
        }
    }

    /*
    获取教练用户
     */
    private void getInfo() {
        // The query is built by concatenation: userId is the profile being shown, and
        // currentUserId is the viewer taken from getUserIds().
        WaitingUtil.getInstance().show(ct);
        HttpLoader.getInstance(ct).get(BaseUtil.getUrL("api/PersonalCenterApi/GetCoachUser?userId=" + mUserId + "&currentUserId=" + getUserIds()), new ChildResponseCallback<LzyResponse<GetCoachModel>>() {
            @Override
            public void onSucess(LzyResponse<GetCoachModel> response) {
                WaitingUtil.getInstance().diss();
                list = new ArrayList<>();
                // A null image path is replaced with an empty string before display, so
                // XUtilsImageUtils never receives null.
                XUtilsImageUtils.display(img_head, response.Data.getImagePath() != null ? response.Data.getImagePath() : "", true);
                tv_nickname.setText(response.Data.getNikeName());
                // An isFollow value of 0 means not followed. Any other value, such as 1, is
                // treated as followed and shows "√ 已关注".
                if (response.Data.getIsFollow() == 0) {
                    isFollowed = false;
                    tv_isfollow.setText("+ 关注");
                } else {
                    isFollowed = true;
                    tv_isfollow.setText("√ 已关注");
                }
                tv_resume.setText(response.Data.getLabel());
                tv_fensi.setText(String.valueOf(response.Data.getFansCount()));
                tv_zuopin.setText(String.valueOf(response.Data.getWorksCount()));
                mCount = response.Data.getWorksCount();
                tv_introduc.setText(response.Data.getResume());
                list.addAll(response.Data.getCoursesList());
                // A new list and adapter are built on every success, so a repeated load replaces
                // the previous rows instead of adding to them.
                adapte = new CoachAdapte(list);
                ScrollLinearLayoutManager linearLayoutManager = new ScrollLinearLayoutManager(ct);
                // Scrolling is turned off on the layout manager, so rv_coach does not scroll on
                // its own inside the page.
                linearLayoutManager.setScrollEnabled(false);
                rv_coach.setLayoutManager(linearLayoutManager);
                rv_coach.setAdapter(adapte);
                adapte.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // The tapped row's own startActivity opens its detail, with this activity
                        // given as the context.
                        list.get(position).startActivity(getActivity());
                    }
                });
            }

            @Override
            public void onError(MsgModel model, BaseDataModel baseDataModel) {
                // Every outcome, including errors and failures, calls diss on the same WaitingUtil
                // instance whose show was called at the start of the load.
                WaitingUtil.getInstance().diss();
                super.onError(model, baseDataModel);
                BamToast.show(model.message);
            }

            @Override
            public void onFilure(String errormsg) {
                WaitingUtil.getInstance().diss();
                BamToast.show(errormsg);
            }
        });

    }

    /*
    获取绘本用户
     */
    private void getInfoHuiben() {
        // Follows the same steps as getInfo against the book-user endpoint. The differences are
        // the model, the list (list_hui, filled from getBookList) and HuiBenAdapte. A tapped row
        // opens ArticleDetailActivity with its BookListBean.
        WaitingUtil.getInstance().show(ct);
        HttpLoader.getInstance(ct).get(BaseUtil.getUrL("api/PersonalCenterApi/GetBookUser?userId=" + mUserId + "&currentUserId=" + getUserIds()), new ChildResponseCallback<LzyResponse<GetBookModel>>() {
            @Override
            public void onSucess(LzyResponse<GetBookModel> response) {
                WaitingUtil.getInstance().diss();
                list_hui = new ArrayList<>();
                XUtilsImageUtils.display(img_head, response.Data.getImagePath() != null ? response.Data.getImagePath() : "", true);
                tv_nickname.setText(response.Data.getNikeName());
                if (response.Data.getIsFollow() == 0) {
                    isFollowed = false;
                    tv_isfollow.setText("+ 关注");
                } else {
                    isFollowed = true;
                    tv_isfollow.setText("√ 已关注");
                }
                tv_resume.setText(response.Data.getLabel());
                tv_fensi.setText(String.valueOf(response.Data.getFansCount()));
                tv_zuopin.setText(String.valueOf(response.Data.getWorksCount()));
                mCount = response.Data.getWorksCount();
                tv_introduc.setText(response.Data.getResume());
                // The work count shown in tv_zuopin comes from getWorksCount, not from the size of
                // the book list added here.
                list_hui.addAll(response.Data.getBookList());
                huiBenAdapte = new HuiBenAdapte(list_hui);
                ScrollLinearLayoutManager linearLayoutManager = new ScrollLinearLayoutManager(ct);
                linearLayoutManager.setScrollEnabled(false);
                rv_coach.setLayoutManager(linearLayoutManager);
                rv_coach.setAdapter(huiBenAdapte);
                huiBenAdapte.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        ArticleDetailActivity.startActivity(getActivity(), list_hui.get(position));
                    }
                });
            }

            @Override
            public void onError(MsgModel model, BaseDataModel baseDataModel) {
                WaitingUtil.getInstance().diss();
                super.onError(model, baseDataModel);
                BamToast.show(model.message);
            }

            @Override
            public void onFilure(String errormsg) {
                WaitingUtil.getInstance().diss();
                BamToast.show(errormsg);
            }
        });

    }

    /*
    获取大v用户
     */
    private void getInfoV() {
        // Follows the same steps again for the article-user endpoint. list_v is filled from
        // getArticleList and shown through VBenAdapte. A tapped row opens ArticleDetailActivity
        // with its ArticleListBean.
        WaitingUtil.getInstance().show(ct);
        HttpLoader.getInstance(ct).get(BaseUtil.getUrL("api/PersonalCenterApi/GetArticleUser?userId=" + mUserId + "&currentUserId=" + getUserIds()), new ChildResponseCallback<LzyResponse<BigVModel>>() {
            @Override
            public void onSucess(LzyResponse<BigVModel> response) {
                WaitingUtil.getInstance().diss();
                list_v = new ArrayList<>();
                XUtilsImageUtils.display(img_head, response.Data.getImagePath() != null ? response.Data.getImagePath() : "", true);
                tv_nickname.setText(response.Data.getNikeName());
                if (response.Data.getIsFollow() == 0) {
                    isFollowed = false;
                    tv_isfollow.setText("+ 关注");
                } else {
                    isFollowed = true;
                    tv_isfollow.setText("√ 已关注");
                }
                tv_resume.setText(response.Data.getLabel());
                tv_fensi.setText(String.valueOf(response.Data.getFansCount()));
                tv_zuopin.setText(String.valueOf(response.Data.getWorksCount()));
                mCount = response.Data.getWorksCount();
                tv_introduc.setText(response.Data.getResume());
                list_v.addAll(response.Data.getArticleList());
                vBenAdapte = new VBenAdapte(list_v);
                ScrollLinearLayoutManager linearLayoutManager = new ScrollLinearLayoutManager(ct);
                linearLayoutManager.setScrollEnabled(false);
                rv_coach.setLayoutManager(linearLayoutManager);
                rv_coach.setAdapter(vBenAdapte);
                vBenAdapte.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        ArticleDetailActivity.startActivity(getActivity(), list_v.get(position));
                    }
                });
            }

            @Override
            public void onError(MsgModel model, BaseDataModel baseDataModel) {
                WaitingUtil.getInstance().diss();
                super.onError(model, baseDataModel);
                BamToast.show(model.message);
            }

            @Override
            public void onFilure(String errormsg) {
              WaitingUtil.getInstance().diss();
              BamToast.show(errormsg);
            }
        });

    }

    /*
     * 关注,取消关注
     * */
    public void follow() {
        // The state requested is the opposite of isFollowed. For example, when isFollowed is false
        // the request asks to follow, and only after success does isFollowed become true and the
        // button read "√ 已关注". On an error or failure the flag and the text stay as they were.
        WaitingUtil.getInstance().show(ct);
        UserPresenter.followOrUnfollowUser(getUserIds(), mUserId, !isFollowed, new ChildResponseCallback<LzyResponse>() {
            @Override
            public void onSucess(LzyResponse v) {
                WaitingUtil.getInstance().diss();
                BamToast.show(v.Msg.message);
                // The flag flips only here, after the server has confirmed, so the button text
                // always comes from the same value that the next request will invert.
                isFollowed = !isFollowed;
                CoachPageActivity.this.tv_isfollow.setText(isFollowed ? "√ 已关注" : "+ 关注");
            }

            @Override
            public void onError(MsgModel model, BaseDataModel baseDataModel) {
                WaitingUtil.getInstance().diss();
                super.onError(model, baseDataModel);
                BamToast.show(model.message);
            }

            @Override
            public void onFilure(String errMsg) {
                WaitingUtil.getInstance().diss();
                BamToast.show(errMsg);
            }
        });
    }

}
