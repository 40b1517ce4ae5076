/*
 * Shows a paged list of courses for one category and lets the user switch category from a
 * drop-down panel. The starting category id and title come from the launching intent;
 * getListContent sends a GetCourses request built from classify_id and the page counter index, and
 * its success callback either replaces or extends fInstructorModelAll before setView hands that
 * list to the adapter. Tapping the title fetches the category tree, and showPopuwind builds a
 * two-pane popup from it; picking a grid item resets classify_id, title and index and reloads page
 * one. A pull at the top reloads the first page, and a pull at the bottom requests the next one.
 */
package com.norritra.greenlightpi.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.KindDetailAdapter;
import com.norritra.greenlightpi.adapter.PopKindLeftAdapter;
import com.norritra.greenlightpi.adapter.PopKindRightAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.FInstructorModel;
import com.norritra.greenlightpi.model.KindModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.PopupWindows;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class KindDetailActivity extends BaseActivity {
    @BindView(R.id.img_goback)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.swipyrefreshlayout)
    SwipyRefreshLayout swipyrefreshlayout;
    @BindView(R.id.lv_list)
    ListView lvList;
    KindDetailAdapter adapter;
    private String title;
    private PopupWindows popup;
    /**
     * Category tree from the last GetFcClassifies response. The popup's left-list click handler
     * reads it again, so it must still be the tree the popup was built from.
     */
    List<KindModel> kindModels;
    /**
     * Category sent with every course request. It starts as the intent's classify_id extra (0 when
     * absent) and is replaced when a grid item is picked.
     */
    private int classify_id;
    /**
     * After a full reload this points at the page the server returned. The displayed list is
     * fInstructorModelAll.
     */
    List<FInstructorModel> fInstructorModel = new ArrayList<>();
    /**
     * Rows of every page loaded since the last full reload. This is the list the adapter shows and
     * the one that row clicks index into.
     */
    List<FInstructorModel> fInstructorModelAll = new ArrayList<>();
    /**
     * 1-based page number, sent as pageindex.
     */
    private int index = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.kind_detail_main;
    }

    @Override
    protected String setBarTitle() {
        return null;
    }

    @Override
    public void initCreat() {
        adapter = new KindDetailAdapter(ct);
        lvList.setAdapter(adapter);
        title = getIntent().getStringExtra("name");
        classify_id = getIntent().getIntExtra("classify_id", 0);
        // Whichever getListContent callback runs closes the loading dialog opened here.
        WaitingUtil.getInstance().show((Activity) ct);
        getListContent(true);
        swipyrefreshlayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A top pull restarts at page 1 and replaces the list. A bottom pull advances the
                // page and appends. For example, after two bottom pulls index is 3, so the request
                // asks for the third page of ten.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    index = 1;
                    getListContent(true);
                } else {
                    index++;
                    getListContent(false);
                }

            }
        });
    }

    /**
     * 分页获取课程列表
     */
    private void getListContent(boolean temp) {
        // temp true replaces the accumulated list with this page, and false appends to it. index
        // must already hold the page wanted.
        HashMap<String, String> map = new HashMap<>();
        map.put("is_concentration", String.valueOf(0));
        map.put("is_hot", String.valueOf(0));
        map.put("classify_id", String.valueOf(classify_id));
        map.put("pagesize", String.valueOf(10));
        map.put("pageindex", String.valueOf(index));
        map.put("currentId", String.valueOf(getUserIds()));
        HttpLoader.getInstance(ct).get(BaseUtil.getUrl("api/FamilyCoachApi/GetCourses", map), new ChildResponseCallback<LzyResponse<List<FInstructorModel>>>(ct) {
            @Override
            public void onSucess(LzyResponse<List<FInstructorModel>> result) {
                WaitingUtil.getInstance().diss();
                // Stops the swipe spinner whichever direction started the request.
                swipyrefreshlayout.setRefreshing(false);
                if (temp) {
                    fInstructorModelAll.clear();
                    // On a full reload the accumulated list is cleared and refilled with page one,
                    // so rows from an earlier category or from later pages do not linger.
                    fInstructorModel = result.Data;
                    fInstructorModelAll.addAll(fInstructorModel);
                } else {
                    // An empty next page shows the no-more toast and returns before setView, so
                    // the shown list stays as it was.
                    if (result.Data.size() == 0) {
                        ToastUtils.showShort(R.string.no_more);
                        return;
                    } else {
                        fInstructorModelAll.addAll(result.Data);
                    }
                }
                // Runs after both a reload and an append, so the title text and adapter data are
                // refreshed each time a page arrives. The title therefore appears only after the
                // first successful load.
                setView(fInstructorModelAll);
            }

            @Override
            public void onError(MsgModel ms, BaseDataModel da) {
                WaitingUtil.getInstance().diss();
                swipyrefreshlayout.setRefreshing(false);
                // Undoes the advance made by the bottom pull, so the next pull asks for the same
                // page again. Full reloads are not touched because they already sit at index 1.
                if (!temp) index--;
                super.onError(ms, da);
                BamToast.show(ms.message);
            }

            @Override
            public void onFilure(String errorMsg) {
                WaitingUtil.getInstance().diss();
                swipyrefreshlayout.setRefreshing(false);
                if (!temp) index--;
                BamToast.show(errorMsg);
            }
        });
    }

    /**
     * The click listener is set again on every call and indexes into the list passed here, which
     * is fInstructorModelAll. A row position therefore maps to the model at that position in the
     * list the adapter was given.
     */
    private void setView(List<FInstructorModel> fInstructorModel) {
        tvTitle.setText(title);
        adapter.setData(fInstructorModel);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Sends the whole model as a Serializable extra, with its course id under
                // contentid, to PlayDetailInfoActivity.
                intent.putExtra("FInstructorModel", (Serializable) fInstructorModel.get(position));
                intent.putExtra("contentid", fInstructorModel.get(position).getCourses_id());
                intent.setClass(KindDetailActivity.this, PlayDetailInfoActivity.class);
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.tv_title, R.id.img_goback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the title opens the category picker instead of acting as plain text.
            case R.id.tv_title:
                getListContentPop();
                break;
            case R.id.img_goback:
                finish();
                break;
        }
    }

    /**
     * 左侧的分类
     */
    private void getListContentPop() {
        HashMap<String, String> map = new HashMap<>();
        map.put("1", "1");
        HttpLoader.getInstance(ct).get(BaseUtil.getUrl("api/FamilyCoachApi/GetFcClassifies", map), new ChildResponseCallback<LzyResponse<List<KindModel>>>(ct) {
            @Override
            public void onSucess(LzyResponse<List<KindModel>> result) {
                WaitingUtil.getInstance().diss();
                // Kept in the field so the left-list click handler can look up sub-categories
                // after the popup is open.
                kindModels = result.Data;
                setViewshowPop(kindModels);
            }

            @Override
            public void onError(MsgModel ms, BaseDataModel da) {
                WaitingUtil.getInstance().diss();
                super.onError(ms, da);
                BamToast.show(ms.message);
            }

            @Override
            public void onFilure(String errorMsg) {
                WaitingUtil.getInstance().diss();
                BamToast.show(errorMsg);

            }
        });
    }

    private void setViewshowPop(List<KindModel> kindModels) {
        WaitingUtil.getInstance().diss();
        // Only the second entry of the tree feeds the popup, so the response must hold at least
        // two top-level entries.
        showPopuwind(kindModels.get(1).getClassifys());
        popup.showAsDropDown(tvTitle);
    }

    private void showPopuwind(List<KindModel.ClassifysBeanX> classifys) {
        // A new popup view, popup and pair of adapters are built on every title tap, and the popup
        // field is replaced.
        View root = LayoutInflater.from(this).inflate(R.layout.pop_kind, null);
        ListView list_province = root.findViewById(R.id.list_province);
        GridView list_city = root.findViewById(R.id.grid_view);

        // The popup is focusable, and ColorDrawable(0) gives it a fully transparent background.
        popup = new PopupWindows(root, -1, -1, true);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        root.setFocusable(true);
        root.setFocusableInTouchMode(true);
        // A touch that neither list consumes reaches the root and closes the popup, so tapping the
        // empty area dismisses it.
        root.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                popup.dismiss();
                return true;
            }
        });
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        PopKindLeftAdapter popKindLeftAdapter = new PopKindLeftAdapter(this);
        list_province.setAdapter(popKindLeftAdapter);
        PopKindRightAdapter choisecityAdapter = new PopKindRightAdapter(this);
        list_city.setAdapter(choisecityAdapter);
        // The left list shows the second-level categories. The right grid stays empty until a left
        // row is tapped.
        popKindLeftAdapter.setData(classifys);
        list_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //刷新adapter
                popKindLeftAdapter.setChangeColor(position);
                // Fills the grid with the entries under the tapped left row, read from kindModels
                // at the same index 1 used to build the left list.
                choisecityAdapter.setData(kindModels.get(1).getClassifys().get(position).getClassifys());
            }
        });

        list_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                KindModel.ClassifysBeanX.ClassifysBean areasBeanXES = choisecityAdapter.getItem(position);
                // Picking a grid item switches the screen to that category. The id and title
                // change, paging restarts at 1, and a full reload replaces the list.
                classify_id=areasBeanXES.getClassify_id();
                title=areasBeanXES.getClassifyName();
                index = 1;
                popup.dismiss();
                WaitingUtil.getInstance().show((Activity) ct);
                getListContent(true);
            }
        });
    }

    @OnClick(R.id.img_search)
    public void onViewClicked() {
        Intent intent=new Intent();
        // Opens the shared search screen with the fixed type value jtjl.
        intent.putExtra("type","jtjl");
        intent.setClass(this, CommentSearchActivity.class);
        startActivity(intent);
    }
}
