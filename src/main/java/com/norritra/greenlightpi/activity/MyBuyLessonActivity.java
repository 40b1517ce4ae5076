/*
 * Loads the current user's purchased courses from the GetOrderCourses endpoint once when the
 * screen is created, and shows them in a list or, when none come back, an empty-state layout.
 * initCreat calls getOrders, whose success callback builds a MyBuyLessonAdapter over the response
 * list and wires row clicks to the tapped model's own startActivity. The tv_go button closes this
 * screen and moves MainActivity's pager to page index 1.
 */
package com.norritra.greenlightpi.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.MyBuyLessonAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.FInstructorModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class MyBuyLessonActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.lin_none)
    LinearLayout lin_none;
    private MyBuyLessonAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_buy_lesson;
    }

    @Override
    protected String setBarTitle() {
        return "已购课程";
    }

    @Override
    public void initCreat() {
        // The request runs only on creation, not on resume, so the list is not refreshed when the
        // user comes back to this screen.
        getOrders();
    }


    @OnClick({R.id.tv_go})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_go:
                finish();
                // This runs after finish() and reaches MainActivity through its static
                // mainActivity field, so a MainActivity instance must already have set that field.
                MainActivity.mainActivity.viewPager.setCurrentItem(1);
                break;
        }
    }

    private void getOrders() {
        WaitingUtil.getInstance().show(ct);
        // The loading dialog shown just above is dismissed in onSucess and onFilure.
        HttpLoader.getInstance(ct).get(BaseUtil.getUrL("api/PersonalCenterApi/GetOrderCourses?userId=" + getUserIds()), new ChildResponseCallback<LzyResponse<List<FInstructorModel>>>() {
            @Override
            public void onSucess(final LzyResponse<List<FInstructorModel>> result) {
                WaitingUtil.getInstance().diss();
                // A null Data and an empty Data both take the else branch. For example, a response
                // with 0 courses shows lin_none and leaves the RecyclerView with no adapter.
                if (result.Data != null && result.Data.size() > 0) {
                    lin_none.setVisibility(View.GONE);
                    recyclerView.setLayoutManager(new LinearLayoutManager(ct));
                    adapter = new MyBuyLessonAdapter(result.Data);
                    recyclerView.setAdapter(adapter);
                    adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int i) {
                            // The position i indexes result.Data directly because the adapter was
                            // built over that same list. The model item opens its own target
                            // screen from this activity.
                            result.Data.get(i).startActivity(getActivity());
                        }
                    });
                } else {
                    lin_none.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(MsgModel msg, BaseDataModel BaseDataModel) {
                // The base error handling runs first, and then the server's message is toasted.
                super.onError(msg, BaseDataModel);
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
