/*
 * Shows one page of a father-study screen for a baby, built from a FatherStudyModel passed in
 * through the fragment arguments. loadData reads those arguments and writes a theme hint with the
 * theme name styled. It fills a horizontal strip with the theme's content items and starts
 * getListContent, which asynchronously adds up to five category items to a second list. Click
 * handlers open detail, list and check screens. The baby-imprint entry first asks the server
 * whether the user is bound, and that answer picks the screen to open.
 */
package com.norritra.greenlightpi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.BabyGrowthImprintActivity;
import com.norritra.greenlightpi.activity.BbsfContentListActivity;
import com.norritra.greenlightpi.activity.BbsfTopListActivity;
import com.norritra.greenlightpi.activity.BehaviorCheckActivity;
import com.norritra.greenlightpi.activity.DrawingInfoActivity;
import com.norritra.greenlightpi.activity.ExaminationActivity;
import com.norritra.greenlightpi.activity.GroupRecordActivity;
import com.norritra.greenlightpi.activity.NoGrowingActivity;
import com.norritra.greenlightpi.activity.ReserveCheckActivity;
import com.norritra.greenlightpi.activity.VaccineInoculateActivity;
import com.norritra.greenlightpi.adapter.recyclerview.MyBBSFAdapter;
import com.norritra.greenlightpi.base.BaseFragment;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.BindModel;
import com.norritra.greenlightpi.model.NewContentListModel;
import com.norritra.greenlightpi.model.FatherStudyModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FatherItemFragment extends BaseFragment {
    private int babyid;
    @BindView(R.id.hor_size)
    HorizontalScrollView horSize;
    @BindView(R.id.linear_size)
    LinearLayout linearSize;
    @BindView(R.id.linear_all)
    LinearLayout linearAll;
    Unbinder unbinder;
    private String babyNickname;
    @BindView(R.id.rel_all)
    ViewGroup relAll;
    @BindView(R.id.rel_listall)
    ViewGroup relListall;
    @BindView(R.id.tv_theme_hint)
    TextView tv_theme_hint;
    FatherStudyModel fatherStudyModel;
    /**
     * Set from the GetContentList response in getListContent; the bundled "all_list" argument is
     * not read back into this field.
     */
    NewContentListModel contentListModel;
    private int position;

    /**
     * Packs every value into the argument bundle so that loadData can read them back after the
     * fragment is recreated.
     */
    public static FatherItemFragment newInstance(int position, int babyid, String babyNickname, FatherStudyModel fatherStudyModel, NewContentListModel contentListModel) {
        FatherItemFragment fragment = new FatherItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("babyid", babyid);
        bundle.putString("babyNickname", babyNickname);
        bundle.putSerializable("all_data", fatherStudyModel);
        bundle.putSerializable("all_list", contentListModel);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initCreat() {
    }

    /**
     * Requests page 1 with page size 5 and theme id 0 for the given category, then builds one
     * MyBBSFAdapter row per returned item.
     */
    private void getListContent(int caid) {
        Map<String, String> map = new HashMap<>();
        map.put("themeId", String.valueOf(0));
        map.put("pageindex", String.valueOf(1));
        map.put("pagesize", String.valueOf(5));
        map.put("categoryId", String.valueOf(caid));
        HttpLoader.getInstance(ct).get(BaseUtil.getUrl("api/FatherStudyApi/GetContentList", map), new ChildResponseCallback<LzyResponse<NewContentListModel>>() {
            @Override
            public void onSucess(LzyResponse<NewContentListModel> response) {
                // The response replaces the field, so later reads see only the most recent page.
                contentListModel = response.Data;
                for (int i = 0; i < contentListModel.getContentList().size(); i++) {
                    // Each holder is built against linearAll as its parent. onBind receives the
                    // index and the total count, so a row can tell where it sits in the list.
                    MyBBSFAdapter.MyBBSFViewHolder holder1 = new MyBBSFAdapter.MyBBSFViewHolder(linearAll);
                    holder1.onBind(i, contentListModel.getContentList().get(i), contentListModel.getContentList().size());
                    // Rows are appended, not replaced; loadData clears linearAll before it issues
                    // this request, so a reload does not stack a second copy on top of the first.
                    linearAll.addView(holder1.itemView);
                }
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel baseDataModel) {
                super.onError(msgModel, baseDataModel);
                // Shows the server's message after the base callback has handled the error.
                BamToast.show(msgModel.message);
            }

            @Override
            public void onFilure(String msg) {
                BamToast.show(msg);
            }
        });
    }

    @Override
    public void loadData() {
        // Both containers are rebuilt on every load; without these calls a repeated loadData would
        // duplicate the strip and the list.
        linearSize.removeAllViews();
        linearAll.removeAllViews();
        babyid = getArguments().getInt("babyid");
        babyNickname = getArguments().getString("babyNickname");
        fatherStudyModel = (FatherStudyModel) getArguments().getSerializable("all_data");
        // The request is asynchronous, so linearAll is filled some time after this method returns.
        getListContent(fatherStudyModel.getContentCategory_id());
        position = getArguments().getInt("position");

        // A sex value of 0 picks the mother label; any other value picks the father label.
        String obj = getUserSex() == 0 ? "妈妈" : "爸爸";
        String theme_name = fatherStudyModel.getThemeContent().getThemeName();
        // A null name becomes empty so that the format call and the span offsets below still work.
        if (null == theme_name)
            theme_name = "";
        String hint = String.format(Locale.getDefault(), "#%s %s，本月阅读主题：【%s】", babyNickname, obj, theme_name);
        SpannableString spannableString = new SpannableString(hint);
        // The span starts at the hint length minus the name length minus 2, which covers both
        // brackets and the name. For theme "ABC", the hint ends in "【ABC】", and the span runs over
        // exactly those 5 characters.
        spannableString.setSpan(new TextAppearanceSpan(ct, R.style.text_style_theme_name), hint.length() - theme_name.length() - 2, hint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_theme_hint.setText(spannableString);

        // With no theme content, both the "all" entry and the horizontal strip are hidden.
        if (fatherStudyModel.getThemeContent().getContentList().size() == 0) {
            relAll.setVisibility(View.GONE);
            horSize.setVisibility(View.GONE);
        } else {
            relAll.setVisibility(View.VISIBLE);
            horSize.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < fatherStudyModel.getThemeContent().getContentList().size(); i++) {
            // The item is inflated with a null root, so the layout attributes on its root are not
            // applied when it is added to linearSize.
            View view = LayoutInflater.from(ct).inflate(R.layout.father_top_item, null);
            ImageView img_top = (ImageView) view.findViewById(R.id.img_top);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            TextView tv_detail = (TextView) view.findViewById(R.id.tv_detail);
            Picasso.with(ct).load(fatherStudyModel.getThemeContent().getContentList().get(i).getImage().getPath()).into(img_top);
            tv_title.setText(fatherStudyModel.getThemeContent().getContentList().get(i).getTitle());
            // The anonymous listener needs an effectively final copy of the loop index. It looks
            // the item up again in fatherStudyModel when the click happens.
            final int finalI = i;
            tv_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    // DrawingInfoActivity receives the content id, summary, image path and title
                    // of the tapped item.
                    intent.putExtra("aId", fatherStudyModel.getThemeContent().getContentList().get(finalI).getContent_id());
                    intent.putExtra("content", fatherStudyModel.getThemeContent().getContentList().get(finalI).getSummarize());
                    intent.putExtra("path", fatherStudyModel.getThemeContent().getContentList().get(finalI).getImage().getPath());
                    intent.putExtra("title", fatherStudyModel.getThemeContent().getContentList().get(finalI).getTitle());
                    intent.setClass(ct, DrawingInfoActivity.class);
                    startActivity(intent);
                }
            });
            linearSize.addView(view);
        }
    }

    /**
     * rel_all opens the top list with the baby id and page position; rel_listall opens the full
     * content list for this page's category.
     */
    @OnClick({R.id.rel_listall, R.id.rel_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rel_all:
                Intent intent = new Intent();
                intent.putExtra("babyid", babyid);
                intent.putExtra("position", position);
                intent.setClass(ct, BbsfTopListActivity.class);
                startActivity(intent);
                break;
            case R.id.rel_listall:
                Intent intent1 = new Intent();
                intent1.putExtra("categoryId", fatherStudyModel.getContentCategory_id());
                intent1.setClass(ct, BbsfContentListActivity.class);
                startActivity(intent1);
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_itembbsf;
    }

    /**
     * Routes six entry containers; only the baby-imprint entry needs a server round trip before it
     * navigates.
     */
    @OnClick({R.id.container_gene_check, R.id.container_behavior_check, R.id.container_immune_inoculate, R.id.container_growing_records, R.id.container_examination, R.id.container_baby_imprint})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.container_gene_check:
                ReserveCheckActivity.startActivity(ct, babyid);
                break;
            case R.id.container_behavior_check:
                BehaviorCheckActivity.startActivity(ct);
                break;
            case R.id.container_immune_inoculate:
                VaccineInoculateActivity.startActivity(ct);
                break;
            case R.id.container_growing_records:
                GroupRecordActivity.startActivity(ct);
                break;
            case R.id.container_examination:
                ExaminationActivity.startActivity(ct);
                break;
            case R.id.container_baby_imprint:
                Map<String, String> map = new HashMap<>();
                // The IsBind check is keyed on the current user id.
                map.put("userId", String.valueOf(getUserIds()));
                HttpLoader.getInstance(ct).get(BaseUtil.getUrl("api/UserApi/IsBind", map), new ChildResponseCallback<LzyResponse<BindModel>>() {
                    @Override
                    public void onSucess(LzyResponse<BindModel> response) {
                        // Only this success path calls diss on WaitingUtil; the error paths only
                        // show a toast.
                        WaitingUtil.getInstance().diss();
                        // A bound user goes straight to the growth imprint screen. Otherwise
                        // NoGrowingActivity is started for a result from the host activity, with
                        // true and -1.
                        if (response.Data.isIsBind()) { //已经绑定
                            BabyGrowthImprintActivity.startActivity(ct);
                        } else {
                            NoGrowingActivity.startActivitForResult(getActivity(), true, -1);
                        }
                    }

                    @Override
                    public void onError(MsgModel msgModel, BaseDataModel baseDataModel) {
                        super.onError(msgModel, baseDataModel);
                        BamToast.show(msgModel.message);
                    }

                    @Override
                    public void onFilure(String msg) {
                        BamToast.show(msg);
                    }
                });
                break;
        }

    }
}
