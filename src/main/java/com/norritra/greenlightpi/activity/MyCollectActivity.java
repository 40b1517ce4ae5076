/*
 * Shows two tabs in a ViewPager bound to a MagicIndicator: collections at page 0 and browsing
 * history at page 1. A shared edit mode shows a bottom bar with select-all and delete. pageIndex
 * is set by the page-change listener and decides whether select-all, the edit refresh and delete
 * go to MyCollectFragment or to MyBrowseFragment. A delete posts the fragment's getDC() list as
 * JSON, then reloads that fragment and toggles edit mode again. initTabLayout assigns both
 * fragment fields, so it must run before any of the click handlers can work.
 */
package com.norritra.greenlightpi.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.MyCommonNavigatorAdapter;
import com.norritra.greenlightpi.adapter.MyPagerAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.fragment.MyBrowseFragment;
import com.norritra.greenlightpi.fragment.MyCollectFragment;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.LogUtil;
import com.norritra.greenlightpi.utils.StatusBarUtils;
import com.norritra.greenlightpi.utils.WaitingUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MyCollectActivity extends BaseActivity {


    /**
     * Static, so other classes can read it without an instance. Because it outlives this activity,
     * initCreat resets it to false so that a new screen starts outside edit mode.
     */
    public static boolean isEdit;
    public boolean isAllCheck;
    @BindView(R.id.tv_edit_right)
    TextView tv_edit_right;
    @BindView(R.id.rel_bottom)
    RelativeLayout rel_bottom;
    @BindView(R.id.img_all_check)
    ImageView img_all_check;
    public List<String> mTitleDataList;
    public MyCollectFragment myCollectFragment;
    public MyBrowseFragment myBrowseFragment;
    /**
     * The page-change listener updates this only on a page change. The default of 0 matches the
     * pager's first page before any swipe.
     */
    private int pageIndex;//0我的收藏 1浏览历史

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected String setBarTitle() {
        return null;
    }

    @Override
    public void initCreat() {
        isEdit=false;
        isAllCheck=false;
        initTabLayout();
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        StatusBarUtils.whiteStatusBarOrMainColor(getActivity());
    }

    @OnClick({R.id.tv_edit_right, R.id.tv_delete,R.id.lin_allCheck})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_edit_right:
                edit();
                break;
            case R.id.tv_delete:
                // The same delete button serves both tabs. Page 0 deletes collections, and any
                // other page deletes browsing history.
                if(pageIndex==0){
                    delete();
                }else{
                    deleteBrowse();
                }
                break;
            case R.id.lin_allCheck:
                allCheck();
                break;
        }
    }

    private void allCheck() {
        // Flips the flag and shows ic_choose when it is true or ic_choose01 when it is false. It
        // then passes the new state only to the fragment on the current page.
        isAllCheck=!isAllCheck;
        img_all_check.setImageResource(isAllCheck ? R.mipmap.ic_choose : R.mipmap.ic_choose01);
        if (pageIndex==0){
            myCollectFragment.allCheck(isAllCheck);
        }else{
            myBrowseFragment.allCheck(isAllCheck);
        }
    }

    private void edit() {
        // Each call flips the mode. Entering edit mode shows the bottom bar and changes the label
        // to "取消" in the main colour; leaving it hides the bar and sets "编辑" in grey.
        isEdit=!isEdit;
        rel_bottom.setVisibility(isEdit?View.VISIBLE:View.GONE);
        tv_edit_right.setText(isEdit?"取消":"编辑");
        tv_edit_right.setTextColor(ContextCompat.getColor(ct,isEdit? R.color.main_color:R.color.tv_999));
        // Only the visible page's adapter is notified, so its rows redraw for the new mode.
        if (pageIndex==0){
            myCollectFragment.mAdapter.notifyDataSetChanged();
        }else{
            myBrowseFragment.mAdapter.notifyDataSetChanged();
        }
    }

    public void initTabLayout() {
        // 准备数据。
        mTitleDataList = new ArrayList<>();
        mTitleDataList.add("我的收藏");
        mTitleDataList.add("浏览历史");
        MagicIndicator indicator = findViewById(R.id.magic_indicator);
        ViewPager viewPager = findViewById(R.id.viewpager);
        CommonNavigator commonNavigator = new CommonNavigator(ct);
        // The titles are added in the same order as the fragments below, so tab index 0 maps to
        // collections and index 1 to history.
        commonNavigator.setAdapter(new MyCommonNavigatorAdapter(ct, mTitleDataList, viewPager));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.E("onPageSelected==="+position);
                // edit() runs before pageIndex changes, so it refreshes the page being left. For
                // example, editing on page 0 and swiping to page 1 exits edit mode, refreshes
                // myCollectFragment's adapter, and then sets pageIndex to 1.
                if(isEdit) edit();
                pageIndex=position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        indicator.setNavigator(commonNavigator);
        ArrayList<Fragment> list = new ArrayList<>();
        // Assigning the fields inside add() keeps them pointing at the same instances that the
        // pager displays, which the other methods use.
        list.add(myCollectFragment=new MyCollectFragment());
        list.add(myBrowseFragment = new MyBrowseFragment());
        LogUtil.E("---------------------------");
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        adapter.setFragments(list);
        viewPager.setAdapter(adapter);
        // Binding keeps the indicator's selection in step with the pager's scrolling.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    /*
    删除我的收藏
    * */
    private void delete() {
        // With nothing selected, the user gets a toast saying "请至少选择一项" and no request is sent.
        if (myCollectFragment.getDC().size() == 0) {
            BamToast.show("请至少选择一项");
            return;
        }
        WaitingUtil.getInstance().show(ct);
        HttpLoader.getInstance(ct).post(BaseUtil.getUrL("api/PersonalCenterApi/DeleteCollect"), BaseUtil.getJsonBody(myCollectFragment.getDC()),
                new ChildResponseCallback<LzyResponse>() {
                    @Override
                    public void onSucess(LzyResponse repoes) {
                        WaitingUtil.getInstance().diss();
                        BamToast.show(repoes.Msg.message);
                        // Reloads the collection list from the server, and then edit() flips edit
                        // mode again and refreshes the adapter.
                        myCollectFragment.getCollects();
                        edit();
                    }

                    @Override
                    public void onError(MsgModel msg, BaseDataModel BaseDataModel) {
                        // Unlike onSucess, this runs the base handling before it dismisses the
                        // waiting dialog.
                        super.onError(msg, BaseDataModel);
                        WaitingUtil.getInstance().diss();
                        BamToast.show(msg.message);
                    }

                    @Override
                    public void onFilure(String message) {
                        WaitingUtil.getInstance().diss();
                        BamToast.show(message);
                    }
                });
    }

    /*
    删除浏览历史
    * */
    private void deleteBrowse() {
        // This uses the same empty-selection guard as delete(), applied to the history fragment's
        // selection.
        if (myBrowseFragment.getDC().size() == 0) {
            BamToast.show("请至少选择一项");
            return;
        }
        WaitingUtil.getInstance().show(ct);
        HttpLoader.getInstance(ct).post(BaseUtil.getUrL("api/PersonalCenterApi/DeleteReadRecord"), BaseUtil.getJsonBody(myBrowseFragment.getDC()),
                new ChildResponseCallback<LzyResponse>() {
                    @Override
                    public void onSucess(LzyResponse repoes) {
                        WaitingUtil.getInstance().diss();
                        BamToast.show(repoes.Msg.message);
                        // The history fragment's reload method is also named getCollects.
                        myBrowseFragment.getCollects();
                        edit();
                    }

                    @Override
                    public void onError(MsgModel msg, BaseDataModel BaseDataModel) {
                        super.onError(msg, BaseDataModel);
                        WaitingUtil.getInstance().diss();
                        BamToast.show(msg.message);
                    }

                    @Override
                    public void onFilure(String message) {
                        WaitingUtil.getInstance().diss();
                        BamToast.show(message);
                    }
                });
    }

}
