/*
 * Lists the users followed either by the current user or by the user whose id is given as "who" in
 * the "bundle" extra, using the same GetFollowAndFans endpoint as the fans screen. A followed user
 * is marked eachOther when its user ID also appears in the fans list, the total is shown as text,
 * and rows open a profile or unfollow. Loading runs in onResume, so returning from
 * AddFollowsActivity, which the right bar icon opens, fetches the list again. follow() works only
 * on the user's own list and reloads with getFollows after a successful request.
 */
package com.norritra.greenlightpi.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.MyFollowAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.common.UserTypeJump;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.FollowsFansListBean;
import com.norritra.greenlightpi.model.GetFollowFans;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.presenter.UserPresenter;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyFollowActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_follow_num)
    TextView tv_follow_num;
    private MyFollowAdapter adapter;
    private List<FollowsFansListBean> list_follow;
    /**
     * who is 0 unless the bundle supplies an id, and 0 means the current user's own follows.
     */
    private int who;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_follow;
    }

    @Override
    protected String setBarTitle() {
        return "我的关注";
    }

    @Override
    public void initCreat() {
        // The dialog is shown only here, while getFollows runs on every onResume and dismisses it
        // on each response.
        WaitingUtil.getInstance().show(ct);
        setBarImgRight(R.mipmap.icon_follow_add);
        if (getIntent().getBundleExtra("bundle") != null) {
            who = getIntent().getBundleExtra("bundle").getInt("who", 0);
        }
        if (who != 0) setBarTitle("他的关注");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume keeps the list current after a follow is added in another
        // screen.
        getFollows();
    }

    @OnClick({R.id.img_bar_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_bar_right:
                enterActivity(AddFollowsActivity.class);
                break;
        }
    }

    private void getFollows() {
        // The same userId rule as the fans screen applies: 0 sends getUserIds(), and any other
        // value sends that id.
        HttpLoader.getInstance(ct).get(BaseUtil.getUrL("api/UserApi/GetFollowAndFans?userId=" + (who == 0 ? getUserIds() : who)),
                new ChildResponseCallback<LzyResponse<GetFollowFans>>() {
                    @Override
                    public void onSucess(final LzyResponse<GetFollowFans> result) {
                        WaitingUtil.getInstance().diss();
                        list_follow = new ArrayList<>();
                        list_follow.addAll(result.Data.getFollowsList());
                        // Each followed user is checked against every fan, and a matching user ID
                        // sets eachOther to true.
                        for (FollowsFansListBean followsFansListBean : list_follow) {
                            for (FollowsFansListBean listBean : result.Data.getFansList()) {
                                if (followsFansListBean.getUser().getUserId() == listBean.getUser().getUserId())
                                    followsFansListBean.setEachOther(true);
                            }
                        }
                        // For example, 3 followed users produce the text "共关注3个人".
                        tv_follow_num.setText("共关注" + list_follow.size() + "个人");
                        adapter = new MyFollowAdapter(list_follow);
                        recyclerView.setLayoutManager(new LinearLayoutManager(ct));
                        recyclerView.setAdapter(adapter);
                        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                                switch (view.getId()) {
                                    // A tap on the row body opens the user's destination, chosen
                                    // by user ID and user type.
                                    case R.id.rel_big:
                                        UserTypeJump.jumpTo(ct,list_follow.get(i).getUser().getUserId(),list_follow.get(i).getUser().getUserType());
                                        break;
                                    case R.id.img_statue://取关
                                        // The status icon always calls follow with true, which
                                        // asks UserPresenter to unfollow by passing false.
                                        follow(true, i);
                                        break;
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(MsgModel msg, BaseDataModel BaseDataModel) {
                        WaitingUtil.getInstance().diss();
                        super.onError(msg, BaseDataModel);
                        BamToast.show(msg.message);
                    }

                    @Override
                    public void onFilure(String message) {
                        WaitingUtil.getInstance().diss();
                        BamToast.show(message);
                    }
                });
    }

    /*
    关注或取关
    * */
    public void follow(boolean follow, int position) {
        // On another user's list this returns at once, so the status icon does nothing there.
        if (who != 0) return;
        WaitingUtil.getInstance().show(ct);
        UserPresenter.followOrUnfollowUser(getUserIds(), list_follow.get(position).getUser().getUserId(), !follow,
                new ChildResponseCallback<LzyResponse>() {
                    @Override
                    public void onSucess(LzyResponse response) {
                        WaitingUtil.getInstance().diss();
                        BamToast.show(response.Msg.message);
                        // After success the whole list is fetched again, which also updates the
                        // count text.
                        getFollows();
                    }

                    @Override
                    public void onError(MsgModel msg, BaseDataModel BaseDataModel) {
                        WaitingUtil.getInstance().diss();
                        super.onError(msg, BaseDataModel);
                        BamToast.show(msg.message);
                    }

                    @Override
                    public void onFilure(String message) {
                        WaitingUtil.getInstance().diss();
                        BamToast.show(message);
                    }
                });
    }


}
