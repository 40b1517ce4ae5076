/*
 * Shows a grid of 100 blank GetGeneCheckModel items through TimeFreeAdapter.
 */
package com.norritra.greenlightpi.activity;

import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.TimeFreeAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.model.GetGeneCheckModel;

import java.util.ArrayList;
import java.util.List;

public class TimeFreeActivity extends BaseActivity {

    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.gridview_show)
    GridView gridviewShow;


    /**
     * Created in initCreat and null until then.
     */
    TimeFreeAdapter adapter;

    @Override
    protected String setBarTitle() {
        return getString(R.string.time_free);
    }

    @Override
    public void initCreat() {
        adapter = new TimeFreeAdapter(this);
        gridviewShow.setAdapter(adapter);
        // Items come from the no-argument constructor with nothing else set, so the grid shows 100
        // empty entries.
        for (int i = 0; i < 100; i++) {
            contentListBean.add(new GetGeneCheckModel());
        }
        adapter.setData(contentListBean);

    }

    /**
     * Declared below initCreat but initialised along with the object, so the list exists before
     * initCreat runs.
     */
    private List<GetGeneCheckModel> contentListBean = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.free_time;
    }


}
