/*
 * Lets the user pick a location either from the device's current fix or from a city list supplied
 * by the server. The header row shows the latest location result. Tapping it stores that city and
 * its coordinates through Sp, clears any manual city and area, publishes OnLocationChangedEvent
 * and closes the screen. Tapping a list entry instead opens AreaListDialog for that entry.
 * Location and the city download both start in initCreat and finish independently, sharing only
 * this activity's views and fields.
 */
package com.norritra.greenlightpi.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.CityAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.event.subevent.OnLocationChangedEvent;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.AreasBean;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.LocationUtil;
import com.norritra.greenlightpi.utils.Sp;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.norritra.greenlightpi.view.dialog.AreaListDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class CityListActivity extends BaseActivity {

    @BindView(R.id.rv_city)
    RecyclerView rv_city;
    /**
     * Holds the last successful fix, or null while locating or after a failure. The header tap
     * reads it and does nothing when it is null.
     */
    private AMapLocation mAMapLocation;
    private TextView tv_loca;
    /**
     * Refilled in place rather than replaced, because the adapter and the item-click listener both
     * hold this same instance.
     */
    final List<AreasBean> list = new ArrayList<>();
    private CityAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_city_list;
    }

    @Override
    protected String setBarTitle() {
        return "城市列表";
    }

    @Override
    public void initCreat() {
        // tv_loca must be found before startLocation runs below, because startLocation writes to
        // it straight away.
        View head = View.inflate(ct, R.layout.item_city_header, null);
        tv_loca = (TextView) head.findViewById(R.id.tv_loca);
        TextView tv_refersh = (TextView) head.findViewById(R.id.tv_refersh);
        tv_refersh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startLocation();
            }
        });
        tv_loca.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAMapLocation != null) {
                    Sp.setAutoLocationName(mAMapLocation.getCity());
                    Sp.setAutoLocationLongitude(mAMapLocation.getLongitude());
                    Sp.setAutoLocationLatitude(mAMapLocation.getLatitude());
                    // Both manual fields are reset to null next to the new automatic values, so an
                    // earlier manual pick is not kept alongside them.
                    Sp.setManualLocationCity(null);
                    Sp.setManualLocationArea(null);
                    new OnLocationChangedEvent().publish();
                    finish();
                }
            }
        });
        adapter = new CityAdapter(list);
        adapter.addHeaderView(head);
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The entry at the clicked position in the shared list is what the dialog
                // receives.
                AreaListDialog dialog = new AreaListDialog(CityListActivity.this, list.get(position));
                dialog.show();
            }
        });
        rv_city.setLayoutManager(new LinearLayoutManager(ct));
        rv_city.setAdapter(adapter);
        // Both loads start only after the adapter is attached, because the city callback calls
        // adapter.notifyDataSetChanged.
        startLocation();
        getCitys();
    }


    private void getCitys() {
        WaitingUtil.getInstance().show(ct);
        HttpLoader.getInstance(ct).get(BaseUtil.getUrL("api/AreaApi/GetAllArea"), new ChildResponseCallback<LzyResponse<List<AreasBean>>>() {
            @Override
            public void onSucess(LzyResponse<List<AreasBean>> response) {
                WaitingUtil.getInstance().diss();
                // Each top-level AreasBean contributes its nested getAreas() entries, and these
                // are flattened into one list. For example, two groups with 3 and 4 areas give 7
                // rows. Clearing first stops a repeated load from doubling the rows.
                list.clear();
                for (AreasBean alist : response.Data) {
                    list.addAll(alist.getAreas());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(MsgModel model, BaseDataModel baseDataModel) {
                super.onError(model, baseDataModel);
                BamToast.show(model.message);
            }

            @Override
            public void onFilure(String errormsg) {
               BamToast.show(errormsg);
            }
        });

    }

    private void startLocation() {
        // The label goes back to the locating text on every call, including a tap on the header's
        // refresh. It is then replaced by the city name or the failure text when the callback
        // fires.
        tv_loca.setText(getString(R.string.locating));
        LocationUtil.startLocation(this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A null result, or any error code other than LOCATION_SUCCESS, counts as a
                // failure and clears mAMapLocation. This means a stale earlier fix can never be
                // saved from the header.
                if (aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    mAMapLocation = aMapLocation;
                    tv_loca.setText(aMapLocation.getCity());
                } else {
                    mAMapLocation = null;
                    tv_loca.setText(getString(R.string.loca_faile));
                }
            }
        });
    }

}
