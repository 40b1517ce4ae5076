/*
 * Shows the user's points balance and a three-tab points ledger: all entries, income and expense.
 * initCreat starts the history request and writes the balance passed in by the launching intent.
 * On success the callback hands the returned list to initTabLayout. That method builds the tab
 * indicator and the pager, splits the list by integral_type, and gives each tab its own fragment.
 * A waiting dialog is shown before the request and dismissed on success, error and failure alike.
 */
package com.norritra.greenlightpi.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.MyCommonNavigatorAdapter;
import com.norritra.greenlightpi.adapter.MyPagerAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.fragment.IntegralDetailFragment;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.IntegralListModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.presenter.IntegralPresenter;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.LogUtil;
import com.norritra.greenlightpi.utils.WaitingUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class IntegralDetailActivity extends BaseActivity {
    @BindView(R.id.tv_integral)
    TextView tv_integral;
    @Override
    public void initCreat() {
        setBarTitleRight("积分规则");
        getIntegral();
        // The launching intent must carry a bundle extra named "bundle"; without it getBundleExtra
        // returns null and this line throws before the screen finishes setting up.
        tv_integral.setText(getIntent().getBundleExtra("bundle").getString("amout"));
    }

    @OnClick(R.id.tv_bar_right)
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_bar_right:
                IntegralRuleActivity.startActivity(this);
                break;
        }
    }

    /**
     * Tab titles in display order; index 0 is the full list, 1 income, 2 expense, and this order
     * must match the fragments list built below.
     */
    public List<String> mTitleDataList;

    /**
     * Runs once per successful response and builds a fresh navigator, listener and pager adapter
     * each time, so calling it again replaces the previous setup rather than updating it.
     */
    public void initTabLayout(List<IntegralListModel> models){
        mTitleDataList = new ArrayList<>();
        mTitleDataList.add("全部");
        mTitleDataList.add("收入");
        mTitleDataList.add("支出");

        final MagicIndicator magicIndicator = findViewById(R.id.magic_indicator);
        final ViewPager viewPager = findViewById(R.id.viewpager);
        CommonNavigator commonNavigator = new CommonNavigator(ct);
        MyCommonNavigatorAdapter navigatorAdapter = new MyCommonNavigatorAdapter(ct, mTitleDataList, viewPager);
        commonNavigator.setAdapter(navigatorAdapter);
        commonNavigator.setAdjustMode(true);
        // The listener only logs the selected position; tab switching itself is driven by the
        // ViewPagerHelper binding at the end.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.E("onPageSelected==="+position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        magicIndicator.setNavigator(commonNavigator);

        ArrayList<Fragment> fragments = new ArrayList<>();
        // The first tab gets the unfiltered list, so an entry appears both here and in one of the
        // two filtered tabs.
        fragments.add(IntegralDetailFragment.newInstance(models));

        List<IntegralListModel> incomeList = new ArrayList<>();
        List<IntegralListModel> expenseList = new ArrayList<>();
        // Any type other than exactly "income" counts as expense, including unexpected values; for
        // example types income, spend, income give 2 income and 1 expense entries. A null
        // integral_type throws here because equals is called on it.
        for(IntegralListModel model: models){
            if(model.getIntegral_type().equals("income")){
                incomeList.add(model);
            }else {
                expenseList.add(model);
            }
        }
        fragments.add(IntegralDetailFragment.newInstance(incomeList));
        fragments.add(IntegralDetailFragment.newInstance(expenseList));

        LogUtil.E("---------------------------");
        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        // Fragments are set before the adapter is attached so the pager sees all three pages on
        // its first layout.
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
        // Keeps the indicator's selected tab and scroll position in step with the pager.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private void getIntegral(){
        WaitingUtil.getInstance().show(ct);
        IntegralPresenter.getIntegralHistories(getUserIds(), new ChildResponseCallback<LzyResponse<List<IntegralListModel>>>() {


            @Override
            public void onSucess(LzyResponse<List<IntegralListModel>> listLzyResponse) {
                // The dialog is dismissed before the tabs are built, so it is already gone if
                // building the tabs throws.
                WaitingUtil.getInstance().diss();
                initTabLayout(listLzyResponse.Data);
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel baseDataModel) {
                // The base error handling runs first, then the dialog is dismissed and the
                // server's message is shown.
                super.onError(msgModel, baseDataModel);
                WaitingUtil.getInstance().diss();
                BamToast.show(msgModel.message);
            }

            @Override
            public void onFilure(String str) {
                WaitingUtil.getInstance().diss();
                BamToast.show(str);
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_integral_detail;
    }

    @Override
    protected String setBarTitle() {
        return "积分明细";
    }
}
