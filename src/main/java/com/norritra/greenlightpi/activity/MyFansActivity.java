/*
 * Lists the fans either of the current user or of another user whose id is passed as the int "who"
 * inside the "bundle" intent extra, using the GetFollowAndFans endpoint. After a load, each fan is
 * marked eachOther when its user ID also appears in the response's follows list, and the list is
 * handed to a new MyFansAdapter that receives this activity. follow() is public so that it can be
 * called from outside this class. On the user's own list it sends a follow or unfollow request
 * through UserPresenter and then reloads with getFans. Only the user's own list writes the fan and
 * follow counts to Sp.
 */
package com.norritra.greenlightpi.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.MyFansAdapter;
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
import com.norritra.greenlightpi.utils.Sp;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyFansActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private MyFansAdapter adapter;
    private List<FollowsFansListBean> list_follow;
    private int who;//0默认自己 其他ID

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_fans;
    }

    @Override
    protected String setBarTitle() {
        return "我的粉丝";
    }

    @Override
    public void initCreat() {
        // If the bundle or the "who" key is missing, who stays 0, which means the user's own list.
        if (getIntent().getBundleExtra("bundle") != null) {
            who = getIntent().getBundleExtra("bundle").getInt("who", 0);
        }
        if (who != 0) setBarTitle("他的粉丝");
        // The waiting dialog is shown here and not inside getFans, so the reload after follow()
        // depends on follow() showing it first.
        WaitingUtil.getInstance().show(ct);
        getFans();
    }


    private void getFans() {
        // who selects the userId. For example, 0 sends getUserIds(), while 25 sends "userId=25".
        HttpLoader.getInstance(ct).get(BaseUtil.getUrL("api/UserApi/GetFollowAndFans?userId=" + (who == 0 ? getUserIds() : who)),
                new ChildResponseCallback<LzyResponse<GetFollowFans>>() {
                    @Override
                    public void onSucess(final LzyResponse<GetFollowFans> result) {
                        WaitingUtil.getInstance().diss();
                        // For the user's own list, stores the fan and follow counts from this response in Sp.
                        if (who == 0) {
                            Sp.setFansCount(result.Data.getFansList().size());
                            Sp.setFollowersCount(result.Data.getFollowsList().size());
                        }
                        list_follow = new ArrayList<>();
                        list_follow.addAll(result.Data.getFansList());
                        // Each fan is checked against every followed user. For example, a fan with
                        // ID 7 who also appears in the follows list with ID 7 gets eachOther set
                        // to true.
                        for (FollowsFansListBean followsFansListBean : list_follow) {
                            for (FollowsFansListBean listBean : result.Data.getFollowsList()) {
                                if (followsFansListBean.getUser().getUserId() == listBean.getUser().getUserId())
                                    followsFansListBean.setEachOther(true);
                            }
                        }
                        // A new adapter and a new list_follow are built on every load, so a reload
                        // replaces the whole list along with its click listener.
                        adapter = new MyFansAdapter(MyFansActivity.this, list_follow);
                        recyclerView.setLayoutManager(new LinearLayoutManager(ct));
                        recyclerView.setAdapter(adapter);

                        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                                // Opens the destination that UserTypeJump picks for the tapped
                                // fan's user ID and user type.
                                UserTypeJump.jumpTo(ct,list_follow.get(i).getUser().getUserId(),list_follow.get(i).getUser().getUserType());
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
        // On another user's list this returns without sending a request or showing a dialog.
        if (who != 0) return;
        WaitingUtil.getInstance().show(ct);
        // The third argument is the negation of the flag. For example, follow(true, i) passes
        // false.
        UserPresenter.followOrUnfollowUser(getUserIds(), list_follow.get(position).getUser().getUserId(), !follow,
                new ChildResponseCallback<LzyResponse>() {
                    @Override
                    public void onSucess(LzyResponse response) {
                        WaitingUtil.getInstance().diss();
                        BamToast.show(response.Msg.message);
                        // Reloading also refreshes the counts stored in Sp, because who is 0
                        // whenever this line runs.
                        getFans();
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


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
