/*
 * Searches users by name as the user types, shows the results in a list, and lets the user follow
 * a listed user or open their profile. Each text change calls search, which sends a GET request; a
 * response is shown only if the field still holds the key it was sent for. The result list is
 * shared with the adapter, so follow updates an entry in place and refreshes the adapter instead
 * of searching again.
 */
package com.norritra.greenlightpi.activity;

import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.SearchUserAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.common.UserTypeJump;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.GetSearchModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.presenter.UserPresenter;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索用户
 */
public class SearchUserActivity extends BaseActivity{

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private SearchUserAdapter adapter;
    /**
     * Backing list for the adapter. It is cleared and refilled in place on each accepted response,
     * so the adapter and the click handlers read the same entries.
     */
    private List<GetSearchModel> list;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_search_user;
    }

    @Override
    protected String setBarTitle() {
        return "搜索用户";
    }

    @Override
    public void initCreat() {
        list=new ArrayList<>();
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs a search on every keystroke, so several requests may be in flight at once.
                search(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * 搜索
     * @param key
     */
    private void search(String key){
        // Empty text sends no request, so results from the last search stay on screen after the
        // field is cleared.
        if(key.equals("")){
            return;
        }
        // The key is percent-encoded, so typing "a b" sends name=a%20b; the current user's id goes
        // in currentId.
        HttpLoader.getInstance(ct).get(BaseUtil.getUrL("api/UserApi/GetSearchUser")+"?name="+Uri.encode(key)+"&currentId="+getUserIds(), new ChildResponseCallback<LzyResponse<List<GetSearchModel>>>(){
            @Override
            public void onSucess(LzyResponse<List<GetSearchModel>> response) {
                // Drops stale responses: if the user typed "ab" and then "abc", a late reply for
                // "ab" no longer matches the field and is ignored.
                if(!key.equals(et_search.getText().toString())){
                    return;
                }
                list.clear();
                list.addAll(response.Data);
                // A new adapter, layout manager and click listener are set on each accepted
                // response rather than reusing the previous ones.
                adapter=new SearchUserAdapter(ct,list);
                recyclerView.setLayoutManager(new LinearLayoutManager(ct));
                recyclerView.setAdapter(adapter);
                adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                        // The status icon follows only when isFollow is 0, so taps on
                        // already-followed users do nothing; tapping the row opens the page chosen
                        // by the user's type.
                        if(view.getId()==R.id.img_statue){
                            if(list.get(i).getIsFollow()==0){
                                follow(list.get(i));
                            }
                        }else if(view.getId()==R.id.rel_big){
                            UserTypeJump.jumpTo(ct,list.get(i).getUser_id(),list.get(i).getUserType());
                        }
                    }
                });
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel baseModel) {
                super.onError(msgModel, baseModel);
                BamToast.show(msgModel.message);
            }

            @Override
            public void onFilure(String msg) {
                BamToast.show(msg);
            }
        });
    }

    public void follow(GetSearchModel fuid){
        // The waiting dialog opened here is dismissed in each of the three callbacks.
        WaitingUtil.getInstance().show(ct);
        UserPresenter.followOrUnfollowUser(getUserIds(), fuid.getUser_id(), true, new ChildResponseCallback<LzyResponse>(){
            @Override
            public void onSucess(LzyResponse responses) {
                WaitingUtil.getInstance().diss();
                // Marks the entry as followed locally; because fuid is the object held in list,
                // notifyDataSetChanged redraws it without a new search.
                fuid.setIsFollow(1);
                BamToast.show(responses.Msg.message);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel baseModel) {
                WaitingUtil.getInstance().diss();
                super.onError(msgModel, baseModel);
                BamToast.show(msgModel.message);
            }

            @Override
            public void onFilure(String msg) {
                WaitingUtil.getInstance().diss();
                BamToast.show(msg);
            }
        });
    }
}
