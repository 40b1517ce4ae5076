/*
 * Shows the user's watch records as a paged list with pull-to-refresh, lets the user check several
 * and delete them, and opens a record's detail screen when it is tapped. initCreat shows a waiting
 * dialog, attaches the adapter, loads page 1 and then wires the listeners. getListContent fetches
 * 10 records per page using the shared index field, and either replaces or extends
 * studyWantModelsAll, which is what the adapter displays. Two RxBus subscriptions switch the
 * bottom select-all/delete bar and the adapter mode on or off when an event's index is "2", and
 * onDestroy releases them. Deleting posts the checked course ids and then reloads from page 1.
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
import com.norritra.greenlightpi.adapter.MyStudyBuyAdapter;
import com.norritra.greenlightpi.base.BaseApplication;
import com.norritra.greenlightpi.base.BaseFragment;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.CancleModel;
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

public class StudyRecordFragment extends BaseFragment {
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.rel_nodata)
    RelativeLayout relNodata;
    @BindView(R.id.list_main)
    ListView listMain;

    /**
     * studyWantModels holds only the most recently fetched page. studyWantModelsAll accumulates
     * the pages and is the list handed to the adapter.
     */
    List<StudyBuyModel> studyWantModels = new ArrayList<>();
    List<StudyBuyModel> studyWantModelsAll = new ArrayList<>();
    MyStudyBuyAdapter myStudyBuyAdapter;
    @BindView(R.id.tv_choiseall)
    TextView tvChoiseall;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.buttom)
    RelativeLayout buttom;
    /**
     * Kept so that onDestroy can unsubscribe them, which stops the bus from calling into this
     * fragment's views after it is destroyed.
     */
    private Subscription rxbus, rxbusno;
    Unbinder unbinder;
    /**
     * A single instance is reused for every tap, so a setter skipped by a null check leaves the
     * value from a previously tapped record in place.
     */
    FInstructorModel fInstructorModel = new FInstructorModel();

    @BindView(R.id.swipyrefreshlayout)
    SwipyRefreshLayout swipyrefreshlayout;
    /**
     * This is the 1-based page number sent as pageindex. A top refresh resets it to 1, a bottom
     * refresh increments it before the request, and a failed bottom request decrements it again.
     */
    private int index = 1;


    @Override
    protected int getContentView() {
        return R.layout.study_buy_main;
    }

    @Override
    protected void initCreat() {
        WaitingUtil.getInstance().show(((Activity) ct));
        myStudyBuyAdapter = new MyStudyBuyAdapter(getActivity());
        listMain.setAdapter(myStudyBuyAdapter);
        // The adapter must be set before this call because a successful response calls setData on
        // it. Passing true replaces the list rather than appending.
        getListContent(true);
        setListener();
    }

    private void setListener() {
        swipyrefreshlayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Pulling down from the top reloads page 1 and replaces the list. Any other
                // direction loads the next page and appends it, so with pages 1 and 2 shown, index
                // becomes 3 and ten more rows can be added.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    index = 1;
                    getListContent(true);
                } else {
                    index += 1;
                    getListContent(false);

                }
            }
        });


        rxbus = RxBus.getInstance().toObserverable(DelStudyRefresh.class).subscribe(new Action1<DelStudyRefresh>() {
            @Override
            public void call(DelStudyRefresh refreshMessage) {
                // Only events whose index is "2" act on this screen. Such an event shows the
                // bottom bar and puts the adapter into the mode set by setNotifyshow.
                if (refreshMessage.index.equals("2")) {
                    buttom.setVisibility(View.VISIBLE);
                    myStudyBuyAdapter.setNotifyshow();


                }
            }
        });
        rxbusno = RxBus.getInstance().toObserverable(NoDelStudyRefresh.class).subscribe(new Action1<NoDelStudyRefresh>() {
            @Override
            public void call(NoDelStudyRefresh refreshMessage) {
                if (refreshMessage.index.equals("2")) {

                    // This is the reverse of the DelStudyRefresh handler: it hides the bottom bar
                    // and calls setNotifynor.
                    buttom.setVisibility(View.GONE);
                    myStudyBuyAdapter.setNotifynor();

                }
            }
        });
        listMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The row is resolved through the adapter, so the position refers to the list the
                // adapter last received through setData.
                StudyBuyModel studyBuyModel = myStudyBuyAdapter.getItem(position);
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
                fInstructorModel.setImage(null);
                fInstructorModel.setImageList(null);
                fInstructorModel.setPrice(studyBuyModel.getPrice());
                fInstructorModel.setTotalNumber(studyBuyModel.getTotalNumber());

                if(studyBuyModel.getProgressShow()!=null){
                    fInstructorModel.setProgressShow(studyBuyModel.getProgressShow());
                }




                // Type 3 passes the whole model as an Intent extra. Type 2 stores it on
                // BaseApplication and passes only the course id, the content and an image path.
                // Any other type does nothing on tap.
                if (studyBuyModel.getCoursesType() == 3) {
                    intent.putExtra("FInstructorModel", fInstructorModel);
                    intent.setClass(getActivity(), OtherDataActivity.class);
                    startActivity(intent);
                } else if (studyBuyModel.getCoursesType() == 2) {
                    BaseApplication.getInstance().setfInstructorModel(fInstructorModel);
                    intent.putExtra("contentid", fInstructorModel.getCourses_id());
                    intent.putExtra("content", fInstructorModel.getContent());
                    intent.putExtra("path", fInstructorModel.getImage() != null ? fInstructorModel.getImage().getPath() : "");
                    intent.setClass(getActivity(), PlayDetailInfoActivity.class);
                    startActivity(intent);
                }

            }
        });
    }


    /**
     * temp true means a fresh load that clears and refills the list, and temp false means the next
     * page is appended. The query sends userId, a pagesize of 10 and the current index.
     */
    private void getListContent(final boolean temp) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", getUserIds() + "");
        map.put("pagesize", 10 + "");
        map.put("pageindex", index + "");
        HttpLoader.getInstance(ct).get(BaseUtil.getUrl("api/FamilyCoachApi/GetWatchRecordList", map), new ChildResponseCallback<LzyResponse<List<StudyBuyModel>>>(ct) {
            @Override
            public void onSucess(LzyResponse<List<StudyBuyModel>> result) {
                // The waiting dialog is dismissed and the refresh spinner stopped on success,
                // error and failure alike, so neither stays visible after a request ends.
                WaitingUtil.getInstance().diss();
                swipyrefreshlayout.setRefreshing(false);
                studyWantModels = result.Data;
                if (temp) {
                    studyWantModelsAll.clear();
                    // An empty first page swaps the list for the no-data view. Because
                    // studyWantModelsAll was cleared just above, setData below then receives an
                    // empty list.
                    if (result.Data.size() == 0) {
                        listMain.setVisibility(View.GONE);
                        relNodata.setVisibility(View.VISIBLE);
                    } else {
                        listMain.setVisibility(View.VISIBLE);
                        relNodata.setVisibility(View.GONE);
                        studyWantModels = result.Data;
                        studyWantModelsAll.addAll(studyWantModels);
                    }
                } else {
                    // An empty later page only shows a toast, and the return skips setData, so the
                    // rows already shown stay unchanged.
                    if (result.Data.size() == 0) {
                        ToastUtils.showShort(R.string.no_more);
                        return;
                    } else {
                        studyWantModelsAll.addAll(result.Data);
                    }

                }
                // The adapter receives the same accumulating list object on every call.
                myStudyBuyAdapter.setData(studyWantModelsAll);


            }


            @Override
            public void onError(MsgModel ms, BaseDataModel da) {
                WaitingUtil.getInstance().diss();
                swipyrefreshlayout.setRefreshing(false);
                // This rolls back the increment made by the bottom refresh, so the next pull-up
                // asks for the same page again: for example, index goes from 2 to 3, the request
                // fails, and index returns to 2.
                if (!temp) {
                    index -= 1;
                }
                super.onError(ms, da);
                BamToast.show(ms.message);
            }

            @Override
            public void onFilure(String errorMsg) {

                WaitingUtil.getInstance().diss();
                swipyrefreshlayout.setRefreshing(false);
                if (!temp) {
                    index -= 1;
                }
                BamToast.show(errorMsg);
            }
        });
    }

    @OnClick(R.id.tv_tips)
    public void onViewClicked() {
        // The tips view sits in the no-data layout, and tapping it closes the hosting activity.
        getActivity().finish();
    }

    @OnClick({R.id.tv_choiseall, R.id.tv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_choiseall:
                // The label's current text is the only record of which mode is active. If it reads
                // choise_all, the label changes to all_notchoise and setCheckObject(1) is called.
                // If it reads all_notchoise, the label changes back and setCheckObject(2) is
                // called.
                if (tvChoiseall.getText().equals(getResources().getString(R.string.choise_all))) {
                    tvChoiseall.setText(getString(R.string.all_notchoise));
                    myStudyBuyAdapter.setCheckObject(1);
                } else if (tvChoiseall.getText().equals(getResources().getString(R.string.all_notchoise))) {
                    tvChoiseall.setText(getString(R.string.choise_all));
                    myStudyBuyAdapter.setCheckObject(2);
                }
                break;
            case R.id.tv_del:
                // This gathers the course id of every checked row from the adapter's list. The
                // local studyWantModels here hides the field of the same name.
                List<Integer> coursesids = new ArrayList<>();
                List<StudyBuyModel> studyWantModels = myStudyBuyAdapter.getObject();
                for (int j = 0; j < studyWantModels.size(); j++) {
                    if (studyWantModels.get(j).isIscheck()) {
                        coursesids.add(studyWantModels.get(j).getCourses_id());
                    }

                }
                // If nothing is checked, a toast is shown and no request is sent.
                if (coursesids.size() == 0) {
                    ToastUtils.showShort(getResources().getString(R.string.not_null));
                    return;
                }

                delWantItem(coursesids);
                break;
        }
    }

    /**
     * The user id and the list of ids are posted as a JSON body. The URL is built by getUrL,
     * without the query map used for the list request.
     */
    private void delWantItem(List<Integer> coursesids) {
        final CancleModel cancleModel = new CancleModel();
        cancleModel.setUserId(getUserIds());
        cancleModel.setCoursesIds(coursesids);
        HttpLoader.getInstance(ct)
                .post(BaseUtil.getUrL("api/FamilyCoachApi/DeleteWatchRecord"), BaseUtil.getJsonBody(cancleModel), new ChildResponseCallback<LzyResponse<String>>(ct) {
                    @Override
                    public void onSucess(LzyResponse<String> result) {

                        // On success, the Data string returned by the server is shown as a toast.
                        BamToast.show(result.Data);

                        // Reload from the first page, since the list is cleared
                        index = 1;
                        getListContent(true);
                        // After a successful delete, edit mode is left in the same way as the
                        // NoDelStudyRefresh handler does it.
                        buttom.setVisibility(View.GONE);
                        myStudyBuyAdapter.setNotifynor();
                    }

                    @Override
                    public void onError(MsgModel ms, BaseDataModel da) {
                        // Error and failure leave both the selection and edit mode untouched, so
                        // the user can try the delete again.
                        super.onError(ms, da);
                        BamToast.show(ms.message);
                    }

                    @Override
                    public void onFilure(String errorMsg) {
                        BamToast.show(errorMsg);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover the case where the fragment is destroyed before setListener has
        // run.
        if (rxbus != null) {
            rxbus.unsubscribe();
        }
        if (rxbusno != null) {
            rxbusno.unsubscribe();
        }
    }


}
