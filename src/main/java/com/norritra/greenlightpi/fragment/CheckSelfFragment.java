/*
 * Shows one GetGeneCheckModel's content list twice: as a grid of titles and as a list of full
 * entries, both built over the same list object. Because they share that list, the ischeck flag
 * set on an entry is what the grid adapter redraws. Tapping a grid title marks the matching
 * entries and scrolls the list to them, and letting the list come to rest marks the entry at its
 * top. The model and baby name come from the bundle written by newInstance, and loadData needs
 * them because it reads the content list right away.
 */
package com.norritra.greenlightpi.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.CheckSelfAdapter;
import com.norritra.greenlightpi.adapter.CheckSelfContentAdapter;
import com.norritra.greenlightpi.base.BaseFragment;
import com.norritra.greenlightpi.model.GetGeneCheckModel;

public class CheckSelfFragment extends BaseFragment {

    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.lv_content)
    ListView lvContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    CheckSelfAdapter titleAdapter;
    CheckSelfContentAdapter adapter;
    GetGeneCheckModel getGeneCheckModel;
    String babyName;

    @Override
    protected int getContentView() {
        return R.layout.fragment_checkself;
    }

    @Override
    protected void initCreat() {

    }

    @Override
    public void loadData() {
        if (getArguments() != null) {
            getGeneCheckModel = (GetGeneCheckModel) getArguments().getSerializable("bean");
            babyName = getArguments().getString("name");

        }
        initData();
        titleAdapter = new CheckSelfAdapter(ct, getGeneCheckModel.getContentList());
        gridView.setAdapter(titleAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String title = titleAdapter.getItem(position).getTitle();
                for (int i = 0; i < getGeneCheckModel.getContentList().size(); i++) {
                    if (getGeneCheckModel.getContentList().get(i).getTitle().equals(title)) {
                        getGeneCheckModel.getContentList().get(i).setIscheck(true);
                        lvContent.setSelection(i);
                    } else {
                        getGeneCheckModel.getContentList().get(i).setIscheck(false);
                    }
                }
                titleAdapter.notifyDataSetChanged();
            }
        });
        adapter = new CheckSelfContentAdapter(ct, getGeneCheckModel.getContentList());
        lvContent.setAdapter(adapter);
        tvTitle.setText("#" + babyName + getString(R.string.nor) + getString(R.string.title_check));

    }

    private void initData() {
        // The listener is registered before adapter is assigned in loadData, and it reads adapter
        // only when a scroll settles.
        lvContent.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {//当前lv停止状态
                    // Only the idle state is handled, so the highlighted title changes once per
                    // scroll, taken from the first visible entry.
                    GetGeneCheckModel.ContentListBean contentListBean = adapter.getItem(view.getFirstVisiblePosition());
                    for (int i = 0; i < getGeneCheckModel.getContentList().size(); i++) {
                        if (getGeneCheckModel.getContentList().get(i).getTitle().equals(contentListBean.getTitle())) {
                            getGeneCheckModel.getContentList().get(i).setIscheck(true);
                        } else {
                            getGeneCheckModel.getContentList().get(i).setIscheck(false);
                        }
                    }
                    titleAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

    }

    /**
     * The keys "bean" and "name" must match the ones loadData reads back.
     */
    public static CheckSelfFragment newInstance(GetGeneCheckModel getGeneCheckModel,String name) {

        CheckSelfFragment fragment = new CheckSelfFragment();
        Bundle args = new Bundle();
        args.putSerializable("bean", getGeneCheckModel);
        args.putString("name",name);
        fragment.setArguments(args);
        return fragment;
    }
}
