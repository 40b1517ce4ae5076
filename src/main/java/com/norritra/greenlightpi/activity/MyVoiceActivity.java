/*
 * Shows a paged list of content items for one category, filtered by contentTypeEnum 3, with a
 * drop-down to switch category. initCreat loads page one. Swipe gestures reload or append through
 * getListContent, and setView binds fInstructorModelall to the adapter. The category popup's left
 * pane holds one locally built entry labelled from a string resource. Its grid lists the children
 * of the first top-level entry of the classification response directly, and picking one reloads
 * the list for that category. Tapping a row opens OtherDataActivity with the item, its content
 * text and its image path.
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
import com.norritra.greenlightpi.adapter.PopKindRightCopyAdapter;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyVoiceActivity extends BaseActivity {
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
    /**
     * The page most recently returned by the server, for both reloads and appends. The shown list
     * is fInstructorModelall.
     */
    List<FInstructorModel> fInstructorModel;
    KindDetailAdapter adapter;
    private String title;
    private PopupWindows popup;
    /**
     * Classification response kept after the popup request. The popup itself uses only the list
     * passed to showPopuwind.
     */
    List<KindModel> kindModels;
    /**
     * Category sent with every content request. It starts as the intent's classify_id extra (0
     * when absent) and is replaced by a grid pick.
     */
    private int classify_id;
    /**
     * All rows loaded since the last full reload. This is the list handed to the adapter.
     */
    List<FInstructorModel> fInstructorModelall = new ArrayList<>();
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
        // Whichever getListContent callback runs closes this loading dialog.
        WaitingUtil.getInstance().show((Activity) ct);
        getListContent(true);
        swipyrefreshlayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A top pull restarts at page 1 and replaces the list. A bottom pull advances the
                // page and appends. For example, index 2 asks for the second page of ten, and its
                // rows follow the first ten.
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
    private void getListContent(boolean istemp) {
        // istemp true replaces the accumulated list, and false appends the new page. index must
        // already hold the page wanted.
        HashMap<String, String> map = new HashMap<>();
        // contentTypeEnum 3 filters the list to this screen's content type. The classification
        // request sends the same value.
        map.put("contentTypeEnum", "3");
        map.put("is_concentration", String.valueOf(0));
        map.put("is_hot", String.valueOf(0));
        map.put("classify_id", String.valueOf(classify_id));
        map.put("pagesize", String.valueOf(10));
        map.put("pageindex", String.valueOf(index));
        map.put("currentId", String.valueOf(getUserIds()));
        HttpLoader.getInstance(ct).get(BaseUtil.getUrl("api/FamilyCoachApi/GetCourses", map), new ChildResponseCallback<LzyResponse<List<FInstructorModel>>>(ct) {
            @Override
            public void onSucess(LzyResponse<List<FInstructorModel>> result) {
                swipyrefreshlayout.setRefreshing(false);
                WaitingUtil.getInstance().diss();
                // The page is stored before branching, so on the append path this field holds only
                // the new page, never the total.
                fInstructorModel = result.Data;
                if (istemp) {
                    // A full reload clears the accumulated rows first, so earlier pages or a
                    // previous category do not remain.
                    fInstructorModelall.clear();
                    fInstructorModelall.addAll(fInstructorModel);
                } else {
                    // An empty next page shows the no-more toast and returns before setView, so
                    // the displayed list is unchanged.
                    if (fInstructorModel.size() == 0) {
                        ToastUtils.showShort(R.string.no_more);
                        return;
                    } else {
                        // Copies the new page onto the end in order, so the row positions of
                        // earlier pages do not shift.
                        for (int i = 0; i < fInstructorModel.size(); i++) {
                            fInstructorModelall.add(fInstructorModel.get(i));
                        }
                    }
                }
                // Runs after both a reload and an append. It sets the title text and adapter data,
                // so the title shows only after the first successful load.
                setView(fInstructorModelall);
            }

            @Override
            public void onError(MsgModel ms, BaseDataModel da) {
                swipyrefreshlayout.setRefreshing(false);
                WaitingUtil.getInstance().diss();
                // Undoes the advance made by the bottom pull, so the next pull retries the same
                // page.
                if (!istemp) index--;
                super.onError(ms, da);
                BamToast.show(ms.message);
            }

            @Override
            public void onFilure(String errorMsg) {
                swipyrefreshlayout.setRefreshing(false);
                WaitingUtil.getInstance().diss();
                if (!istemp) index--;
                BamToast.show(errorMsg);

            }
        });
    }

    /**
     * The click listener is set again on each call.
     */
    private void setView(List<FInstructorModel> fInstructorModel) {
        tvTitle.setText(title);
        adapter.setData(fInstructorModel);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The tapped model is taken from the adapter at the clicked position, not from the
                // list parameter.
                FInstructorModel fInstructorModel1 = adapter.getItem(position);
                // Passes the model, plus its content text and image path as separate extras.
                // getImage() must not be null for the path lookup.
                intent.putExtra("FInstructorModel", fInstructorModel1);
                intent.putExtra("content", fInstructorModel1.getContent());
                intent.putExtra("path", fInstructorModel1.getImage().getPath());
                intent.setClass(MyVoiceActivity.this, OtherDataActivity.class);
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.tv_title, R.id.img_goback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the title opens the category picker.
            case R.id.tv_title:
                getListContentPop();
                break;
            case R.id.img_goback:
                finish();
                break;
        }

    }

    /**
     * 分类弹窗的数据
     */
    private void getListContentPop() {
        HashMap<String, String> map = new HashMap<>();
        // Sends the same content type filter as the list request, so the categories belong to that
        // type.
        map.put("contentTypeEnum", "3");
        HttpLoader.getInstance(ct).get(BaseUtil.getUrl("api/FamilyCoachApi/GetFcClassifies", map), new ChildResponseCallback<LzyResponse<List<KindModel>>>(ct) {
            @Override
            public void onSucess(LzyResponse<List<KindModel>> result) {
                WaitingUtil.getInstance().diss();
                // Kept in the field after the popup request, but the popup is built from the list
                // passed on below.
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
        // Only the first top-level entry is used, so the response must hold at least one. Its
        // children go straight to the grid.
        showPopuwind(kindModels.get(0).getClassifys());
        popup.showAsDropDown(tvTitle);
    }

    private void showPopuwind(List<KindModel.ClassifysBeanX> classifys) {
        // A new popup view, popup and adapters are created on every title tap, and the popup field
        // is replaced.
        View root = LayoutInflater.from(this).inflate(R.layout.pop_kind, null);
        ListView list_province = root.findViewById(R.id.list_province);
        GridView list_city = root.findViewById(R.id.grid_view);

        // The popup is focusable, and ColorDrawable(0) makes its background fully transparent.
        popup = new PopupWindows(root, -1, -1, true);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        root.setFocusable(true);
        root.setFocusableInTouchMode(true);
        // A touch that neither list consumes reaches the root and dismisses the popup.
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
        PopKindRightCopyAdapter choisecityAdapter = new PopKindRightCopyAdapter(this);
        list_city.setAdapter(choisecityAdapter);
        // The grid is filled with the passed categories as soon as the popup opens, without
        // waiting for a left-pane tap.
        choisecityAdapter.setData1(classifys);
        // The left pane gets a single locally built entry that carries only a name from
        // R.string.mucis_kind, so it has exactly one row.
        List<KindModel.ClassifysBeanX> classifysBeanXall = new ArrayList<>();
        KindModel.ClassifysBeanX classifysBeanX = new KindModel.ClassifysBeanX();
        classifysBeanX.setClassifyName(getString(R.string.mucis_kind));
        classifysBeanXall.add(classifysBeanX);
        popKindLeftAdapter.setData(classifysBeanXall);
        list_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //刷新adapter
                popKindLeftAdapter.setChangeColor(position);
                // position can only be 0 here. It is passed to setChangeColor, and the same
                // categories are loaded into the grid again.
                choisecityAdapter.setData1(classifys);
            }
        });

        list_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                KindModel.ClassifysBeanX areasBeanXES = choisecityAdapter.getItem(position);
                // Grid items here are second-level entries, so the picked id and name come from
                // that level. Paging restarts at 1, and a full reload replaces the list.
                classify_id = areasBeanXES.getClassify_id();
                title = areasBeanXES.getClassifyName();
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
        startActivity(intent);    }
}
