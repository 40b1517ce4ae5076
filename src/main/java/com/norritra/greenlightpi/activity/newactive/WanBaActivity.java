/*
 * Shows a play home screen for the CategoryId passed in the launching intent. On creation it shows
 * a loading dialog and requests GetPlayHome with that category and themeId 0. On success the first
 * returned item becomes a featured header (image, age range, title, summary), and at most three of
 * the remaining items fill a vertical list. Tapping the header opens DrawingInfoActivity with that
 * item's fields, and the two "more" controls open WanBaMoreActivity with the same category.
 */
package com.norritra.greenlightpi.activity.newactive;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.DrawingInfoActivity;
import com.norritra.greenlightpi.adapter.ReadBookAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.model.NewContentListBean;
import com.norritra.greenlightpi.model.NewContentListModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WanBaActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img_top)
    ImageView img_top;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_detail)
    TextView tv_detail;
    @BindView(R.id.lin_big)
    LinearLayout lin_big;

    @Override
    public void initCreat() {
        // The loading dialog is dismissed in onSucess and onFilure.
        WaitingUtil.getInstance().show(ct);
        getListContent();
    }


    @Override
    protected String setBarTitle() {
        return "玩ba";
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_wanba;
    }

    /**
     * The head item of the last successful response. It is null until onSucess runs, and both
     * initView and the container_item click read it.
     */
    private NewContentListBean firstBean;
    /**
     * Response items with the head removed, recreated on every successful response.
     */
    private List<NewContentListBean> list;
    private ReadBookAdapter adapter;
    /**
     * Reached through the debounced listeners that WanBaActivity_ViewBinding registers on these
     * three ids.
     */
    @OnClick({R.id.container_item, R.id.tv_more1,R.id.rel_yxk})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.container_item:
                Intent intent = new Intent();

                intent.putExtra("aId",firstBean.getContent_id());

                intent.putExtra("content",firstBean.getSummarize());
                intent.putExtra("path",firstBean.getImage().getPath());
                intent.putExtra("title",firstBean.getTitle());
                intent.setClass(ct, DrawingInfoActivity.class);
                startActivity(intent);
                break;
            // Forwards this screen's CategoryId, or 0 when the launching intent had none, so the
            // list screen queries the same category.
            case R.id.tv_more1:
                //更多游戏库

                startActivity(new Intent(ct,WanBaMoreActivity.class)
                        .putExtra("CategoryId",getIntent().getIntExtra("CategoryId",0))
                        .putExtra("type",""));
                break;
            // Same target as tv_more1. The "wanju" type makes WanBaMoreActivity call
            // GetContentList, while the empty type from tv_more1 makes it call GetAlsoPlay.
            case R.id.rel_yxk:
                //更多游戏库
                startActivity(new Intent(ct,WanBaMoreActivity.class)
                        .putExtra("CategoryId",getIntent().getIntExtra("CategoryId",0))
                        .putExtra("type","wanju"));
                break;
        }
    }

    /**
     * Needs firstBean to be set, so it is called only from onSucess, after the head has been taken
     * from the response.
     */
    private void initView() {
        XUtilsImageUtils.display(img_top, firstBean.getImage().getPath());//图片
        // For example, a start of 3 and an end of 6 display as "3~6岁".
        tv_age.setText(firstBean.getAgeGroupStart() + "~" + firstBean.getAgeGroupEnd() + "岁");//年龄

        tv_title.setText("         "+firstBean.getTitle());//内容标题
        tv_detail.setText(firstBean.getSummarize());//内容介绍

    }

    /**
     * Both parameters are sent as strings. categoryId falls back to 0 when the intent has no
     * CategoryId extra.
     */
    private void getListContent() {
        HashMap map = new HashMap();
        map.put("themeId", 0 + "");
        map.put("categoryId", getIntent().getIntExtra("CategoryId", 0) + "");
        HttpLoader.getInstance(ct).get(BaseUtil.getUrl("api/FatherStudyApi/GetPlayHome", map), new ChildResponseCallback<LzyResponse<NewContentListModel>>() {
            @Override
            public void onSucess(LzyResponse<NewContentListModel> response) {
                WaitingUtil.getInstance().diss();
                list = new ArrayList<>();

                // A null or empty content list leaves lin_big at its layout visibility, with no
                // adapter set and the header unfilled.
                if (response.Data.getContentList() != null && response.Data.getContentList().size() > 0) {

                    lin_big.setVisibility(View.VISIBLE);
                    list.addAll(response.Data.getContentList());
                    // The head is removed so it does not appear again in the list under the
                    // header.
                    firstBean = list.get(0);
                    list.remove(0);
                    // For example, 6 returned items leave 5 after the head is removed, and only
                    // the first 3 of those are shown. With 4 or fewer returned items, the
                    // remaining list is shown whole.
                    if (list.size() > 3) {
                        //只显示3个
                        List newList = new ArrayList();
                        newList.add(list.get(0));
                        newList.add(list.get(1));
                        newList.add(list.get(2));

                        adapter = new ReadBookAdapter(ct, newList);
                    } else {
                        adapter = new ReadBookAdapter(ct, list);
                    }
                    recyclerView.setLayoutManager(new LinearLayoutManager(ct));
                    recyclerView.setAdapter(adapter);
                    recyclerView.setNestedScrollingEnabled(false);
                    // Runs last because it reads the firstBean assigned just above.
                    initView();



                }

            }

            @Override
            public void onError(MsgModel exception, BaseDataModel baseModel) {
                // The base callback's own handling runs first, then the server's message is shown.
                super.onError(exception, baseModel);
                BamToast.show(exception.message);
            }

            @Override
            public void onFilure(String errorMsg) {
                // Dismisses the dialog shown in initCreat before reporting the failure text.
                WaitingUtil.getInstance().diss();
                BamToast.show(errorMsg);
            }
        });
    }
}
