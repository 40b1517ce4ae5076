/*
 * Shows one store to book a check for, lets the user pick a time, and sends or cancels the
 * booking. initCreat reads the baby id and starts an AMap location client. The first location
 * callback stops the client and asks StorePresenter for stores near that point. The first store
 * returned fills the page and sets storeid. The full list goes to OtherShopActivity, whose
 * returned store replaces the one shown. A successful booking saves its appointment number in a
 * static field that cancleReservation later sends back, and onActivityResult sends each result
 * code from the other screens to a different page.
 */
package com.norritra.greenlightpi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.model.StoreAreaModel;
import com.norritra.greenlightpi.model.StoreModel;
import com.norritra.greenlightpi.model.SubmitModel;
import com.norritra.greenlightpi.presenter.StorePresenter;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.DateTimeUtil;
import com.norritra.greenlightpi.utils.ExtraUtil;
import com.norritra.greenlightpi.utils.LogUtil;
import com.norritra.greenlightpi.utils.StatusBarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnChangeLisener;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 预约检测页面
 */

public class ReserveCheckActivity extends BaseActivity {
    @BindView(R.id.ib_return)
    ImageButton ibReturn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_othershop)
    TextView tvOthershop;
    @BindView(R.id.img_photo)
    ImageView imgPhoto;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.img_text)
    LinearLayout imgText;
    @BindView(R.id.rel_top)
    RelativeLayout relTop;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.address)
    TextView address;
    /**
     * Read from the "babyId" extra, 0 when the extra is missing, and sent unchanged as a
     * reservation parameter.
     */
    private int babyId;
    /**
     * Stays 0 until setView runs; while it is 0, the submit branch shows a toast and sends
     * nothing.
     */
    private int storeid;
    /**
     * Static, so the number saved by the last successful postReservation is shared by every
     * instance of this activity and is what cancleReservation sends.
     */
    private static String appointment_no;

    //声明AMapLocationClient类对象
    public AMapLocationClient mlocationClient;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Empty until a location query returns stores, then replaced by that list and passed whole to
     * OtherShopActivity.
     */
    List<StoreModel> storeModels = new ArrayList<>();
    //声明定位回调监听器
    private AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // A null location is ignored, and the client is left running.
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    //获取定位信息
                    LogUtil.E("citys====" + aMapLocation.getCity());
                    // Stopping first keeps later interval fixes from sending repeated store
                    // queries and resetting the shown store.
                    mlocationClient.stopLocation();
                    getStoreForLocation(aMapLocation.getLongitude(), aMapLocation.getLatitude());

                } else {
                    //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息。
                    LogUtil.E("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                    mlocationClient.stopLocation();
                    // Even when location fails, stores are still requested with longitude and
                    // latitude 0, so the page can still fill.
                    getStoreForLocation(0, 0);


                }
            }
        }
    };

    /**
     * Launch helper; the "babyId" key must match the one read in initCreat.
     */
    public static void startActivity(Context context, int babyId) {
        Intent intent = new Intent(context, ReserveCheckActivity.class);
        intent.putExtra("babyId", babyId);
        context.startActivity(intent);
    }

    /**
     * Any earlier client is destroyed before a new one is made, so calling this twice leaves only
     * one client reporting to the listener.
     */
    private void initLocation() {
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
        mlocationClient = new AMapLocationClient(ReserveCheckActivity.this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();

        // 设置定位回调监听
        mlocationClient.setLocationListener(mAMapLocationListener);

        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);


        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
//给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
//启动定位
        mlocationClient.startLocation();
    }

    @Override
    public void initCreat() {
        // Done before initLocation so babyId is set before any store or booking request can
        // follow.
        babyId = ExtraUtil.getIntExtra(getIntent(), "babyId", 0);
        initLocation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.whiteStatusBarOrMainColor(getActivity());
    }

    @OnClick({R.id.ib_return, R.id.tv_othershop, R.id.tv_submit, R.id.tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_return:
                finish();

                break;
            case R.id.tv_othershop:
                Intent intent = new Intent();
                // The list is passed as a Serializable extra so the other screen can offer the
                // same stores that the location query returned.
                intent.putExtra("otherdata", (Serializable) storeModels);
                intent.setClass(ReserveCheckActivity.this, OtherShopActivity.class);
                // Request code 1; onActivityResult looks only at the result code, so this screen
                // and SuccessActivity share one handler.
                startActivityForResult(intent, 1);

                break;
            case R.id.tv_submit:
                // An empty time label means no time was confirmed yet, so nothing is sent.
                if (tvTime.getText().toString().equals("")) {
                    ToastUtils.showLong(getString(R.string.choise_time));
                } else {
                    // The button's own label picks the action: when it reads the
                    // cancel-reservation string, the saved appointment is cancelled instead of a
                    // new one being sent.
                    if (tvSubmit.getText().toString().equals(getString(R.string.cancle_reservations))) {
                        cancleReservation();
                    } else {
                        if (storeid == 0) {
                            BamToast.show("请选择预约店铺");
                            return;
                        }
                        postReservation();
                    }
                }
                break;
            case R.id.tv_time://时间选择
                DatePickDialog dialog = new DatePickDialog(ct);
                //设置上下年分限制
                dialog.setYearLimt(5);
                //设置标题
                dialog.setTitle("选择时间");
                //设置类型
                dialog.setType(DateType.TYPE_ALL);
                //设置消息体的显示格式，日期格式
                dialog.setMessageFormat("yyyy-MM-dd HH:mm");
                //设置选择回调
                dialog.setOnChangeLisener(new OnChangeLisener() {
                    // Left empty: only the confirm callback below changes the label.
                    @Override
                    public void onChanged(Date date) {

                    }
                });

                //设置点击确定按钮回调
                dialog.setOnSureLisener(new OnSureLisener() {
                    @Override
                    public void onSure(Date date) {
                        // 更新界面上的时间
                        tvTime.setText(DateTimeUtil.formatDate(date, "yyyy-MM-dd HH:mm"));
                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * 提交预约
     */
    private void postReservation() {
        // Every value is sent as a string query parameter on a GET URL built by BaseUtil.getUrl.
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(getUserIds()));
        map.put("babyId", String.valueOf(babyId));
        map.put("storeId", String.valueOf(storeid));
        map.put("appointmentTime", tvTime.getText().toString());
        HttpLoader.getInstance(ct).get(BaseUtil.getUrl("api/DetectionApi/DetectionAppointment", map), new ChildResponseCallback<LzyResponse<SubmitModel>>() {
            @Override
            public void onSucess(LzyResponse<SubmitModel> response) {

                // Saved before leaving the page so a later cancel can name this appointment; then
                // SuccessActivity opens under request code 1 and a toast shows the store name.
                appointment_no = response.Data.getAppointment_no();
                Intent it = new Intent();
                it.setClass(ReserveCheckActivity.this, SuccessActivity.class);
                startActivityForResult(it, 1);
                ToastUtils.showShort(response.Data.getStore_name() + getString(R.string.reservations_success));
            }

            // A transport failure is ignored here: no toast, and the page stays as it was.
            @Override
            public void onFilure(String message) {

            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel data) {
                // A server-side error shows its message first, then the parent callback's handling
                // runs.
                ToastUtils.showShort(msgModel.message);
                super.onError(msgModel, data);
            }
        });

    }

    /**
     * 取消预约
     */
    private void cancleReservation() {
        HashMap<String, String> map = new HashMap<>();
        // Sends status 3 with the appointment number saved by the last successful postReservation.
        map.put("appointmentStatus", String.valueOf(3));
        map.put("appointmentNo", String.valueOf(appointment_no));
        HttpLoader.getInstance(ct).get(BaseUtil.getUrl("api/DetectionApi/UpdateAppointmentStatus", map), new ChildResponseCallback<LzyResponse<SubmitModel>>() {
            @Override
            public void onSucess(LzyResponse<SubmitModel> response) {
                ToastUtils.showShort(getString(R.string.cancle_reservations_tips));
                // The page closes only once the server confirms the cancel.
                finish();

            }

            @Override
            public void onFilure(String message) {

            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel data) {
                ToastUtils.showShort(msgModel.message);
                super.onError(msgModel, data);
            }
        });
    }

    private void getStoreForLocation(double longitude, double latitude) {

        // Longitude goes first, then latitude, matching the AMap getters in the listener.
        StorePresenter.getStoreListByLocation(longitude, latitude, new ChildResponseCallback<LzyResponse<StoreAreaModel>>() {
            @Override
            public void onSucess(LzyResponse<StoreAreaModel> response) {
                // An empty list changes nothing: storeModels, the views and storeid keep their
                // earlier values.
                if (response.Data.getStoreListModel().size() > 0) {
                    storeModels = response.Data.getStoreListModel();
                    // The first store in the list becomes the default selection.
                    setView(response.Data.getStoreListModel().get(0));
                }
            }

            @Override
            public void onFilure(String message) {

            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel data) {
                super.onError(msgModel, data);


            }
        });
    }

    /**
     * Fills the store card and sets storeid; it serves both the first location result and a store
     * picked on the other screen.
     */
    private void setView(StoreModel bean) {
        storeid = bean.getStore_id();
        address.setText(bean.getAddress());
        phone.setText(bean.getTelephone());
        tvTitle.setText(bean.getStore_name());
        Picasso.with(ct).load(bean.getImage().getPath()).into(imgPhoto);
        // Distance is treated as metres and shown in km with one decimal, for example 2340 becomes
        // "2.3km"; a distance of 0 clears the label.
        if (bean.getDistance() != 0) {
            DecimalFormat df = new DecimalFormat("0.0");
            tvDistance.setText(df.format((double) bean.getDistance() / 1000) + "km");

        } else {
            tvDistance.setText("");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 100 opens MyReserveActivity, 101 closes this page, and RESULT_OK carries a
        // chosen store; other codes do nothing.
        if (resultCode == 100) {
            enterActivity(MyReserveActivity.class);
        } else if (resultCode == 101) {
            finish();
        } else if (resultCode == RESULT_OK) {
            // The "bean" bundle and "shopbean" keys must match what the store-picking screen puts
            // in its result.
            Bundle b = data.getBundleExtra("bean");
            StoreModel bean = (StoreModel) b.getSerializable("shopbean");
            setView(bean);

        }
    }

    @Override
    protected void onDestroy() {
        //销毁定位客户端，同时销毁本地定位服务。
        if (null != mlocationClient) {
            // Destroying the client ends location updates before the activity goes away.
            mlocationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected int getContentViewId() {
        // Layout inflated for this page; the bound views above must exist in it.
        return R.layout.check_gene;
    }

    @Override
    protected String setBarTitle() {
        // No bar title; the store name is written to tvTitle instead.
        return null;
    }
}
