/*
 * Shows a vertical list of parks built from the list that MyParkUseActivity filtered. It reads
 * that list through MyParkUseActivity's static instance, so it can only be opened after that
 * activity's initCreat has run. It also publishes itself through a static field.
 */
package com.norritra.greenlightpi.activity.newactive;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.MoreParkAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.model.ParkUseModel;

import java.util.List;

public class MoreParkActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    public List<ParkUseModel> listAll;
    public static MoreParkActivity moreParkActivity;
    private MoreParkAdapter adapter;
    @Override
    protected int getContentViewId() {
        return R.layout.activtiy_more_park;
    }

    @Override
    protected String setBarTitle() {
        return "更多家人盒子";
    }

    @Override
    public void initCreat() {
        moreParkActivity=this;
        // Only the reference is copied, so listAll and MyParkUseActivity's listAllValid are the
        // same list object.
        listAll=MyParkUseActivity.myParkUseActivity.listAllValid;

        adapter=new MoreParkAdapter(ct,listAll);
        recyclerView.setLayoutManager(new LinearLayoutManager(ct));
        recyclerView.setAdapter(adapter);
    }
}
