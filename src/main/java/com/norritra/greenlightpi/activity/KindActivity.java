/*
 * Loads the category tree from the GetFcClassifies endpoint once at start and builds one section
 * for each subcategory under the second top-level entry. Each section shows a title, a colored
 * marker and a grid of that subcategory's children. initCreat shows the waiting indicator and
 * sends the request. On success the callback stores the list, builds the sections with setView and
 * scrolls back to the top. Errors and failures only dismiss the indicator and show a message.
 */
package com.norritra.greenlightpi.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.kindItemAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.KindModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.WaitingUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class KindActivity extends BaseActivity {
    @BindView(R.id.linear_content)
    LinearLayout linearContent;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    private List<KindModel> kindModels = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.kind_main;
    }

    @Override
    protected String setBarTitle() {
        return getString(R.string.kind);
    }

    @Override
    public void initCreat() {
        WaitingUtil.getInstance().show((Activity) ct);
        getListContent();
    }

    private void getListContent() {
        HashMap<String, String> map = new HashMap<>();
        map.put("1", "1");

        HttpLoader.getInstance(ct).get(BaseUtil.getUrl("api/FamilyCoachApi/GetFcClassifies", map), new ChildResponseCallback<LzyResponse<List<KindModel>>>(ct) {
            @Override
            public void onSucess(LzyResponse<List<KindModel>> result) {
                WaitingUtil.getInstance().diss();
                kindModels = result.Data;
                setView(kindModels);
                // Scrolls to the top after the sections are added, so the screen opens at the
                // first section and not wherever the scroll view settled.
                scrollView.fullScroll(ScrollView.FOCUS_UP);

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

    private void setView(List<KindModel> kindModels) {
        // Only entry 1 of the top-level list is read, so the response needs at least two entries,
        // or get(1) throws IndexOutOfBoundsException. The loop runs once for each child of that
        // entry.
        for (int i = 0; i < kindModels.get(1).getClassifys().size(); i++) {
            View view = LayoutInflater.from(ct).inflate(R.layout.kind_item, null);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            GridView grid_item = (GridView) view.findViewById(R.id.grid_item);
            ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
            // Each section gets its own adapter, filled with the children of the subcategory at
            // position i.
            kindItemAdapter adapter = new kindItemAdapter(ct);
            grid_item.setAdapter(adapter);
            adapter.setData(kindModels.get(1).getClassifys().get(i).getClassifys());
            // The color depends on the section's position: the first three sections get
            // main_color, orange and delcolor (so i = 1 is orange). Later sections keep the
            // layout's own colors.
            if (i == 0) {
                imageView.setBackgroundColor(getResources().getColor(R.color.main_color));
                tv_title.setTextColor(getResources().getColor(R.color.main_color));
            } else if (i == 1) {
                imageView.setBackgroundColor(getResources().getColor(R.color.orange));
                tv_title.setTextColor(getResources().getColor(R.color.orange));
            } else if (i == 2) {
                imageView.setBackgroundColor(getResources().getColor(R.color.delcolor));
                tv_title.setTextColor(getResources().getColor(R.color.delcolor));
            }
            tv_title.setText(kindModels.get(1).getClassifys().get(i).getClassifyName());

            // Sections are appended in order, and nothing removes earlier ones, so each call to
            // setView adds another full set.
            linearContent.addView(view);
        }

    }



}
