/*
 * Shows the follow list: it fills a list with three new FatherStudyModel entries and shows them in
 * the ListView through FansAdapter.
 */
package com.norritra.greenlightpi.activity;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.FansAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.model.FatherStudyModel;

import java.util.ArrayList;
import java.util.List;

public class FansActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_content)
    ListView lvContent;

    /**
     * Same list instance goes to the adapter, so entries added later show after the adapter is
     * notified.
     */
    List<FatherStudyModel> getBabyInfoModels = new ArrayList<>();
    FansAdapter adapter;

    @Override
    protected String setBarTitle() {
        return getString(R.string.follow);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fans_main;
    }

    @Override
    public void initCreat() {

        // Three default-constructed entries give the list three rows.
        getBabyInfoModels.add(new FatherStudyModel());
        getBabyInfoModels.add(new FatherStudyModel());
        getBabyInfoModels.add(new FatherStudyModel());
        adapter = new FansAdapter(this, getBabyInfoModels);
        lvContent.setAdapter(adapter);
    }


}
