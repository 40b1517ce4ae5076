/*
 * Lists the content items of one theme for a baby. initCreat reads "babyid" and "position" from
 * the intent and attaches an adapter over the shared mData list. onGlobalLayout then requests the
 * baby's categories from the server. The category at "position" supplies the theme content shown
 * in the list, and each row opens DrawingInfoActivity for its item.
 */
package com.norritra.greenlightpi.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.FatherStudyModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.hg.library.adapter.BaseRecyclerViewAdapter;
import org.hg.library.adapter.BaseRecyclerViewViewHolder;

/**
 * 更多主题列表
 */
public class BbsfTopListActivity extends BaseActivity {


    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.linear_top)
    LinearLayout linearTop;

    private MyAdapter mAdapter;
    /**
     * This is the same list instance that is passed to MyAdapter. Refreshes change its contents in
     * place rather than replacing the list.
     */
    private List<FatherStudyModel.ThemeContentBean.ContentListBean> mData = new ArrayList<>();
    private int mBabyId;
    private int mPosition;

    @Override
    protected String setBarTitle() {
        return getString(R.string.all_theme);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.bbsftop_main;
    }

    @Override
    public void initCreat() {
        mBabyId = getIntent().getIntExtra("babyid",0);
        // This is an index into the category list the server returns, not an id. If the extra is
        // missing, it defaults to the first category.
        mPosition = getIntent().getIntExtra("position",0);

        // The top section of the shared layout stays hidden on this screen.
        linearTop.setVisibility(View.GONE);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(mAdapter = new MyAdapter(mData));
    }
    @Override
    protected void onGlobalLayout() {
        super.onGlobalLayout();
        // Data loading waits for the first layout pass, not for initCreat.
        loadData();
    }

    private void loadData() {
        HashMap<String,String> params = new HashMap<>();
        params.put("babyId",String.valueOf(mBabyId));
        HttpLoader.getInstance(ct)
                .get(BaseUtil.getUrl("api/FatherStudyApi/GetCategoryByBabyId",params)
                        , new ChildResponseCallback<LzyResponse<List<FatherStudyModel>>>() {
                    @Override
                    public void onSucess(LzyResponse<List<FatherStudyModel>> listLzyResponse) {
                        // An out-of-range position gives null instead of throwing. For example,
                        // with 2 categories returned, position 1 picks the second one, while
                        // position 2 gives null.
                        FatherStudyModel model = listLzyResponse.Data != null && mPosition <listLzyResponse.Data.size()?listLzyResponse.Data.get(mPosition):null;
                        FatherStudyModel.ThemeContentBean themeContentBean = model !=null?model.getThemeContent():null;
                        // A null category, theme or content list at any level falls back to an
                        // empty list. The screen then shows no rows instead of failing.
                        List<FatherStudyModel.ThemeContentBean.ContentListBean> data =(themeContentBean != null && themeContentBean.getContentList() != null)?themeContentBean.getContentList(): new ArrayList<>();
                        // Clearing before adding replaces the old rows, so a repeated load does
                        // not duplicate entries.
                        mData.clear();
                        mData.addAll(data);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(MsgModel msgModel, BaseDataModel baseDataModel) {
                        super.onError(msgModel, baseDataModel);
                        // The server's message is shown after the base callback has handled the
                        // error.
                        BamToast.show(msgModel.message);
                    }

                    @Override
                    public void onFilure(String e) {
                       // On a transport failure, the raw error string is shown to the user.
                       BamToast.show(e);
                    }
                });
    }

    /**
     * Inflates one father_content_item row per content item. The adapter base supplies the current
     * item, and the whole row is the click target.
     */
    private class MyViewHolder extends BaseRecyclerViewViewHolder<FatherStudyModel.ThemeContentBean.ContentListBean> implements View.OnClickListener {
        /**
         * The views are looked up while the holder's fields are set up. This happens after the
         * superclass constructor has inflated the layout.
         */
        TextView tv_title = (TextView) $(R.id.tv_title);
        TextView tv_detail = (TextView) $(R.id.tv_detail);
        TextView tv_age = (TextView) $(R.id.tv_age);
        ImageView img_top = (ImageView) $(R.id.img_top);

        public MyViewHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.father_content_item);
            $(R.id.container_item).setOnClickListener(this);
        }

        @Override
        protected void refreshViews() {
            tv_title.setText(item.getTitle());
            tv_detail.setText(item.getTitle());
            // Builds the age range from the item's start and end ages, with the localized age word
            // after each number. For example, 3 and 6 become "3<age>-6<age>".
            tv_age.setText(String.format(Locale.getDefault(),"%d%s-%d%s",item.getAgeGroupStart(),getString(R.string.age),item.getAgeGroupEnd(),getString(R.string.age)));
            // Loads the cover from the item's image path. The call assumes getImage() is not null.
            Picasso.with(ct).load(item.getImage().getPath()).into(img_top);
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            // DrawingInfoActivity receives the content id, summary, image path and title under
            // these four keys.
            intent.putExtra("aId",item.getContent_id());
            intent.putExtra("content",item.getSummarize());
            intent.putExtra("path",item.getImage().getPath());
            intent.putExtra("title",item.getTitle());
            intent.setClass(BbsfTopListActivity.this, DrawingInfoActivity.class);
            startActivity(intent);
        }
    }

    private class MyAdapter extends BaseRecyclerViewAdapter<FatherStudyModel.ThemeContentBean.ContentListBean> {
        public MyAdapter(List<FatherStudyModel.ThemeContentBean.ContentListBean> data) {
            super(data);
        }

        @NonNull
        @Override
        public BaseRecyclerViewViewHolder<FatherStudyModel.ThemeContentBean.ContentListBean> onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The view type is not used, so every row uses the same holder.
            return new MyViewHolder(parent);
        }
    }


}
