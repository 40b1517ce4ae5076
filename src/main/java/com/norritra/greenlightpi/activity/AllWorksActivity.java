/*
 * Shows an all-works screen whose ListView is filled by AllWorksAdapter from FatherStudyModel
 * objects built in initCreat; tvTotal is bound from the layout but never set here.
 */
package com.norritra.greenlightpi.activity;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.AllWorksAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.model.FatherStudyModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部作品
 */
public class AllWorksActivity extends BaseActivity {

    @BindView(R.id.lv_content)
    ListView lvContent;
    @BindView(R.id.tv_total)
    TextView tvTotal;

    AllWorksAdapter allWorksAdapter;

    List<FatherStudyModel> getBabyInfoModels = new ArrayList<>();


    @Override
    protected String setBarTitle() {
        return getString(R.string.all_works);
    }

    @Override
    public void initCreat() {
        // The list is built here from four no-argument FatherStudyModel objects, so the adapter
        // gets exactly four rows and no request is made.
        getBabyInfoModels.add(new FatherStudyModel());
        getBabyInfoModels.add(new FatherStudyModel());
        getBabyInfoModels.add(new FatherStudyModel());
        getBabyInfoModels.add(new FatherStudyModel());

        allWorksAdapter = new AllWorksAdapter(this, getBabyInfoModels);
        lvContent.setAdapter(allWorksAdapter);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.all_works_main;
    }
}
