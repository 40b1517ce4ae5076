/*
 * Builds a course home screen: a banner carousel plus four short course lists, each fetched from
 * CoursePresenter and drawn into its own LinearLayout container. loadData shows a waiting dialog,
 * scrolls to the top, requests the banner, then resets the page counters and fires all four list
 * requests at once. Each request sets its loading flag first, and every callback path clears it
 * and calls setRefreshCompleted, so the swipe spinner stops only after all four have answered.
 * Lists are rebound in place by notifyVideoViewsChanged, which reuses container children.
 * Subscription events mark matching courses as purchased and redraw their lists.
 */
package com.norritra.greenlightpi.fragment;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.JTJLActivity;
import com.norritra.greenlightpi.activity.MyStudyActivity;
import com.norritra.greenlightpi.activity.SearchActivity;
import com.norritra.greenlightpi.adapter.JtjlButtomAdapter;
import com.norritra.greenlightpi.adapter.recyclerview.MyJTJLAdapter;
import com.norritra.greenlightpi.base.BaseApplication;
import com.norritra.greenlightpi.base.BaseFragment;
import com.norritra.greenlightpi.event.BaseEvent;
import com.norritra.greenlightpi.event.subevent.SubscribeCourseSuccessEvent;
import com.norritra.greenlightpi.holder.BannerHolderView;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.http.SimpleResponseCallback;
import com.norritra.greenlightpi.model.BannerModel;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.FInstructorModel;
import com.norritra.greenlightpi.model.FilelistBean;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.presenter.ADPresenter;
import com.norritra.greenlightpi.presenter.CoursePresenter;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.LogUtil;
import com.norritra.greenlightpi.utils.Sp;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

public class JTJLFragment extends BaseFragment {

    /**
     * Backing list for each section, paired by number except the last: mData1 to container_1,
     * mData2 to container_2, mData3 to container_3, mData4 to container_5. The loaders clear and
     * refill these same objects, so onEvent always scans what is on screen.
     */
    List<FInstructorModel> mData1=new ArrayList<>();
    List<FInstructorModel> mData2=new ArrayList<>();
    List<FInstructorModel> mData3=new ArrayList<>();
    List<FInstructorModel> mData4=new ArrayList<>();

    /**
     * One-based page numbers for the four requests. getListContent resets them to 1, and only
     * page3 ever advances, which drives the rotating public-class section.
     */
    int page1=1;
    int page2=1;
    int page3=1;
    int page4=1;

    @Override
    public void onResume() {
        super.onResume();
        // Logs the application-wide background flag each time the fragment comes to the
        // foreground.
        LogUtil.E("isIsbackground==="+BaseApplication.getInstance().isIsbackground());
    }

    @Override
    protected void initCreat() {
        // Emptying the containers guarantees that every child notifyVideoViewsChanged later finds
        // was added by it and carries a MyJTJLViewHolder tag; a layout-defined child would have no
        // such tag.
        container_1.removeAllViews();
        container_2.removeAllViews();
        container_3.removeAllViews();
        container_5.removeAllViews();

        registerReceiver();
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.startActivity(ct);
            }
        });
        // A pull reloads the banner and every list. The spinner the layout shows stays up until
        // setRefreshCompleted sees all four loading flags cleared.
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getBannerUrl();
                loadData();
            }
        });
    }

    private void getBannerUrl(){
        ADPresenter.getJTJLBanner(new SimpleResponseCallback<LzyResponse<BannerModel>>() {
            @Override
            public void onSucess(LzyResponse<BannerModel> o) {
                // The reply may arrive after the fragment has left its activity, when its views
                // and context can no longer be used, so it is dropped.
                if(isDetached() || !isAdded())return;
                initBannbers(o.Data.getFilelist());
            }

            @Override
            public void onFilure(String msg) {
                if(isDetached() || !isAdded())return;
                BamToast.show(msg);
            }
        });
    }

    /**
     * The waiting dialog shown here is dismissed by the first list callback to return, whether it
     * succeeds or fails, since each of them calls diss.
     */
    @Override
    public void loadData() {
        super.loadData();

        WaitingUtil.getInstance().show(ct);

        scrollview.fullScroll(View.FOCUS_UP);

        getBannerUrl();

        getListContent();


    }

    /**
     * Each banner page is a BannerHolderView inflated from item_banner_img, with two drawables as
     * the unselected and selected dots, auto-advancing every 4000 ms.
     */
    private void initBannbers(List<FilelistBean> filelist) {
        convenientBanner.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public Holder createHolder(View itemView) {
                        return new BannerHolderView(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_banner_img;
                    }
                }, filelist)
                //设置指示器的方向
                .setPageIndicator(new int[]{R.drawable.shap_circle_f, R.drawable.shap_circle_t})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .startTurning(4000);
        // Looping is turned off only when there is exactly one image. A single page then does not
        // wrap onto itself, while an empty list still leaves looping on.
        convenientBanner.setCanLoop(filelist.size() != 1);
    }

    /**
     * Fetches page 1 with 6 items of the listen-the-world list for the grid at the bottom. It
     * replaces the mData1 reference with the response list rather than filling the existing one.
     * It also shares the loading4 flag with loadData4, so the spinner waits for whichever of the
     * two ran last.
     */
    private void getListButtom(){
        loading4=true;
        mCancelable = CoursePresenter.getListenTheWorldCourseList(getUserIds(), 1, 6, new ChildResponseCallback<LzyResponse<List<FInstructorModel>>>() {
            @Override
            public void onSucess(LzyResponse<List<FInstructorModel>> o) {
                loading4=false;
                scrollview.fullScroll(View.FOCUS_UP);
                WaitingUtil.getInstance().diss();
                mData1=o.Data;
                setViewbuttom(mData1);
                scrollview.fullScroll(View.FOCUS_UP);
                setRefreshCompleted();
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel response) {
                loading4=false;
                WaitingUtil.getInstance().diss();
                super.onError(msgModel, response);
                BamToast.show(msgModel.message);
                setRefreshCompleted();
            }

            @Override
            public void onFilure(String msg) {
                loading4=false;
                WaitingUtil.getInstance().diss();
                BamToast.show(msg);
                setRefreshCompleted();
            }
        });
    }

    /**
     * A new adapter is built on each call, and the click listener reads from that adapter, so
     * positions always match the grid currently shown.
     */
    private void setViewbuttom(List<FInstructorModel> mData){
        JtjlButtomAdapter adapter = new JtjlButtomAdapter(ct, mData);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opening a grid item requires a logged-in user; Sp.checkIsLogin decides, and the
                // tap is ignored otherwise.
                if(!Sp.checkIsLogin())return;
                adapter.getItem(position).startActivity(getActivity());
            }
        });
    }

    /**
     * Resetting the pages before the four requests makes a refresh restart the rotating section at
     * its first page.
     */
    private void getListContent() {
        page1=1;
        page2=1;
        page3=1;
        page4=1;

        loadData1();
        loadData2();
        loadData3();
        loadData4();
    }

    /**
     * Loads the first 3 college courses into container_1. page1 is never incremented, so this
     * always shows the same first page.
     */
    private void loadData1(){
        loading1=true;
        mCancelable = CoursePresenter.getCollegeCourseList(getUserIds(), page1, 3, new ChildResponseCallback<LzyResponse<List<FInstructorModel>>>() {
            @Override
            public void onSucess(LzyResponse<List<FInstructorModel>> response) {
                loading1=false;
                WaitingUtil.getInstance().diss();
                // Clearing and refilling, instead of assigning response.Data, keeps the same list
                // object that onEvent iterates.
                mData1.clear();
                mData1.addAll(response.Data);
                notifyVideoViewsChanged(container_1,mData1);
                setRefreshCompleted();
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel response) {
                loading1=false;
                WaitingUtil.getInstance().diss();
                super.onError(msgModel, response);
                BamToast.show(msgModel.message);
                setRefreshCompleted();
            }

            @Override
            public void onFilure(String msg) {
                loading1=false;
                WaitingUtil.getInstance().diss();
                BamToast.show(msg);
                setRefreshCompleted();
            }
        });
    }

    private void loadData2(){
        loading2=true;
        mCancelable = CoursePresenter.getEmotionMagicianCourseList(getUserIds(), page2, 3, new ChildResponseCallback<LzyResponse<List<FInstructorModel>>>() {
            @Override
            public void onSucess(LzyResponse<List<FInstructorModel>> response) {
                loading2=false;
                WaitingUtil.getInstance().diss();
                mData2.clear();
                mData2.addAll(response.Data);
                notifyVideoViewsChanged(container_2,mData2);
                setRefreshCompleted();
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel response) {
                loading2=false;
                WaitingUtil.getInstance().diss();
                super.onError(msgModel, response);
                BamToast.show(msgModel.message);
                setRefreshCompleted();
            }

            @Override
            public void onFilure(String msg) {
                loading2=false;
                WaitingUtil.getInstance().diss();
                BamToast.show(msg);
                setRefreshCompleted();
            }
        });
    }

    /**
     * Loads the public-class section 3 at a time and advances page3 after each non-empty page, so
     * each "change" tap shows the next 3. For example, with 7 courses the pages hold 3, 3 and 1.
     * Page 4 comes back empty, so page3 returns to 1 and page 1 is requested again.
     */
    private void loadData3(){
        loading3=true;
        mCancelable = CoursePresenter.getPublicClassCourseList(getUserIds(), page3, 3, new ChildResponseCallback<LzyResponse<List<FInstructorModel>>>() {
            @Override
            public void onSucess(LzyResponse<List<FInstructorModel>> response) {
                loading3=false;
                WaitingUtil.getInstance().diss();
                // past the last page: start over from the first one
                if(page3>1&&response.Data.size()==0){
                    page3=1;
                    loadData3();
                }else {
                    page3++;
                    mData3.clear();
                    mData3.addAll(response.Data);
                    notifyVideoViewsChanged(container_3,mData3);
                }

                setRefreshCompleted();
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel response) {
                loading3=false;
                WaitingUtil.getInstance().diss();
                super.onError(msgModel, response);
                BamToast.show(msgModel.message);
                setRefreshCompleted();
            }

            @Override
            public void onFilure(String msg) {
                loading3=false;
                WaitingUtil.getInstance().diss();
                BamToast.show(msg);
                setRefreshCompleted();
            }
        });
    }

    /**
     * Loads the first 3 listen-the-world courses into container_5, the fourth section's container.
     */
    private void loadData4(){
        loading4=true;
        mCancelable = CoursePresenter.getListenTheWorldCourseList(getUserIds(), page4, 3, new ChildResponseCallback<LzyResponse<List<FInstructorModel>>>() {
            @Override
            public void onSucess(LzyResponse<List<FInstructorModel>> response) {
                loading4=false;
                WaitingUtil.getInstance().diss();
                mData4.clear();
                mData4.addAll(response.Data);
                notifyVideoViewsChanged(container_5,mData4);
                setRefreshCompleted();
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel response) {
                loading4=false;
                WaitingUtil.getInstance().diss();
                super.onError(msgModel, response);
                BamToast.show(msgModel.message);
                setRefreshCompleted();
            }

            @Override
            public void onFilure(String msg) {
                loading4=false;
                WaitingUtil.getInstance().diss();
                BamToast.show(msg);
                setRefreshCompleted();
            }
        });
    }

    /**
     * One flag per section request, each true from send until any callback. setRefreshCompleted is
     * called on every success, error and failure path. If sections 1, 2 and 4 have answered but 3
     * has not, the spinner keeps turning until 3's callback clears loading3.
     */
    private boolean loading1,loading2,loading3, loading4;
    private void setRefreshCompleted() {
        if (!loading1&&!loading2&&!loading3&&!loading4) {
            swipe_refresh_layout.setRefreshing(false);
        }
    }

    /**
     * Binds list item i to container child i. It reuses the holder stored in the child's tag when
     * the child exists and adds a new holder view when the container is shorter. Leftover children
     * are hidden, not removed, so they can be reused later. For example, with 3 children and 1
     * item, child 0 is rebound and shown, and children 1 and 2 become GONE.
     */
    public static void notifyVideoViewsChanged(ViewGroup container, List<FInstructorModel> mData) {
        int size = mData.size();
        for (int i = 0; i < size; i++) {
            View view = null;
            if (i < container.getChildCount()) {
                view = container.getChildAt(i);
            }
            MyJTJLAdapter.MyJTJLViewHolder adapter;
            if (view == null) {
                adapter = new MyJTJLAdapter.MyJTJLViewHolder(container);
                adapter.itemView.setTag(adapter);
                container.addView(adapter.itemView);
            } else {
                adapter = (MyJTJLAdapter.MyJTJLViewHolder) view.getTag();
            }
            adapter.itemView.setVisibility(View.VISIBLE);
            // onBind gets the position and the total count as well as the item, so the holder can
            // style an item by where it sits in the list.
            adapter.onBind(i, mData.get(i),size);
        }
        for (int i = mData.size(); i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            view.setVisibility(View.GONE);
        }
    }

    /**
     * tv_more_1 and banner are routed here but no case acts on them, so those taps do nothing.
     */
    @OnClick({R.id.tv_more_2, R.id.tv_voice, R.id.tv_more_3, R.id.tv_hot, R.id.tv_kind, R.id.tv_video_voice,
            R.id.tv_more_4, R.id.tv_more_5, R.id.tv_more_1,R.id.banner,R.id.tv_mystudy,R.id.tv_change_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_more_1:
                break;
            case R.id.tv_more_2:
            case R.id.tv_video_voice:
                JTJLActivity.startVideoVoiceActivity(getActivity());
                break;
            case R.id.tv_more_3:
            case R.id.tv_kind:
                JTJLActivity.startKindActivity(getActivity());
                break;
            case R.id.tv_hot:
                JTJLActivity.startHotVideoActivity(getActivity());
                break;
            case R.id.tv_mystudy:
                // "My study" opens only for a logged-in user; Sp.checkIsLogin decides, and
                // otherwise the tap ends here.
                if(!Sp.checkIsLogin())return;
                Intent intent=new Intent();
                intent.setClass(ct, MyStudyActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_change_3:
                // Taps are ignored while a page3 request is in flight, so two requests cannot both
                // advance page3 and skip a page.
                if(loading3)return;
                loadData3();
                break;
            case R.id.tv_more_4:
            case R.id.tv_voice:
                JTJLActivity.startAudioActivity(getActivity());
                break;
            case R.id.tv_more_5:
                JTJLActivity.startAudioActivity(getActivity());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * After a subscription succeeds elsewhere, the first course in each of the first three lists
     * with the same course id is flagged as purchased, and only that list's container is rebound.
     * mData4 is not scanned, so container_5 keeps its old state until the next load.
     */
    @Override
    protected void onEvent(BaseEvent event) {
        super.onEvent(event);
        if (event instanceof SubscribeCourseSuccessEvent) {
            SubscribeCourseSuccessEvent e = (SubscribeCourseSuccessEvent) event;
                for (FInstructorModel model : mData1) {
                    if (e.bean.getCourses_id() == model.getCourses_id()) {
                        model.setIsPurchase(1);
                        notifyVideoViewsChanged(container_1,mData1);
                        break;
                    }
                }
            for (FInstructorModel model : mData2) {
                if (e.bean.getCourses_id() == model.getCourses_id()) {
                    model.setIsPurchase(1);
                    notifyVideoViewsChanged(container_2,mData2);
                    break;
                }
            }
            for (FInstructorModel model : mData3) {
                if (e.bean.getCourses_id() == model.getCourses_id()) {
                    model.setIsPurchase(1);
                    notifyVideoViewsChanged(container_3,mData3);
                    break;
                }
            }
        }

    }
    /**
     * These views are filled when ButterKnife binds the layout from getContentView. initCreat, the
     * loaders and the callbacks all expect them to be set by then.
     */
    @BindView(R.id.tv_voice)
    TextView tvVoice;
    @BindView(R.id.tv_kind)
    TextView tvKind;
    @BindView(R.id.tv_mystudy)
    TextView tvMystudy;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.banner)
    ConvenientBanner<FilelistBean> convenientBanner;
    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.container_1)
    LinearLayout container_1;
    @BindView(R.id.container_2)
    LinearLayout container_2;
    @BindView(R.id.container_3)
    LinearLayout container_3;
    @BindView(R.id.container_5)
    LinearLayout container_5;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.layout_search)
    EditText search;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;

    @Override
    protected int getContentView() {
        return R.layout.fragment_jtjl;
    }

}
