/*
 * A store picker. It receives a store list and a location-success flag as extras, shows them
 * through ShopAdapter, and returns the tapped store to the caller as the "bean" extra with
 * RESULT_OK.
 */
package com.norritra.greenlightpi.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.recyclerview.OnItemClickListener;
import com.norritra.greenlightpi.adapter.recyclerview.ShopAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.model.StoreModel;
import com.norritra.greenlightpi.utils.ExtraUtil;

import java.util.ArrayList;
import java.util.List;

public class OtherShopActivityNew extends BaseActivity {

    private List<StoreModel> mData = new ArrayList<>();
    private boolean mLocationSucceed;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    /**
     * The "beanList" and "flag" keys must match those read in initCreat. The activity starts for a
     * result, so the caller gets the chosen store in onActivityResult under requestCode.
     */
    public static void startActivity(Activity activity, ArrayList<StoreModel> data, boolean locationSucceed, int requestCode) {
        Intent intent = new Intent(activity, OtherShopActivityNew.class);
        intent.putExtra("beanList", data);
        intent.putExtra("flag", locationSucceed);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected String setBarTitle() {
        return "选择门店";
    }

    @Override
    public void initCreat() {

        ArrayList<StoreModel> list = (ArrayList<StoreModel>) ExtraUtil.getSerializableExtra(getIntent(), "beanList");
        // Without the list, the activity closes at once and sets no result.
        if (list == null) {
            finish();
            return;
        }
        mData.addAll(list);
        // The flag defaults to false when it is absent and is handed to ShopAdapter.
        mLocationSucceed = ExtraUtil.getBooleanExtra(getIntent(), "flag", false);

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(new ShopAdapter(mData, mLocationSucceed, new OnItemClickListener<StoreModel>() {
            @Override
            public void onItemClick(int position, StoreModel bean) {
                Intent intent = new Intent();
                intent.putExtra("bean", bean);
                // The tapped store is returned under "bean", and finish() closes the picker
                // straight away.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_recycler_view;
    }
}
