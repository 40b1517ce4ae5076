/*
 * Lists the districts of one city and applies the chosen one as the manual location. The
 * constructor takes the host Activity and a city bean and reads that city's district list.
 * initData binds the list to a RecyclerView. A tap saves the city and district, closes the dialog
 * and the host activity, and publishes a location-changed event.
 */
package com.norritra.greenlightpi.view.dialog;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.AreaListAdapter;
import com.norritra.greenlightpi.base.BaseDialog;
import com.norritra.greenlightpi.event.subevent.OnLocationChangedEvent;
import com.norritra.greenlightpi.model.AreasBean;
import com.norritra.greenlightpi.utils.Sp;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class AreaListDialog extends BaseDialog {

    /**
     * The host activity, finished when a district is chosen.
     */
    private Activity context;

    private AreasBean mCityAreaBean;

    /**
     * The city's district list, read once in the constructor and shared by the adapter and the
     * click handler so positions line up.
     */
    private List<AreasBean> list;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private AreaListAdapter adapter;


    public AreaListDialog(Activity context, AreasBean mCityAreaBean) {
        super(context);
        this.context = context;
        list = mCityAreaBean.getAreas();
        this.mCityAreaBean = mCityAreaBean;
    }

    @Override
    protected void initData() {
        adapter = new AreaListAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Selection uses the adapter's child-click callback, so only the child views the adapter
        // registers react to taps.
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Closing the dialog before finishing its activity keeps the dialog window from
                // outliving the activity. The saves and the event then still run in this callback.
                dismiss();
                context.finish();
                AreasBean bean = list.get(position);
                Sp.setManualLocationCity(mCityAreaBean);  //城市
                Sp.setManualLocationArea(bean);           //区
                // The event is published only after both the city and the district are stored, so
                // listeners read the new pair.
                new OnLocationChangedEvent().publish();
            }
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.dialog_area_list;
    }

}
