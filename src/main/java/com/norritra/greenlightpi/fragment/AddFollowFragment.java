/*
 * Shows a list of users passed in through fragment arguments, and lets the user follow or unfollow
 * each one or open that user's page. newInstance stores the list in the arguments bundle. loadData
 * reads it back, builds the adapter and installs item-child click handling, which calls follow.
 * follow shows a waiting indicator and sends the request through UserPresenter. Only on success
 * does it flip the item's isFollow flag and redraw the list, and every outcome dismisses the
 * indicator and shows a toast.
 */
package com.norritra.greenlightpi.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.AddFollowAdapter;
import com.norritra.greenlightpi.base.BaseFragment;
import com.norritra.greenlightpi.common.UserTypeJump;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.model.UserListBean;
import com.norritra.greenlightpi.presenter.UserPresenter;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.LogUtil;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddFollowFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private List<UserListBean>list;
    private AddFollowAdapter adapter;

    @Override
    protected void initCreat() {

    }

    @Override
    public void loadData() {
        super.loadData();

        list=new ArrayList<>();
        if(getArguments()!=null){
        // Replaces the empty default with the list stored by newInstance. The adapter and the
        // click handler below both use this same list object, so position i in a click maps to
        // list.get(i).
        list=(List<UserListBean>)getArguments().getSerializable("UserListBean");
        }
        LogUtil.E("list==="+list.size());
       recyclerView.setLayoutManager(new LinearLayoutManager(ct));


        adapter=new AddFollowAdapter(ct,list);
        recyclerView.setAdapter(adapter);

        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener(){
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                if (view.getId() == R.id.img_statue) {
                    // The argument is the current state: an item not yet followed calls
                    // follow(false, ...), which sends the inverse, true, to the presenter.
                    if(!list.get(i).isFollow){
                       follow(false,list.get(i));
                    }else{
                       follow(true,list.get(i));
                    }
                }else if(view.getId() == R.id.rel_big){//点击跳转
                    UserTypeJump.jumpTo(ct,list.get(i).getUserId(),list.get(i).getUserType());
                }

            }

        });
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_add_follows;
    }

    public static AddFollowFragment newInstance(List<UserListBean> list) {
        AddFollowFragment addFollowFg=new AddFollowFragment();
        Bundle bl=new Bundle();
        // The list must be a Serializable implementation such as ArrayList for this cast to
        // succeed; loadData reads it back under the same key.
        bl.putSerializable("UserListBean",(Serializable) list);
        addFollowFg.setArguments(bl);
        return addFollowFg;
    }

    /**关注或取消关注
     * @param isFollowed
     * @param fuid
     */
    public void follow(final boolean isFollowed, final UserListBean fuid) {
        WaitingUtil.getInstance().show(ct);
        UserPresenter.followOrUnfollowUser(getUserIds(), fuid.getUserId(), !isFollowed, new ChildResponseCallback<LzyResponse>() {
            @Override
            public void onSucess(LzyResponse lzyResponse) {
                WaitingUtil.getInstance().diss();
                // Flipped only after the server accepts, so a failed request leaves the icon
                // unchanged.
                fuid.isFollow = !isFollowed;
                BamToast.show(lzyResponse.Msg.message);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(MsgModel msg, BaseDataModel data) {
                WaitingUtil.getInstance().diss();
                super.onError(msg, data);
                BamToast.show(msg.message);
            }

            @Override
            public void onFilure(String error) {
                WaitingUtil.getInstance().diss();
                BamToast.show(error);
            }
        });

    }
}
