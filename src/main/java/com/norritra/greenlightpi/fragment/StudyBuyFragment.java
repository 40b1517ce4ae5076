/*
 * Lists the user's purchased courses from GetOrderCourses in pages of 10. Pulling down reloads
 * page 1, and pulling up appends the next page. Results build up in studyBuyModelsall, which is
 * handed whole to MyStudyBuyNorAdapter after each successful page. Two RxBus subscriptions switch
 * the list between a selection mode with a bottom action bar and normal mode; both are
 * unsubscribed in onDestroy. Tapping an item copies its fields into the shared fInstructorModel
 * and opens a detail screen chosen by course type.
 */
package com.norritra.greenlightpi.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.OtherDataActivity;
import com.norritra.greenlightpi.activity.PlayDetailInfoActivity;
import com.norritra.greenlightpi.adapter.MyStudyBuyNorAdapter;
import com.norritra.greenlightpi.base.BaseApplication;
import com.norritra.greenlightpi.base.BaseFragment;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.FInstructorModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.model.StudyBuyModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.DelStudyRefresh;
import com.norritra.greenlightpi.utils.NoDelStudyRefresh;
import com.norritra.greenlightpi.utils.RxBus;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class StudyBuyFragment extends BaseFragment {


    @BindView(R.id.list_main)
    ListView listMain;
    Unbinder unbinder;

    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.rel_nodata)
    RelativeLayout relNodata;
    MyStudyBuyNorAdapter adapter;
    @BindView(R.id.buttom)
    RelativeLayout buttom;
    /**
     * Subscription that switches the list into selection mode. The next field holds the one that
     * switches it back; onDestroy releases both.
     */
    private Subscription rxbus;
    private Subscription rxbusno;


    @BindView(R.id.tv_choiseall)
    TextView tvChoiseall;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.swipyrefreshlayout)
    SwipyRefreshLayout swipyrefreshlayout;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    /**
     * The 1-based page number sent as pageindex. Load-more raises it before the request and lowers
     * it again when that page fails or comes back empty, so after a load-more it names the last
     * page actually appended.
     */
    private int index = 1;

    @Override
    protected int getContentView() {
        return R.layout.study_buy_main;
    }


    @Override
    protected void initCreat() {
        // Casting ct to Activity requires the fragment's context to be an Activity. The waiting
        // dialog is dismissed in the success and failure callbacks.
        WaitingUtil.getInstance().show((Activity) ct);
        getListContent(true);
        adapter = new MyStudyBuyNorAdapter(getActivity(), 1);
        listMain.setAdapter(adapter);
        setListener();
    }

    private void setListener() {
        swipyrefreshlayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {

                // Pulling down resets to page 1 and passes temp=true, which replaces the
                // accumulated list instead of appending to it.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    //下拉公共

                    index = 1;
                    getListContent(true);

                } else {
                    // Example: after pages 1 and 2 have loaded, index is 2. Pulling up sets it to
                    // 3, and an empty page 3 shows no_more and puts index back to 2.
                    index++;
                    getListContent(false);

                }

            }
        });
        rxbus = RxBus.getInstance()
                .toObserverable(DelStudyRefresh.class)    //获取Observerable并设置接收类型
                .subscribe(new Action1<DelStudyRefresh>() {
                    @Override
                    public void call(DelStudyRefresh unusedEventBusWM) {
                        // Only events whose index is "0" are acted on; all others are ignored.
                        if (unusedEventBusWM.index.equals("0")) {
                            buttom.setVisibility(View.VISIBLE);
                            // Shows the bottom bar and puts the adapter into its selection
                            // display. The NoDelStudyRefresh handler below reverses both.
                            adapter.setNotifyshow();
                        }
                    }
                });
        rxbusno = RxBus.getInstance()
                .toObserverable(NoDelStudyRefresh.class)    //获取Observerable并设置接收类型
                .subscribe(new Action1<NoDelStudyRefresh>() {
                    @Override
                    public void call(NoDelStudyRefresh unusedEventBusWM) {
                        if (unusedEventBusWM.index.equals("0")) {
                            buttom.setVisibility(View.GONE);

                            adapter.setNotifynor();
                        }
                    }
                });
        listMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // fInstructorModel is one instance reused across taps. Fields set only under a
                // non-null check (ConsumptionType, Ctime, ProgressShow) keep the values of an
                // earlier tapped item when the current item's value is null.
                StudyBuyModel studyBuyModel = adapter.getItem(position);
                fInstructorModel.setArticle_source("");
                fInstructorModel.setAuthor(studyBuyModel.getAuthor());
                fInstructorModel.setClassify(null);
                fInstructorModel.setClassify_id(studyBuyModel.getClassify_id());
                fInstructorModel.setComments("");
                if (studyBuyModel.getConsumptionDetails() != null) {
                    fInstructorModel.setConsumptionDetails(null);
                }
                if (studyBuyModel.getConsumptionType() != null) {
                    fInstructorModel.setConsumptionType(studyBuyModel.getConsumptionType());
                }
                fInstructorModel.setContent(studyBuyModel.getContent());
                fInstructorModel.setCoursesType(studyBuyModel.getCoursesType());
                fInstructorModel.setCourses_id(studyBuyModel.getCourses_id());
                if (studyBuyModel.getCtime() != null) {
                    fInstructorModel.setCtime(studyBuyModel.getCtime());
                }
                fInstructorModel.setDiscount(studyBuyModel.getDiscount());
                fInstructorModel.setImage(studyBuyModel.getImage());
                fInstructorModel.setImageList(null);

                fInstructorModel.setPrice(studyBuyModel.getPrice());
                fInstructorModel.setTotalNumber(studyBuyModel.getTotalNumber());
                if (studyBuyModel.getProgressShow() != null) {
                    fInstructorModel.setProgressShow(studyBuyModel.getProgressShow());
                }

                // Course type 3 passes the model as an extra to OtherDataActivity. Type 2 stores
                // it on BaseApplication and passes the id, content and image path to
                // PlayDetailInfoActivity. Any other type opens nothing.
                if (studyBuyModel.getCoursesType() == 3) {
                    intent.putExtra("FInstructorModel", fInstructorModel);
                    intent.setClass(getActivity(), OtherDataActivity.class);
                    startActivity(intent);
                } else if (studyBuyModel.getCoursesType() == 2) {
                    BaseApplication.getInstance().setfInstructorModel(fInstructorModel);
                    intent.putExtra("contentid", fInstructorModel.getCourses_id());
                    intent.putExtra("content", fInstructorModel.getContent());
                    intent.putExtra("path", fInstructorModel.getImage() != null
                            ? fInstructorModel.getImage().getPath() : "");
                    intent.setClass(getActivity(), PlayDetailInfoActivity.class);
                    startActivity(intent);
                }

            }
        });


    }

    /**
     * Holds the last first-page result. studyBuyModelsall is the accumulated list across pages
     * that the adapter is given.
     */
    List<StudyBuyModel> studyBuyModels = new ArrayList<>();
    List<StudyBuyModel> studyBuyModelsall = new ArrayList<>();
    FInstructorModel fInstructorModel = new FInstructorModel();

    private void getListContent(final boolean temp) {

        HashMap<String, String> map = new HashMap<>();

        map.put("userId", String.valueOf(getUserIds()));
        // The page size is fixed at 10 and must match how index counts pages.
        map.put("pagesize", "10");
        map.put("pageindex", "" + index);
        HttpLoader.getInstance(ct).get(BaseUtil.getUrl("api/PersonalCenterApi/GetOrderCourses", map),
                new ChildResponseCallback<LzyResponse<List<StudyBuyModel>>>(ct) {
                    @Override
                    public void onSucess(LzyResponse<List<StudyBuyModel>> result) {
                        WaitingUtil.getInstance().diss();
                        swipyrefreshlayout.setRefreshing(false);
                        // A reload replaces everything. An empty first page switches to the
                        // no-data view, and the adapter still gets the now-empty list.
                        if (temp) {
                            studyBuyModelsall.clear();
                            if (result.Data.size() == 0) {
                                listMain.setVisibility(View.GONE);
                                relNodata.setVisibility(View.VISIBLE);
                            } else {
                                listMain.setVisibility(View.VISIBLE);
                                relNodata.setVisibility(View.GONE);
                                studyBuyModels = result.Data;
                                studyBuyModelsall.addAll(studyBuyModels);
                            }
                        } else {
                            // An empty load-more page returns before setData, so the adapter keeps
                            // its current items.
                            if (result.Data.size() == 0) {
                                ToastUtils.showShort(R.string.no_more);
                                index--;
                                return;
                            }
                            studyBuyModelsall.addAll(result.Data);
                        }
                        // The whole accumulated list is passed each time, not just the new page.
                        adapter.setData(studyBuyModelsall);
                    }

                    @Override
                    public void onError(MsgModel ms, BaseDataModel da) {
                        super.onError(ms, da);
                        swipyrefreshlayout.setRefreshing(false);
                        // Only a failed load-more rolls index back; a failed reload leaves index
                        // at 1.
                        if (!temp) {
                            index--;
                        }
                        BamToast.show(ms.message);
                    }

                    @Override
                    public void onFilure(String errorMsg) {
                        WaitingUtil.getInstance().diss();
                        swipyrefreshlayout.setRefreshing(false);
                        if (!temp) {
                            index--;
                        }
                        BamToast.show(errorMsg);
                    }
                });
    }


    @Override
    public void onDestroy() {
        // Unsubscribing before super.onDestroy stops later RxBus events from touching the adapter
        // and the bottom bar of a destroyed fragment.
        if (rxbus != null && !rxbus.isUnsubscribed()) {
            rxbus.unsubscribe();
        }
        if (rxbusno != null && !rxbusno.isUnsubscribed()) {
            rxbusno.unsubscribe();
        }
        super.onDestroy();
    }

    @OnClick(R.id.tv_tips)
    public void onViewClicked() {
        // Tapping the tips text closes the hosting activity.
        getActivity().finish();
    }

    @OnClick({R.id.tv_del, R.id.tv_choiseall})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_del:
                List<StudyBuyModel> storeListModelBeans = adapter.getObject();
                for (int i = 0; i < storeListModelBeans.size(); i++) {
                    if (storeListModelBeans.get(i).isIscheck()) {

                    }
                }
                break;
        }
    }
}
