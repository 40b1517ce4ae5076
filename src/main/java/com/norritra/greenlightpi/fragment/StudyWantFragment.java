/*
 * Lists the courses returned by the GetMyCollectList endpoint in pages, and lets the user check
 * some of them and remove them through CancelCollectCoursess. initCreat makes the first load and
 * wires the listeners. getListContent asks for the page held in the shared index field and then
 * hands the accumulated studyWantModelsAll list to the adapter. Two RxBus subscriptions switch
 * between the normal mode and a mode that shows the bottom select-and-delete bar, and onDestroy
 * ends both subscriptions. Tapping a row copies it into the reused fInstructorModel and opens a
 * screen chosen by its coursesType.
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

public class StudyWantFragment extends BaseFragment {
    /**
     * Holds only the most recent page from the server; the adapter is always given
     * studyWantModelsAll instead.
     */
    List<StudyBuyModel> studyWantModels=new ArrayList<>();
    /**
     * Every page loaded since the last refresh, in load order; cleared on a refresh and appended
     * to on a load-more.
     */
    List<StudyBuyModel> studyWantModelsAll=new ArrayList<>();
    Unbinder unbinder;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.rel_nodata)
    RelativeLayout relNodata;
    @BindView(R.id.list_main)
    ListView listMain;
    @BindView(R.id.tv_choiseall)
    TextView tvChoiseall;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.buttom)
    RelativeLayout buttom;
    @BindView(R.id.swipyrefreshlayout)
    SwipyRefreshLayout swipyrefreshlayout;

    MyStudyBuyAdapter myStudyBuyAdapter;
    private Subscription rxbus;
    private Subscription rxbusno;
    /**
     * A single instance reused for every row tap, so any setter skipped by a null check leaves in
     * place the value from the previous tap.
     */
    FInstructorModel fInstructorModel=new FInstructorModel();
    /**
     * The 1-based page number sent as pageindex. A refresh resets it to 1, a load-more raises it
     * before the request, and a failed load-more lowers it again.
     */
    private int index=1;

    @Override
    protected int getContentView() {
        return R.layout.study_buy_main;
    }

    @Override
    protected void initCreat() {
        // Each callback in getListContent pairs this with WaitingUtil's diss, so the indicator
        // stays up until the first page succeeds or fails.
        WaitingUtil.getInstance().show((Activity) ct);
        myStudyBuyAdapter=new MyStudyBuyAdapter((getActivity()));
        listMain.setAdapter(myStudyBuyAdapter);
        // True selects replace mode, so the first page fills an empty list or shows the no-data
        // view.
        getListContent(true);
        setListener();

    }

    private void setListener() {
        swipyrefreshlayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {

                // A pull from the top reloads page 1. Any other direction loads the next page:
                // after pages 1 and 2 have loaded, index is 2 and the request asks for page 3.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    //下拉刷新
                    index=1;
                    getListContent(true);
                } else {
                    index++;
                    getListContent(false);
                }
            }

        });

        // Acts only on messages whose index is "1": it shows the bottom bar and puts the adapter
        // into its setNotifyshow mode.
        rxbus = RxBus.getInstance().
                toObserverable(DelStudyRefresh.class).
                subscribe(new Action1<DelStudyRefresh>() {
                    @Override
                    public void call(DelStudyRefresh refreshMessage) {
                     if(refreshMessage.index.equals("1"))
                     {
                       buttom.setVisibility(View.VISIBLE);
                         myStudyBuyAdapter.setNotifyshow();
                     }
                    }
                });
        // Undoes the DelStudyRefresh handler for messages whose index is "1": it hides the bar and
        // returns the adapter to setNotifynor.
        rxbusno = RxBus.getInstance().
                toObserverable(NoDelStudyRefresh.class).
                subscribe(new Action1<NoDelStudyRefresh>() {
                    @Override
                    public void call(NoDelStudyRefresh refreshMessage) {
                        if(refreshMessage.index.equals("1"))
                        {
                            buttom.setVisibility(View.GONE);
                            myStudyBuyAdapter.setNotifynor();
                        }
                    }
                });

        listMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();
                StudyBuyModel studyBuyModel=myStudyBuyAdapter.getItem(position);
                // Fields that are not taken from the row are reset to empty or null here, so those
                // values are not carried over from the previous tap.
                fInstructorModel.setArticle_source("");
                fInstructorModel.setAuthor(studyBuyModel.getAuthor());
                fInstructorModel.setClassify(null);
                fInstructorModel.setClassify_id(studyBuyModel.getClassify_id());
                fInstructorModel.setComments("");
                if(studyBuyModel.getConsumptionDetails()!=null)
                fInstructorModel.setConsumptionDetails(null);
                if(studyBuyModel.getConsumptionType()!=null)
                fInstructorModel.setConsumptionType(studyBuyModel.getConsumptionType());
                fInstructorModel.setContent(studyBuyModel.getContent());
                fInstructorModel.setCoursesType(studyBuyModel.getCoursesType());
                fInstructorModel.setCourses_id(studyBuyModel.getCourses_id());
                if(studyBuyModel.getCtime()!=null)
                fInstructorModel.setCtime(studyBuyModel.getCtime());
                fInstructorModel.setDiscount(studyBuyModel.getDiscount());
                fInstructorModel.setImage(null);
                fInstructorModel.setImageList(null);
                fInstructorModel.setPrice(studyBuyModel.getPrice());
                fInstructorModel.setTotalNumber(studyBuyModel.getTotalNumber());
                if(studyBuyModel.getProgressShow()!=null)
                fInstructorModel.setProgressShow(studyBuyModel.getProgressShow());
                // Type 3 passes the model as a Serializable or Parcelable extra. Type 2 stores it
                // on BaseApplication and passes only its id, name and image path. Any other type
                // opens nothing.
                if(studyBuyModel.getCoursesType()==3)
                {
                    intent.putExtra("FInstructorModel", fInstructorModel);
                    intent.setClass(getActivity(),OtherDataActivity.class);
                    startActivity(intent);
                }else if(studyBuyModel.getCoursesType()==2) {
                    //是视频
                    BaseApplication.getInstance().setfInstructorModel(fInstructorModel);
                    intent.putExtra("contentid",fInstructorModel.getCourses_id());//视频id
                    intent.putExtra("content",fInstructorModel.getContent());//视频名称
                    // Falls back to an empty path when the model has no image.
                    intent.putExtra("path",fInstructorModel.getImage()!=null?fInstructorModel.getImage().getPath():"");
                    intent.setClass(getActivity(), PlayDetailInfoActivity.class);
                    startActivity(intent);
                }

            }
        });

    }

    /**
     * temp is true to replace the list starting from page 1, and false to append the page named by
     * index; pages hold ten rows.
     */
    private void getListContent(final boolean temp) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("userId", String.valueOf(getUserIds()));
        map.put("pagesize","10");
        map.put("pageindex", index+"");
        HttpLoader.getInstance(ct).get(BaseUtil.getUrl("api/FamilyCoachApi/GetMyCollectList", map),
                new ChildResponseCallback<LzyResponse<List<StudyBuyModel>>>(ct) {
                    @Override
                    public void onSucess(LzyResponse<List<StudyBuyModel>> result) {
                        WaitingUtil.getInstance().diss();
                        swipyrefreshlayout.setRefreshing(false);
                        // Overwritten by every response, whatever the mode.
                        studyWantModels=result.Data;
                        if(temp)
                        {
                            // Cleared before the size check, so an empty refresh leaves nothing to
                            // show and the no-data view replaces the list.
                            studyWantModelsAll.clear();
                            if(result.Data.size()==0)
                            {
                                listMain.setVisibility(View.GONE);
                                relNodata.setVisibility(View.VISIBLE);
                            }else{
                                listMain.setVisibility(View.VISIBLE);
                                relNodata.setVisibility(View.GONE);
                                studyWantModels=result.Data;
                                studyWantModelsAll.addAll(studyWantModels);
                            }
                        }else{
                            // An empty next page shows a toast and returns before setData, so the
                            // adapter keeps the rows it already has.
                            if(result.Data.size()==0)
                            {
                                ToastUtils.showShort(R.string.no_more);
                                return;
                            }
                            studyWantModelsAll.addAll(result.Data);
                        }
                        // Both successful branches end here with the same list object, which now
                        // holds every row loaded so far.
                        myStudyBuyAdapter.setData(studyWantModelsAll);
                    }

                    @Override
                    public void onError(MsgModel ms, BaseDataModel da) {
                        WaitingUtil.getInstance().diss();
                        swipyrefreshlayout.setRefreshing(false);
                        // Lowers index back for a failed load-more so a retry asks for the same
                        // page: a failure at 3 sets it back to 2. A failed refresh leaves it at 1.
                        if(!temp) index--;
                        super.onError(ms, da);
                        BamToast.show(ms.message);
                    }

                    @Override
                    public void onFilure(String errorMsg) {
                        WaitingUtil.getInstance().diss();
                        swipyrefreshlayout.setRefreshing(false);
                        if(!temp) index--;
                        BamToast.show(errorMsg);
                    }
                });
    }
    /**
     * Tapping tvTips finishes the host activity.
     */
    @OnClick(R.id.tv_tips)
    public void onViewClicked() {
        getActivity().finish();
    }

    /**
     * The select-all toggle and the delete button share this handler and are told apart by view
     * id.
     */
    @OnClick({R.id.tv_choiseall, R.id.tv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_choiseall:
                // The label serves as the toggle state. If it reads choise_all, the adapter gets 1
                // and the label changes to all_notchoise; the reverse sends 2. A label matching
                // neither does nothing.
                if (tvChoiseall.getText().equals(getResources().getString(R.string.choise_all))) {
                    tvChoiseall.setText(getString(R.string.all_notchoise));
                    myStudyBuyAdapter.setCheckObject(1);

                } else if (tvChoiseall.getText().equals(getResources().getString(R.string.all_notchoise))) {

                    tvChoiseall.setText(getString(R.string.choise_all));
                    myStudyBuyAdapter.setCheckObject(2);

                }

                break;
            case R.id.tv_del:
                List<Integer> coursesids = new ArrayList<>();
                // Reads the adapter's own list, so checkmarks set inside the adapter are seen
                // here. This local name hides the field of the same name.
                List<StudyBuyModel> studyWantModels=myStudyBuyAdapter.getObject();
                for(int i=0;i<studyWantModels.size();i++)
                {
                    if(studyWantModels.get(i).isIscheck())
                        coursesids.add(studyWantModels.get(i).getCourses_id());
                }
                // With nothing checked, a toast is shown and no request is sent.
                if(coursesids.size()==0)
                {
                    ToastUtils.showShort(getResources().getString(R.string.not_null));
                    return;
                }
                delWantItem(coursesids);
                break;
            default:
                break;

        }
    }

    /**
     * Posts the user id and the checked course ids as a JSON CancleModel body.
     */
    private void delWantItem(List<Integer> coursesids) {

        CancleModel cancleModel=new CancleModel();
        cancleModel.setUserId(getUserIds());
        cancleModel.setCoursesIds(coursesids);
        HttpLoader.getInstance(ct).post(BaseUtil.getUrL("api/FamilyCoachApi/CancelCollectCoursess"), BaseUtil.getJsonBody(cancleModel), new ChildResponseCallback<LzyResponse<String>>(ct) {
            @Override
            public void onSucess(LzyResponse<String> result) {
                // Shows the message string the server returns in Data.
                BamToast.show(result.Data);
                // Reloads from page 1 so the removed rows go away, then leaves delete mode the
                // same way the NoDelStudyRefresh handler does.
                index=1;
                getListContent(true);
                buttom.setVisibility(View.GONE);
                myStudyBuyAdapter.setNotifynor();
            }

            @Override
            public void onError(MsgModel ms, BaseDataModel da) {
                super.onError(ms, da);
                BamToast.show(ms.message);
            }

            // On failure the list, the bar and the adapter mode are left unchanged; only the
            // message is shown.
            @Override
            public void onFilure(String errorMsg) {

                BamToast.show(errorMsg);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends both RxBus subscriptions made in setListener, so later messages no longer reach the
        // fragment's views or adapter after it is destroyed.
        if (rxbus != null && !rxbus.isUnsubscribed()) {
            rxbus.unsubscribe();
        }
        if (rxbusno != null && !rxbusno.isUnsubscribed()) {
            rxbusno.unsubscribe();
        }
    }
}
