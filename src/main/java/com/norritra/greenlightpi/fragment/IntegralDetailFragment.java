/*
 * Shows a list of IntegralListModel records, passed in through fragment arguments, in a vertical
 * RecyclerView. newInstance stores the list under the key "IntegralListModel", and loadData reads
 * it back and hands it to IntegralDetailAdapter; no request is made.
 */
package com.norritra.greenlightpi.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.IntegralDetailAdapter;
import com.norritra.greenlightpi.base.BaseFragment;
import com.norritra.greenlightpi.model.IntegralListModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IntegralDetailFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private IntegralDetailAdapter adapter;
    private List<IntegralListModel> list;

    @Override
    protected void initCreat() {

    }

    @Override
    public void loadData() {
        super.loadData();
        // Starts empty so the adapter still gets a list when no arguments were set.
        list = new ArrayList();
        if (getArguments() != null) {
            list = (List<IntegralListModel>) getArguments().getSerializable("IntegralListModel");

        }
        adapter = new IntegralDetailAdapter(ct, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(ct));
        recyclerView.setAdapter(adapter);


    }

    public static IntegralDetailFragment newInstance(List<IntegralListModel> list) {
        IntegralDetailFragment fragment = new IntegralDetailFragment();
        Bundle bundle = new Bundle();
        // The list must be Serializable, such as an ArrayList, or this cast throws.
        bundle.putSerializable("IntegralListModel", (Serializable) list);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_integral_detail;
    }
}
