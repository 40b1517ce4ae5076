/*
 * Shows a paged list of courses from the GetCourses endpoint, with a pull at the top to reload
 * from page one and a pull at the bottom to append the next page. initCreat attaches the adapter,
 * shows the waiting indicator and loads the first page; after that, the refresh listener sets the
 * shared page index and calls getListContent. Each response callback dismisses the waiting
 * indicator and the refresh spinner. On success it either replaces or extends the accumulated list
 * and always hands the adapter the whole list.
 */
package com.norritra.greenlightpi.activity;

import android.app.Activity;
import android.widget.ListView;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.HotAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.FInstructorModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HotActivity extends BaseActivity {
    @BindView(R.id.lv_content)
    ListView lvContent;
    @BindView(R.id.swipyrefreshlayout)
    SwipyRefreshLayout swipyrefreshlayout;

    /**
     * fInstructorModel keeps the last first-page response; fInstructorModelAll collects every page
     * loaded since the last reload and is what the adapter shows.
     */
    List<FInstructorModel> fInstructorModel = new ArrayList<>();
    List<FInstructorModel> fInstructorModelAll = new ArrayList<>();

    private HotAdapter adater;

    /**
     * One-based page number shared by the refresh listener and the request callbacks; a reload
     * resets it and a load-more advances it.
     */
    private int index=1;

    @Override
    protected int getContentViewId() {
        return R.layout.hot_main;
    }

    @Override
    protected String setBarTitle() {
        return getString(R.string.hot);
    }

    @Override
    public void initCreat() {
        adater = new HotAdapter(ct);
        lvContent.setAdapter(adater);
        WaitingUtil.getInstance().show((Activity) ct);
        getListContent(true);


        swipyrefreshlayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP)
                {
                    index = 1;
                    getListContent(true);
                }
                else
                {
                    // The page number moves forward before the request is sent. It is not moved
                    // back when the page comes back empty; a failure moves it back.
                    index++;
                    getListContent(false);
                }

            }
        });
    }

    /**
     * temp true means reload: the first page replaces everything shown. false means load-more: the
     * page is appended to what is already there.
     */
    private void getListContent(final boolean temp)
    {

        HashMap<String, String> map = new HashMap<>();
        map.put("is_concentration",String.valueOf(0));
        map.put("contentTypeEnum",String.valueOf(2));
        map.put("is_hot",String.valueOf(index));
        // Ten items per page, so with index 3 the request asks for the third page of ten.
        map.put("pagesize",String.valueOf(10));
        map.put("pageindex",String.valueOf(index));

        HttpLoader.getInstance(ct).get(BaseUtil.getUrl("api/FamilyCoachApi/GetCourses", map), new ChildResponseCallback<LzyResponse<List<FInstructorModel>>>(ct) {
            @Override
            public void onSucess(LzyResponse<List<FInstructorModel>> result) {
                WaitingUtil.getInstance().diss();
                swipyrefreshlayout.setRefreshing(false);
                if(temp){
                    // Clears the list and copies the response into it, rather than adopting the
                    // response list, so the adapter keeps working on fInstructorModelAll.
                    fInstructorModelAll.clear();
                    fInstructorModel = result.Data;
                    fInstructorModelAll.addAll(fInstructorModel);
                }else{
                    // An empty page shows the no-more message and returns before setData, so the
                    // list on screen stays as it was.
                    if (result.Data.size() == 0) {
                        ToastUtils.showShort(R.string.no_more);
                        return;
                    }
                    fInstructorModelAll.addAll(result.Data);
                }
                adater.setData(fInstructorModelAll);
            }

            @Override
            public void onError(MsgModel ms, BaseDataModel da) {
                WaitingUtil.getInstance().diss();
                swipyrefreshlayout.setRefreshing(false);
                // Only a load-more advanced the index, so only that case is undone: index 2
                // becomes 3 for the request, and after a failure it goes back to 2 so the next
                // pull asks for page 3 again.
                if (!temp) {
                    index--;
                }
                super.onError(ms, da);
                BamToast.show(ms.message);
            }

            @Override
            public void onFilure(String errorMsg) {
                // Transport failures follow the same cleanup as server errors, including rolling
                // back the page index, but they do not call the parent's handler.
                WaitingUtil.getInstance().diss();
                swipyrefreshlayout.setRefreshing(false);
                if (!temp) {
                    index--;
                }
                BamToast.show(errorMsg);
            }
        });
    }

}
