/*
 * Shows a list of stores received in the "otherdata" extra, and lets the user change the area that
 * list covers. An AMap location client starts on creation. Its first non-null result puts the
 * city, or a failure text, into tvAddress and stops the client. When the received list is empty,
 * that result also loads stores by coordinates. Tapping the address fetches every area and opens a
 * three-level province/city/district popup. Picking a district loads that area's stores. Both
 * loaders change storeListModelBean in place and then notify otherShopAdapter, which holds the
 * same list reference.
 */
package com.norritra.greenlightpi.activity;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.ChoiseprovinceAdapter;
import com.norritra.greenlightpi.adapter.OtherShopAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.AreasBean;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.model.StoreAreaModel;
import com.norritra.greenlightpi.model.StoreModel;
import com.norritra.greenlightpi.presenter.StorePresenter;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.LogUtil;
import com.norritra.greenlightpi.utils.PopupWindows;
import com.norritra.greenlightpi.utils.WaitingUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OtherShopActivity extends BaseActivity {

    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.lv_shop)
    RecyclerView lvShop;
    @BindView(R.id.linear_top)
    LinearLayout linearTop;
    /**
     * The adapter holds this very list, so every refresh uses clear/addAll on it instead of
     * reassigning it. While it is empty, the location callback treats the screen as having no
     * stores and fetches them by position.
     */
    List<StoreModel> storeListModelBean = new ArrayList<>();
    private OtherShopAdapter otherShopAdapter;
    //声明AMapLocationClient类对象
    public AMapLocationClient mlocationClient;
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;
    /**
     * A new popup is built each time area data arrives. The root-view touch listener and the
     * district click both dismiss it through this field.
     */
    private PopupWindows popup;
    @Override
    protected String setBarTitle() {
        return getString(R.string.other_shop);
    }

    @Override
    public void initCreat() {

        // Location starts before the extras are checked. If the activity finishes early below,
        // onDestroy still releases the client.
        initLocation();
        Serializable serializable = getIntent().getSerializableExtra("otherdata");

        if (serializable == null){
            finish();
            return;
        }

         // This replaces the initial empty ArrayList with the received list through an unchecked
         // raw cast. The adapter is created right after it on this same reference, so later
         // in-place edits show up in the RecyclerView.
         storeListModelBean = (List) serializable;
        lvShop.setLayoutManager(new LinearLayoutManager(this));

        lvShop.setAdapter(otherShopAdapter = new OtherShopAdapter(this,storeListModelBean));



    }

    /**
     * 初始化定位
     *
     */
    private void initLocation() {
        // A client left from an earlier call is destroyed first, so two clients never run side by
        // side.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
        //初始化定位
        mlocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mlocationClient.setLocationListener(mAMapLocationListener);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // The interval asks for a fix every 2000 ms. Both branches of the callback stop the client
        // after the first non-null result, though.
        mLocationOption.setInterval(2000);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    /**
     * 定位回调监听
     */
    private AMapLocationListener mAMapLocationListener = new AMapLocationListener(){
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // A null result is ignored and the client is not stopped, so it keeps delivering
            // updates.
            if (null != aMapLocation) {
                //可在其中解析amapLocation获取相应内容。
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    LogUtil.E("citys====" +aMapLocation.getCity());
                    tvAddress.setText(aMapLocation.getCity());
                    mlocationClient.stopLocation();
                    // Stores passed in by the caller are kept. The server is only asked when
                    // nothing was received.
                    if (storeListModelBean.size() == 0){
                        getStoreForLocation(aMapLocation.getLongitude(), aMapLocation.getLatitude());
                    }
                } else {
                    //定位失败错误信息： 0：sucess
                    LogUtil.E("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                    tvAddress.setText(getString(R.string.loca_faile));
                    mlocationClient.stopLocation();
                    if (storeListModelBean.size() == 0){
                        // Even when locating fails, stores are still requested, with 0, 0 passed
                        // as longitude and latitude.
                        getStoreForLocation(0, 0);
                    }
                }
            }
        }
    };


    /**
     * This overwrites the list with whatever the server returns, even an empty list, unlike
     * postLocalPosition. Errors are only shown as toasts.
     */
    private void getStoreForLocation(double lng, double lat) {
        StorePresenter.getStoreListByLocation(lng, lat, new ChildResponseCallback<LzyResponse<StoreAreaModel>>() {
            @Override
            public void onSucess(LzyResponse<StoreAreaModel> response) {

                storeListModelBean.clear();
                // This reads response.Data without a null check, so a successful response must
                // carry Data.
                storeListModelBean.addAll(response.Data.getStoreListModel());
                otherShopAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFilure(String errorMsg) {
                BamToast.show(errorMsg);

            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel body) {
                super.onError(msgModel, body);
                BamToast.show(msgModel.message);
            }
        });

    }

    @Override
    protected int getContentViewId() {
        return R.layout.othershop_main;
    }

    @OnClick(R.id.tv_address)
    public void onViewClicked() {

        // The waiting dialog opens before the request, and each of the three callbacks below
        // closes it.
        WaitingUtil.getInstance().show(ct);
        HttpLoader.getInstance(ct)
                .get(
                        BaseUtil.getUrL("api/AreaApi/GetAllArea"),
                        new ChildResponseCallback<LzyResponse<List<AreasBean>>>() {
                            @Override
                            public void onSucess(LzyResponse<List<AreasBean>> response) {
                                WaitingUtil.getInstance().diss();
                                // The popup is built from the fresh area tree and then anchored
                                // below linearTop.
                                showPopuwind(response.Data);
                                popup.showAsDropDown(linearTop);

                            }


                            @Override
                            public void onFilure(String errorMsg) {
                                WaitingUtil.getInstance().diss();
                                BamToast.show(errorMsg);
                            }

                            @Override
                            public void onError(MsgModel msgModel, BaseDataModel body) {
                                super.onError(msgModel, body);
                                WaitingUtil.getInstance().diss();
                                BamToast.show(msgModel.message);
                            }
                        });
    }

    /**
     * Three ListViews share one adapter class. The province list shows the top-level entries, and
     * each click fills the next level from getAreas() of the clicked entry. A district click ends
     * the flow.
     */
    private void showPopuwind(final List<AreasBean> data) {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_main, null);
        ListView province = view.findViewById(R.id.list_province);
        ListView city = view.findViewById(R.id.list_city);
        ListView list_area = view.findViewById(R.id.list_area);

        // The popup fills the screen and is focusable, so it takes input until it is dismissed.
        popup = new PopupWindows(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popup.setFocusable(true);
        // 设置允许在外点击消失
        popup.setBackgroundDrawable(new ColorDrawable(0));

        view.setFocusable( true );
        view.setFocusableInTouchMode( true );

        // Touches that reach the root view, rather than a list row, dismiss the popup. Returning
        // true consumes them.
        view.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        popup.dismiss();
                        return true;
                    }
                });

        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        final ChoiseprovinceAdapter choiseprovinceAdapter = new ChoiseprovinceAdapter(this);
        province.setAdapter(choiseprovinceAdapter);

        final ChoiseprovinceAdapter choisecityAdapter = new ChoiseprovinceAdapter(this);
        city.setAdapter(choisecityAdapter);//设置数据适配器

        final ChoiseprovinceAdapter chooseAreaAdapter = new ChoiseprovinceAdapter(this);
        list_area.setAdapter(chooseAreaAdapter);//设置数据适配器
        choiseprovinceAdapter.setData(data);
        province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            //点击子项才响应
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This indexes data directly, because the province adapter was filled with that
                // same list.
                AreasBean provinceBean = data.get(position);
                //刷新布局
                choisecityAdapter.setData(provinceBean.getAreas());
                choiseprovinceAdapter.setSelectedPosition(position);

                // Changing province clears the city highlight and empties the district list, so
                // districts from the previous province are not left on screen.
                choisecityAdapter.setSelectedPosition(-1);
                chooseAreaAdapter.setData(new ArrayList<AreasBean>());

            }
        });

        city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            //点击子项才响应
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // City rows change with each province, so the item comes from the adapter and not
                // from data.
                AreasBean provinceBean = choisecityAdapter.getItem(position);
                //刷新布局
                chooseAreaAdapter.setData(provinceBean.getAreas());
                choisecityAdapter.setSelectedPosition(position);



            }
        });

        list_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            //点击子项才响应
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                AreasBean provinceBean = chooseAreaAdapter.getItem(position);
                tvAddress.setText(provinceBean.getArea_name());
                popup.dismiss();
                // The text updates and the popup closes before the store request, whatever the
                // request's outcome.
                postLocalPosition(provinceBean.getArea_id());

            }
        });



    }

    /**
     * The list is replaced only when the area has at least one store. An empty result, a failure
     * or an error leaves the current list untouched, with no message to the user.
     */
    private void postLocalPosition(int id) {

        StorePresenter.getStoreListByAreaId(id, new ChildResponseCallback<LzyResponse<StoreAreaModel>>() {
            @Override
            public void onSucess(LzyResponse<StoreAreaModel> response) {

                if (response.Data.getStoreListModel().size() > 0){

                    storeListModelBean.clear();
                    storeListModelBean.addAll(response.Data.getStoreListModel());
                    otherShopAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFilure(String errorMsg) {

            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel body) {
                super.onError(msgModel, body);

            }
        });

    }

    @Override
    protected void onDestroy() {
        //销毁定位客户端
        if (null != mlocationClient) {
            // The location client is released before the superclass tears down the activity. This
            // also covers the early finish in initCreat.
            mlocationClient.onDestroy();
        }
        super.onDestroy();

    }
}
