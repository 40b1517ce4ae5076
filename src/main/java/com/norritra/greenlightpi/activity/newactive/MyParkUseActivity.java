/*
 * Shows one tab per usage-log date for a single box, with one fragment page per date. It also
 * collects into listAllValid every park that has at least one usage log, which MoreParkActivity
 * then reads through the static instance. Data comes from the intent extras listAll and getBoxId,
 * or, when that list is missing or empty, from a GET request keyed by the current user id. Both
 * paths fill list before calling initTabLayout, which reads list and must not run before it is
 * set.
 */
package com.norritra.greenlightpi.activity.newactive;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.MyCommonNavigatorAdapter2;
import com.norritra.greenlightpi.adapter.MyPagerAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.fragment.newfragment.MyParkUseFragment;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.model.ParkUseModel;
import com.norritra.greenlightpi.model.UseLogModelsBean;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.WaitingUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MyParkUseActivity extends BaseActivity {
    @BindView(R.id.magic_indicator_father)
    MagicIndicator magic_indicator_father;
    @BindView(R.id.viewpager_father)
    ViewPager viewpager_father;
    /**
     * Usage logs of the chosen box in the order received; each entry becomes one tab title and one
     * page.
     */
    private List<UseLogModelsBean> list;
    /**
     * Box id taken from the intent, 0 when the extra is absent; only the intent path uses it.
     */
    private int getBoxId;
    public List<ParkUseModel> listAll;
    public List<ParkUseModel> listAllValid;
    public static MyParkUseActivity myParkUseActivity;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_park_use;
    }

    @Override
    protected String setBarTitle() {
        return "独角兽乐园使用情况";
    }

    @Override
    public void initCreat() {
        myParkUseActivity=this;
        // Created before either load path because both append to it, and the network path does so
        // later, inside its callback.
        listAllValid=new ArrayList<>();
        setBarImgRight(R.mipmap.icon_park_more);
        // The cast is unchecked. A missing extra gives null, and the else branch then loads from
        // the network.
        listAll = (List<ParkUseModel>) getIntent().getSerializableExtra("listAll");
        getBoxId = getIntent().getIntExtra("getBoxId", 0);
        if (listAll != null && listAll.size() > 0) {
            list=new ArrayList<>();
            for (ParkUseModel model:listAll) {
                // Example: with listAll holding boxes 3 and 5 and getBoxId 5, only box 5's logs go
                // into list. Both boxes still enter listAllValid if each has logs.
                if (model.getBoxId()==getBoxId&&model.getUseLogModels()!=null){
                    list.addAll(model.getUseLogModels());
                }
                if (model.getUseLogModels()!=null&&model.getUseLogModels().size()>0){
                    listAllValid.add(model);
                }
            }
            // This runs even when no box matched getBoxId, leaving list empty and producing an
            // indicator and pager with no tabs.
            initTabLayout();
        } else {
            getParks();
        }


    }

    @OnClick({R.id.img_bar_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_bar_right:
                // The screen opened here reads listAllValid from this instance.
                enterActivity(MoreParkActivity.class);
                break;

        }
    }
    private void getParks() {
        // The success callback dismisses this dialog as its first step.
        WaitingUtil.getInstance().show(ct);
        HttpLoader.getInstance(ct).get(BaseUtil.getUrL("api/BoxApi/GetUserBoxList")
                + "?userId=" + getUserIds(), new ChildResponseCallback<LzyResponse<List<ParkUseModel>>>() {

            @Override
            public void onSucess(LzyResponse<List<ParkUseModel>> response) {
                WaitingUtil.getInstance().diss();
                list = new ArrayList<>();
                listAll=new ArrayList<>();
                // If Data is empty, list stays empty and no tabs are built.
                if (response.Data.size() > 0) {
                    listAll.addAll(response.Data);
                    ParkUseModel model=null;
                    for (ParkUseModel model1:listAll) {
                        if (model1.getUserId()==getUserIds()){
                            // If several entries match the user id, the last one wins, because
                            // each match overwrites model.
                            model=model1;
                        }
                        if (model1.getUseLogModels()!=null&&model1.getUseLogModels().size()>0){
                            listAllValid.add(model1);
                        }
                    }
                    // Only the current user's own box fills the tabs
                    if (model!=null&&model.getUseLogModels()!=null&&model.getUseLogModels().size()>0){
                        list.addAll(model.getUseLogModels());
                        // When no entry matches or the match has no logs, this call is skipped and
                        // the pager never gets an adapter.
                        initTabLayout();
                    }

                }
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel baseDataModel) {
                super.onError(msgModel, baseDataModel);
                BamToast.show(msgModel.message);

            }

            @Override
            public void onFilure(String unusualMsg) {
                BamToast.show(unusualMsg);
            }
        });
    }

    public void initTabLayout() {
        CommonNavigator commonNavigator = new CommonNavigator(ct);
        // Adjust mode spreads the tab titles across the indicator's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        List<String> strings = new ArrayList<>();
        // Titles and fragments are built from the same list in the same order, so tab i and page i
        // show the same log entry.
        for (UseLogModelsBean bean : list) {
            strings.add(bean.getDate());
        }
        commonNavigator.setAdapter(new MyCommonNavigatorAdapter2(ct, strings, viewpager_father));
        magic_indicator_father.setNavigator(commonNavigator);
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        for (UseLogModelsBean bean : list) {
            fragments.add(MyParkUseFragment.newInstance( bean));
        }
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(ct.getSupportFragmentManager());
        myPagerAdapter.setFragments(fragments);
        viewpager_father.setAdapter(myPagerAdapter);
        // Binding keeps the indicator's selected tab and the pager's current page in step.
        ViewPagerHelper.bind(magic_indicator_father, viewpager_father);
    }
}
