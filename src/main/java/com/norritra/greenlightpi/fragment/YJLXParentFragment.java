/*
 * Hosts a two-page ViewPager and picks the one store that both of its child fragments show: the
 * moment page is at index 0 and the YJLX page is at index 1. loadData calls getStoreInfo. That
 * method queries stores by a manually chosen area if Sp holds one. Otherwise it asks for coarse
 * location permission, and both the granted and the denied path end in getStoreInfoByLocation.
 * Every store query reports to the shared mGetStoreCallback, which keeps the first store returned
 * and calls onStoreModelChanged. That method creates or updates the child fragments, then fetches
 * the store's activities to decide whether tv_xiaochi is shown. Events received in onEvent rerun
 * the store lookup or set a store directly.
 */
package com.norritra.greenlightpi.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.ArticleReserveActivity;
import com.norritra.greenlightpi.activity.CityListActivity;
import com.norritra.greenlightpi.adapter.MyPagerAdapter;
import com.norritra.greenlightpi.base.BaseFragment;
import com.norritra.greenlightpi.event.BaseEvent;
import com.norritra.greenlightpi.event.subevent.OnLocationChangedEvent;
import com.norritra.greenlightpi.event.subevent.OnStoreCheckedEvent;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.http.SimpleResponseCallback;
import com.norritra.greenlightpi.model.AreasBean;
import com.norritra.greenlightpi.model.GetStoreActivityModel;
import com.norritra.greenlightpi.model.StoreActivityModelsBean;
import com.norritra.greenlightpi.model.StoreAreaModel;
import com.norritra.greenlightpi.model.StoreModel;
import com.norritra.greenlightpi.presenter.StorePresenter;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.LocationUtil;
import com.norritra.greenlightpi.utils.Sp;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.norritra.greenlightpi.view.EmptyDataView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class YJLXParentFragment extends BaseFragment {
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_xiaochi)
    TextView tv_xiaochi;
    @BindView(R.id.empty_data_view)
    EmptyDataView empty_data_view;

    @BindView(R.id.btn_moment)
    TextView btn_moment;
    @BindView(R.id.cursor_moment)
    View cursor_moment;

    /**
     * tv_xiaochi only does something after getStoreActivity has set xiaochiModel. The two tab
     * buttons only change the pager page, and the page-change listener set in initCreat then
     * restyles the tabs.
     */
    @OnClick({R.id.tv_city, R.id.tv_xiaochi, R.id.btn_moment, R.id.btn_yjlx})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_city:
                enterActivity(CityListActivity.class);
                break;
            case R.id.tv_xiaochi:
                if(xiaochiModel != null){
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", xiaochiModel.getStoreActivity_id());
                    bundle.putString("typeName", "小池预约");
                    bundle.putString("title", xiaochiModel.getTitle());
                    bundle.putSerializable("curStoreModel", mCurStoreModel);
                    // An activity without an image sends an empty path rather than null.
                    bundle.putString("typeImg", xiaochiModel.getImage() != null ? xiaochiModel.getImage().getPath() : "");
                    enterActivity(ArticleReserveActivity.class, bundle);

                }
                break;
            case R.id.btn_moment:
                view_pager.setCurrentItem(0);
                break;
            case R.id.btn_yjlx:
                view_pager.setCurrentItem(1);
                break;
        }
    }


    @BindView(R.id.btn_yjlx)
    TextView btn_yjlx;
    @BindView(R.id.cursor_yjlx)
    View cursor_yjlx;
    @BindView(R.id.view_pager)
    ViewPager view_pager;

    /**
     * Both child fragments are created together in onStoreModelChanged, so a non-null
     * mYjlxFragment means mMomentFragment is set too, which that method relies on.
     */
    private YJLXFragment mYjlxFragment;
    private MomentFragmentNew mMomentFragment;

    /**
     * Store passed to both pages. It is null when the last store query returned an empty list, and
     * it is replaced by each store result or OnStoreCheckedEvent.
     */
    private StoreModel mCurStoreModel;

    /**
     * refreshTitleViews runs here before any adapter is set. The pager then reports item 0, so the
     * moment tab starts styled as selected.
     */
    @Override
    protected void initCreat() {
        registerReceiver();
        refreshTitleViews();

        // Stays hidden until getStoreActivity finds an activity in the "appointmentIng" state.
        tv_xiaochi.setVisibility(View.GONE);

        empty_data_view.setVisibility(View.GONE);
        // Reload repeats the whole lookup, including the manual-area check and the permission
        // request.
        empty_data_view.setListener(new EmptyDataView.Listener() {
            @Override
            public void onClickReload(EmptyDataView emptyDataView) {
                getStoreInfo();
            }
        });
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                refreshTitleViews();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Page 0 makes the moment tab bold in main_color with its cursor shown, and page 1 does the
     * reverse. Any other index clears bold and hides both cursors but leaves the text colors as
     * they were.
     */
    private void refreshTitleViews() {
        if (view_pager.getCurrentItem() == 0) {
            btn_moment.setTextColor(ContextCompat.getColor(ct, R.color.main_color));
            btn_yjlx.setTextColor(ContextCompat.getColor(ct, R.color.tv_999));

            btn_moment.getPaint().setFakeBoldText(true);
            btn_yjlx.getPaint().setFakeBoldText(false);

            cursor_moment.setVisibility(View.VISIBLE);
            cursor_yjlx.setVisibility(View.GONE);
        } else if (view_pager.getCurrentItem() == 1) {
            btn_moment.setTextColor(ContextCompat.getColor(ct, R.color.tv_999));
            btn_moment.getPaint().setFakeBoldText(false);
            btn_yjlx.getPaint().setFakeBoldText(true);

            btn_yjlx.setTextColor(ContextCompat.getColor(ct, R.color.main_color));
            cursor_moment.setVisibility(View.GONE);
            cursor_yjlx.setVisibility(View.VISIBLE);
        } else {
            btn_moment.getPaint().setFakeBoldText(false);
            btn_yjlx.getPaint().setFakeBoldText(false);

            cursor_moment.setVisibility(View.GONE);
            cursor_yjlx.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData() {
        getStoreInfo();
    }

    /**
     * A saved manual choice wins only if both city and area are present. The area id is what gets
     * queried, and the city name is only displayed. Otherwise request code 100 is raised, and its
     * result reaches doSomething or doFailSomething through onRequestPermissionsResult.
     */
    private void getStoreInfo() {
        WaitingUtil.getInstance().show(ct);
        empty_data_view.onStartLoad();
        AreasBean manualCity = Sp.getManualLocationCity();
        AreasBean manualArea = Sp.getManualLocationArea();
        if (manualCity != null && manualArea != null) {
            tv_city.setText(manualCity.getArea_name());
            StorePresenter.getStoreListByAreaId(manualArea.getArea_id(), mGetStoreCallback);
        } else {
            tv_city.setText(R.string.locating);
            PermissionGen.needPermission(this, 100, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Without this forwarding, the @PermissionSuccess and @PermissionFail methods are never
        // invoked.
        PermissionGen.onRequestPermissionsResult(YJLXParentFragment.this, requestCode, permissions, grantResults);
    }

    /**
     * A fix with LOCATION_SUCCESS saves the city and coordinates. A null or failed fix saves the
     * failure text with 0.0/0.0, so the store query still runs, using coordinates (0, 0).
     */
    @PermissionSuccess(requestCode = 100)
    public void doSomething() {
        LocationUtil.startLocation(getActivity(), new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    Sp.setAutoLocationName(aMapLocation.getCity());
                    Sp.setAutoLocationLongitude(aMapLocation.getLongitude());
                    Sp.setAutoLocationLatitude(aMapLocation.getLatitude());
                } else {
                    Sp.setAutoLocationName(getString(R.string.loca_faile));
                    Sp.setAutoLocationLongitude(0.00);
                    Sp.setAutoLocationLatitude(0.00);
                }
                getStoreInfoByLocation();
            }
        });

    }

    /**
     * Denied permission takes the same fallback as a failed location fix.
     */
    @PermissionFail(requestCode = 100)
    public void doFailSomething() {
        Sp.setAutoLocationName(getString(R.string.loca_faile));
        Sp.setAutoLocationLongitude(0.00);
        Sp.setAutoLocationLatitude(0.00);
        getStoreInfoByLocation();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Name and coordinates are read back from Sp, so they are whatever doSomething or
     * doFailSomething last wrote.
     */
    public void getStoreInfoByLocation() {
        tv_city.setText(Sp.getAutoLocationName());
        StorePresenter.getStoreListByLocation(Sp.getAutoLocationLongitude(), Sp.getAutoLocationLatitude(), mGetStoreCallback);
    }

    /**
     * Shared by every store query: getStoreInfo, getStoreInfoByLocation and the
     * OnLocationChangedEvent branch.
     */
    private SimpleResponseCallback<LzyResponse<StoreAreaModel>> mGetStoreCallback = new SimpleResponseCallback<LzyResponse<StoreAreaModel>>() {
        @Override
        public void onSucess(LzyResponse<StoreAreaModel> response) {
            // A response can arrive after the fragment has left its activity. Returning here keeps
            // it from touching views or the child fragments.
            if (isDetached() || !isAdded()) return;
            WaitingUtil.getInstance().diss();
            // The store is reset first, so an empty list leaves it null, which getStoreActivity
            // treats as no store. Only the first store in the list is used.
            mCurStoreModel = null;
            if (response.Data.getStoreListModel().size() > 0) {
                mCurStoreModel = response.Data.getStoreListModel().get(0);
            }
            onStoreModelChanged();
        }

        @Override
        public void onFilure(String message) {
            // Failure dismisses the waiting dialog, shows the message and switches the empty view
            // to its reload state.
            if (isDetached() || !isAdded()) return;
            WaitingUtil.getInstance().diss();
            BamToast.show(message);
            empty_data_view.onLoadFailed();
        }
    };


    /**
     * First entry of the first activity group whose typeName is "小池预约" and that has entries. It
     * supplies the id, title and image sent to ArticleReserveActivity.
     */
    private StoreActivityModelsBean xiaochiModel;


    /**
     * The first call builds the adapter with the moment page first and the YJLX page second,
     * matching the tab buttons. Later calls push the new store into the existing fragments instead
     * of rebuilding the pager.
     */
    private void onStoreModelChanged() {
        if (mYjlxFragment != null) {
            mYjlxFragment.setStoreModel(mCurStoreModel);
            mMomentFragment.setStoreModel(mCurStoreModel);
        } else {
            mYjlxFragment = YJLXFragment.getInstance(mCurStoreModel);
            mMomentFragment = MomentFragmentNew.getInstance(mCurStoreModel);
            List<Fragment> fragments = new ArrayList<>();
            fragments.add(mMomentFragment);
            fragments.add(mYjlxFragment);
            view_pager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), fragments));
        }
        getStoreActivity();
    }


    /**
     * Runs after every store change. With a store, it sends a GET for the store's activities with
     * store_id and the current user id.
     */
    public void getStoreActivity() {
        // no store found nearby: there are no activities to load
        if (mCurStoreModel == null) {
            tv_xiaochi.setVisibility(View.GONE);
            xiaochiModel = null;
            return;
        }
        HashMap map = new HashMap<>();
        map.put("store_id", mCurStoreModel.getStore_id());
        map.put("user_id", String.valueOf(getUserIds()));
        HttpLoader.getInstance(ct).get(BaseUtil.getUrl("api/BrandApi/GetStoreActivity", map), new SimpleResponseCallback<LzyResponse<List<GetStoreActivityModel>>>() {
            @Override
            public void onSucess(LzyResponse<List<GetStoreActivityModel>> response) {
                if (isDetached() || !isAdded()) return;

                // The first activity group goes to the YJLX page whatever its type.
                if (response.Data.size() > 0) {
                    GetStoreActivityModel activityModel = response.Data.get(0);
                    mYjlxFragment.setStoreActivity(activityModel);

                    // tv_xiaochi is hidden first and shown again only for a status of exactly
                    // "appointmentIng". For example, data [group of type X, group of type "小池预约"
                    // whose first entry is appointmentIng] sends the type-X group to the YJLX
                    // page, stores that first entry and shows tv_xiaochi.
                    tv_xiaochi.setVisibility(View.GONE);
                    for (GetStoreActivityModel model : response.Data) {
                        if (model.getTypeName().equals("小池预约")) {
                            if (model.getStoreActivityModels() != null && model.getStoreActivityModels().size() > 0) {
                                xiaochiModel = model.getStoreActivityModels().get(0);
                                if (xiaochiModel.getActivityAppointmentStatusEnum().equals("appointmentIng")) {
                                    tv_xiaochi.setVisibility(View.VISIBLE);
                                }

                                // Stops at the first matching group that has entries, so later
                                // groups of the same type are ignored.
                                break;
                            }
                        }
                    }
                } else {
                    // An empty list clears the YJLX page's activity and hides the shortcut.
                    mYjlxFragment.setStoreActivity(null);
                    tv_xiaochi.setVisibility(View.GONE);
                }


            }

            @Override
            public void onFilure(String message) {
                if (isDetached() || !isAdded()) return;
                // A failed request hides the shortcut but leaves the YJLX page's previous activity
                // in place.
                tv_xiaochi.setVisibility(View.GONE);
                BamToast.show(message);

            }
        });

    }


    /**
     * A location change reruns the store query like getStoreInfo. It does not show the waiting
     * dialog, reset the empty view or request permission, so it reuses the stored auto location. A
     * checked store is applied directly, without any store query.
     */
    @Override
    protected void onEvent(BaseEvent event) {
        if (event instanceof OnLocationChangedEvent) {
            AreasBean manualCity = Sp.getManualLocationCity();
            AreasBean manualArea = Sp.getManualLocationArea();
            if (manualCity != null && manualArea != null) {
                tv_city.setText(manualCity.getArea_name());
                StorePresenter.getStoreListByAreaId(manualArea.getArea_id(), mGetStoreCallback);
            } else {
                tv_city.setText(Sp.getAutoLocationName());
                StorePresenter.getStoreListByLocation(Sp.getAutoLocationLongitude(),
                        Sp.getAutoLocationLatitude(), mGetStoreCallback);
            }
        } else if (event instanceof OnStoreCheckedEvent) {
            mCurStoreModel = ((OnStoreCheckedEvent) event).storeModel;
            onStoreModelChanged();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_yjlx_parent;
    }


}
