/*
 * Fetches the user's appointment groups from the personal-center API when the screen opens, then
 * builds six tabs, each backed by a ReserverListFragment that holds a filtered list of
 * appointments. initCreat resets the retry counter and calls getReserver. A successful response
 * flows into initTabLayout, which gives the MagicIndicator navigator and the ViewPager the same
 * title list, so tab headers and pages line up by index. Server error responses re-send the
 * request, counted through the shared getCount field.
 */
package com.norritra.greenlightpi.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.MyCommonNavigatorAdapter;
import com.norritra.greenlightpi.adapter.MyPagerAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.fragment.ReserverListFragment;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.AppointmentsBean;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.GetMyReserveModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.WaitingUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MyReserveActivity extends BaseActivity {
    /**
     * Tab titles, rebuilt on each initTabLayout call; their order decides which status filter each
     * page index gets.
     */
    public List<String> mTitleDataList;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_reserve;
    }

    @Override
    protected String setBarTitle() {
        return "我的预约";
    }
    /**
     * Counts server error responses across retries; only initCreat resets it to zero.
     */
    private  int getCount;
    @Override
    public void initCreat() {
        getCount=0;
        getReserver();
    }
    /**
     * Shows the waiting indicator, then GETs the appointment groups for getUserIds(); on success
     * the callback hides the indicator and passes Data to initTabLayout.
     */
    private void getReserver() {
        WaitingUtil.getInstance().show(ct);
        HttpLoader.getInstance(ct).get(BaseUtil.getUrL("api/PersonalCenterApi/GetPersonalAppointment?userId="+getUserIds()), new ChildResponseCallback<LzyResponse<List<GetMyReserveModel>>>() {
            @Override
            public void onSucess(LzyResponse<List<GetMyReserveModel>> response) {
                WaitingUtil.getInstance().diss();
                initTabLayout(response.Data);
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel baseDataModel) {
                super.onError(msgModel, baseDataModel);
                BamToast.show(msgModel.message);
                // Retry budget: getCount becomes 1, 2, 3, 4 over successive errors, and a retry is
                // sent only while it is at most 3, so there is one first request plus at most
                // three retries.
                getCount++;
                if(getCount<=3){
                    getReserver();
                }
            }

            @Override
            public void onFilure(String message) {
                BamToast.show(message);
            }
        });
    }
    /**
     * Builds the navigator, the pages and the adapter in one pass over the response items; each
     * GetMyReserveModel adds its whole appointment list to a page when its status string matches
     * that page's filter.
     */
    public void initTabLayout(List<GetMyReserveModel> items) {
        mTitleDataList = new ArrayList<>();
        mTitleDataList.add("全部");
        mTitleDataList.add("预约中");
        mTitleDataList.add("已预约");
        mTitleDataList.add("已完成");
        mTitleDataList.add("已取消");
        mTitleDataList.add("已逾期");
        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator);
        ViewPager mViewPager = findViewById(R.id.viewpager);
        CommonNavigator commonNavigator = new CommonNavigator(ct);
        MyCommonNavigatorAdapter commonNavigatorAdapter = new MyCommonNavigatorAdapter(ct, mTitleDataList, mViewPager);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);

        ArrayList<Fragment> mFragmentList = new ArrayList<>();
        // Index 0 collects every item's appointments; indices 1 to 5 each keep only items whose
        // getStatusStr() equals one fixed status value, in the same order as the titles above.
        // Example: an item with status "appointmentCancel" and two appointments adds two entries
        // to page 0 and two to page 4.
        for (int j = 0; j < mTitleDataList.size(); j++) {
            List<AppointmentsBean> appointmentsBeans=new ArrayList<>();
            if(j==0){
                for (GetMyReserveModel item:items
                ) {
                    appointmentsBeans.addAll(item.getAppointments());
                }
            }else if(j==1){
                for (GetMyReserveModel item:items
                ) {
                    if(item.getStatusStr().equals("appointmentIng")){
                        appointmentsBeans.addAll(item.getAppointments());
                    }

                }
            }else if(j==2){
                for (GetMyReserveModel item:items
                ) {
                    if(item.getStatusStr().equals("appointmentSuccess")){
                        appointmentsBeans.addAll(item.getAppointments());
                    }
                }
            }else if(j==3){
                for (GetMyReserveModel item:items
                ) {
                    if(item.getStatusStr().equals("appointmentFinish")){
                        appointmentsBeans.addAll(item.getAppointments());
                    }
                }
            }else if(j==4){
                for (GetMyReserveModel item:items
                ) {
                    if(item.getStatusStr().equals("appointmentCancel")){
                        appointmentsBeans.addAll(item.getAppointments());
                    }
                }
            }else if(j==5){
                for (GetMyReserveModel item:items
                ) {
                    if(item.getStatusStr().equals("appointmentOverDue")){
                        appointmentsBeans.addAll(item.getAppointments());
                    }
                }
            }
            // A fragment is created even when its filtered list is empty, so each of the six
            // titles has a page at the matching index.
            Fragment machineListFragment = ReserverListFragment.newInstance(appointmentsBeans);
            mFragmentList.add(machineListFragment);
        }
        MyPagerAdapter mViewPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPagerAdapter.setFragments(mFragmentList);
        mViewPager.setAdapter(mViewPagerAdapter);
        // Bound after setAdapter so the indicator and the pager follow each other's scrolling and
        // selection.
        ViewPagerHelper.bind(magicIndicator, mViewPager);

    }
}
