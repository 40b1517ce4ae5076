/*
 * Shows one store's details for a chosen store activity and lets the user pick an appointment
 * period and submit a reservation. The static starter packs the activity id, title, store and
 * right-button flag; initCreat reads them back from the "bundle" extra and fills the views.
 * Tapping the time opens a calendar picker, whose result fills selectTs and selectTimeId, and
 * submit refuses to post until a period is set. At start a single location fix loads nearby stores
 * into storeModels, which the right bar button hands to the other-shop screen. Picking a shop
 * there closes this screen and two related ones and publishes the chosen store as an event.
 */
package com.norritra.greenlightpi.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.common.AppManager;
import com.norritra.greenlightpi.event.subevent.OnStoreCheckedEvent;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.ActivityAppointmentModel;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.model.StoreActivityModelsBean;
import com.norritra.greenlightpi.model.StoreAreaModel;
import com.norritra.greenlightpi.model.StoreModel;
import com.norritra.greenlightpi.presenter.StorePresenter;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.LogUtil;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ArticleReserveActivity extends BaseActivity {
    @BindView(R.id.img_path)
    ImageView img_path;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_adress)
    TextView tv_adress;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_time)
    TextView tv_time;
    private boolean mShowRightBarButton;
    /**
     * Zero means no appointment period has been chosen yet. submit checks this before sending
     * anything.
     */
    private int selectTimeId;
    private int storeid;
    /**
     * Read from the launching bundle. initCreat dereferences it at once, so the launcher must
     * always supply a store.
     */
    private StoreModel curStoreModel;

    /**
     * The keys written here must match the ones initCreat and onClick read back from the "bundle"
     * extra.
     */
    public static void startActivity(Context context, StoreActivityModelsBean datumBean, StoreModel curStoreModel, boolean showRightBarButton) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", datumBean.getStoreActivity_id());
        bundle.putString("typeName", datumBean.getTitle());
        bundle.putSerializable("curStoreModel", curStoreModel);
        bundle.putBoolean("showRightBarButton", showRightBarButton);
        enterActivity(context, ArticleReserveActivity.class, bundle);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_arcticle_reserve;
    }

    @Override
    protected String setBarTitle() {
        return "活动预约";
    }

    @Override
    public void initCreat() {
        // Reset so that submit blocks until the calendar picker returns a period.
        selectTimeId=0;
        // Defaults to true when the key is absent, so the other-shop button is shown unless the
        // caller turns it off.
        mShowRightBarButton = getIntent().getBundleExtra("bundle").getBoolean("showRightBarButton", true);
        if (mShowRightBarButton) {
            setBarTitleRight("其他店铺");
        }
        curStoreModel = (StoreModel) getIntent().getBundleExtra("bundle").getSerializable("curStoreModel");
        storeid = curStoreModel.getStore_id();
        tv_title.setText(curStoreModel.getStore_name());
        tv_type.setText(getIntent().getBundleExtra("bundle").getString("typeName"));
        tv_adress.setText(curStoreModel.getAddress());
        tv_phone.setText(curStoreModel.getTelephone());
        // A distance of 0 is shown as blank. Otherwise it is treated as metres and shown in km
        // with one decimal, for example 1520 becomes "1.5km".
        if (curStoreModel.getDistance() == 0) {
            tv_distance.setText("");
        } else {
            DecimalFormat df = new DecimalFormat("0.0");
            tv_distance.setText(df.format(curStoreModel.getDistance() / 1000.00) + "km");
        }
        // A store without an image gets an empty path instead of a null dereference.
        XUtilsImageUtils.display(img_path, curStoreModel.getImage() != null

                ? curStoreModel.getImage().getPath() : "", 3);

        // Compares the type name taken from the bundle, so the bar title changes only for that one
        // title string.
        if (tv_type.getText().toString().equals("小池预约")) {
            setBarTitle("小池预约");
        }
        // Starts only after the views are filled. The fix later feeds the nearby store list used
        // by the right bar button.
        initLocation();
    }

    /**
     * Stays empty until a location lookup returns stores. A tap on the right bar before that
     * passes an empty list.
     */
    List<StoreModel> storeModels = new ArrayList<>();
    /**
     * The date part of the calendar result. submit sends it as the appointment time alongside
     * selectTimeId.
     */
    private String selectTs;
    @OnClick({R.id.tv_time, R.id.tv_phone,R.id.tv_submit,R.id.tv_bar_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                Bundle bundle = new Bundle();
                // Forwards the store activity id so the picker can offer that activity's periods.
                // Request code 1 is matched in onActivityResult.
                bundle.putInt("id",getIntent().getBundleExtra("bundle").getInt("id"));
                enterActivity(CalendarPickActivtiy.class, bundle, 1);
                break;
            case R.id.tv_phone:
                AlertDialog.Builder builder = new AlertDialog.Builder(ct);
                builder.setTitle("提示");
                builder.setMessage("是否拨打该号码");
                builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_DIAL opens the dialer with the shown number filled in rather than
                        // placing the call.
                        Intent intent2 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tv_phone.getText().toString()));
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ct.startActivity(intent2);
                    }
                });
                builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
                break;
            case R.id.tv_submit:
                submit();
                break;
            case R.id.tv_bar_right:
                Intent intent = new Intent();
                // Hands the current nearby stores to the other-shop screen. It uses the same
                // request code 1 as the calendar picker.
                intent.putExtra("otherdata", (Serializable) storeModels);
                intent.setClass(ct, OtherShopActivity.class);
                startActivityForResult(intent, 1);
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both pickers use request code 1, so they are told apart by result code. 2 means the
        // calendar returned a date, period text and period id, and RESULT_OK means a shop was
        // picked.
        if (resultCode == 2 && requestCode == 1) {
            selectTs = data.getExtras().getString("selectTs");
            String selectTimer = data.getExtras().getString("selectTimer");
            selectTimeId=data.getExtras().getInt("selectTimeId");
            tv_time.setText(selectTs+" "+selectTimer);
            tv_time.setTextColor(ContextCompat.getColor(ct, R.color.main_color));
        }else if (resultCode == RESULT_OK ){
            // Expects the picked shop as "shopbean" inside a "bean" bundle extra.
            setView((StoreModel) data.getBundleExtra("bean").getSerializable("shopbean"));
        }
    }
    /**
     * Closes this screen and the activity info and list screens, then publishes the chosen store
     * so subscribers can reload for it.
     */
    private void setView(StoreModel shop) {
        storeid=shop.getStore_id();
        finish();
        AppManager.getAppManager().finishActivity(ArticleInfoActivity.class);
        AppManager.getAppManager().finishActivity(ArticleListActivity.class);
        new OnStoreCheckedEvent(shop).publish();
    }

    /**
     * Posts the user id, the period id, the date string and the store activity id as JSON. On
     * success it moves to the reservation success screen.
     */
    private void submit(){
        if (selectTimeId==0){
            BamToast.show("请选择预约时间");
            return;
        }
        WaitingUtil.getInstance().show(ct);
        ActivityAppointmentModel activityAppointment = new ActivityAppointmentModel();
        activityAppointment.setUser_id(getUserIds());
        activityAppointment.setAppointmentPeriod_id(selectTimeId);
        activityAppointment.setAppointment_time(selectTs);
        activityAppointment.setStoreActivity_id(getIntent().getBundleExtra("bundle").getInt("id"));
        HttpLoader.getInstance(ct).post(BaseUtil.getUrL("api/BrandApi/ActivityAppointment"), BaseUtil.getJsonBody(activityAppointment), new ChildResponseCallback<LzyResponse>() {
            @Override
            public void onSucess(LzyResponse o) {
                // The waiting dialog is dismissed before leaving for the success screen.
                WaitingUtil.getInstance().diss();
                enterActivity(ReserveSuccessActivity.class);
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel data) {
                super.onError(msgModel, data);
                BamToast.show(msgModel.message);
            }

            @Override
            public void onFilure(String error) {
                // A transport failure dismisses the waiting dialog and shows the error text.
                WaitingUtil.getInstance().diss();
                BamToast.show(error);
            }
        });

    }

    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Destroys any previous client first, so only one client is ever active for this screen.
     */
    private void initLocation() {
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
        mlocationClient = new AMapLocationClient(this);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mlocationClient.setLocationListener(mAMapLocationListener);
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        // Continuous mode with a 2000 ms interval. The listener stops it after the first result.
        mlocationClient.setLocationOption(mLocationOption);
        // 连续定位，拿到结果后在回调中调用stopLocation()停止
        mlocationClient.startLocation();

    }
    /**
     * Stops location on the first result, success or error, so each initLocation triggers at most
     * one store lookup. Null results are ignored and leave location running.
     */
    private AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    LogUtil.E("citys====" + location.getCity());
                    mlocationClient.stopLocation();
                    // The presenter takes longitude before latitude.
                    getStoreForLocation(location.getLongitude(), location.getLatitude());
                } else {
                    //定位失败
                    LogUtil.E("AmapError", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                    mlocationClient.stopLocation();
                }
            }
        }
    };

    private void getStoreForLocation(double longitude, double latitude) {
        StorePresenter.getStoreListByLocation(longitude, latitude, new ChildResponseCallback<LzyResponse<StoreAreaModel>>() {
            @Override
            public void onSucess(LzyResponse<StoreAreaModel> response) {
                // An empty result keeps the previous storeModels. Errors and failures are ignored,
                // leaving the list unchanged.
                if (response.Data.getStoreListModel().size() > 0) {
                    storeModels = response.Data.getStoreListModel();

                }
            }

            @Override
            public void onFilure(String error) {

            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel data) {
                super.onError(msgModel, data);

            }
        });
    }
    @Override
    protected void onDestroy() {
        // Releases the location client before the activity is torn down.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
        super.onDestroy();
    }
}
