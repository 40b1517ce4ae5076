/*
 * Shows a paged list of growth-record entries with a profile header for the current user and
 * partner. load() asks BabyGrowthImprintPresenter for page mPageIndex. On the first page it clears
 * mData, may put a null placeholder at the top, and refreshes the header; it then appends the
 * entries and advances the page. MyAdapter picks a row layout from the placeholder and the entry's
 * file count, and calls load() again when it wants more rows. An OK result from the add screen
 * restarts the list at page 1.
 */
package com.norritra.greenlightpi.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.DynamicImgAdapter;
import com.norritra.greenlightpi.base.BaseActivityWithTransparentTitleBar;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.http.SimpleResponseCallback;
import com.norritra.greenlightpi.model.BabyImprintingContentListModel;
import com.norritra.greenlightpi.model.FatherStudyBabyImprintingListModel;
import com.norritra.greenlightpi.model.CommonImageModel;
import com.norritra.greenlightpi.presenter.BabyGrowthImprintPresenter;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.DateTimeUtil;
import com.norritra.greenlightpi.utils.Sp;
import com.norritra.greenlightpi.utils.WaitingUtil;

import java.util.ArrayList;
import java.util.List;

import org.hg.library.adapter.BaseRecyclerViewViewHolder;
import org.hg.library.adapter.LoadMoreRecyclerViewAdapter;
import org.hg.library.utils.UIUtil;
import org.hg.library.view.HGNetworkImageView;

/**
 * 成长印记
 *
 */
public class BabyGrowthImprintActivity extends BaseActivityWithTransparentTitleBar {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    //头像布局========================================

    @BindView(R.id.iv_user_head)
    HGNetworkImageView iv_user_head;

    @BindView(R.id.container_other_info)
    View container_other_info;

    @BindView(R.id.iv_other_head)
    HGNetworkImageView iv_other_head;

    @BindView(R.id.tv_other_nickname)
    TextView tv_other_nickname;

    @BindView(R.id.iv_add_other)
    ImageView iv_add_other;

    @BindView(R.id.tv_hello)
    TextView tv_hello;

    //=====================end



    private MyAdapter mAdapter;

    /**
     * Next page to request, counting from 1. It advances only after a successful load, so a failed
     * page is requested again on retry. Setting it back to 1 makes the next load replace the whole
     * list.
     */
    private int mPageIndex = 1;
    /**
     * Page size sent with each request and also the test for whether more pages may follow: a page
     * returning exactly 10 entries counts as full.
     */
    private int mPageSize = 10;
    /**
     * Backing list handed to MyAdapter, so entries appended here appear as rows. A null entry
     * stands for the fixed header row.
     */
    private List<BabyImprintingContentListModel> mData = new ArrayList<>();

    public static void startActivity(Context context){
        context.startActivity(new Intent(context,BabyGrowthImprintActivity.class));
    }

    @Override
    public void initCreat() {
        // Left blank until refreshViews writes the greeting from the first page's data.
        tv_hello.setText("");

        // The partner area stays hidden until the first page tells whether a partner exists.
        container_other_info.setVisibility(View.GONE);

        recycler_view.setLayoutManager(new LinearLayoutManager(ct));
        mAdapter = new MyAdapter(recycler_view,mData);
        recycler_view.setAdapter(mAdapter);

        // mPageIndex is still 1 here, so this first load also shows the waiting dialog.
        load();
    }



    @OnClick({R.id.btn_add_imprint})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_add_imprint:
                // Passes 6, the same value onActivityResult checks before reloading from page 1.
                AddBabyGrowthImprintActivity.startActivity(ct,6);
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_baby_growth_imprint;
    }

    @Override
    protected String setBarTitle() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves the list as it is.
        if(resultCode != RESULT_OK){
            return;
        }

        switch (requestCode){
            case 6:
                // Resetting to page 1 makes load clear mData and redraw the header, so the list is
                // rebuilt from the server.
                mPageIndex = 1;
                load();
                break;
        }
    }

    private void load(){
        // Only the first page shows the blocking waiting dialog; later pages load without it.
        if(mPageIndex == 1){
            WaitingUtil.getInstance().show(ct);
        }


        BabyGrowthImprintPresenter.getBabyGrowthImprintList(getUserIds(), mPageIndex, mPageSize, new SimpleResponseCallback<LzyResponse<FatherStudyBabyImprintingListModel>>() {
            @Override
            public void onSucess(LzyResponse<FatherStudyBabyImprintingListModel> response) {
                // The response can arrive after the activity is destroyed; returning here keeps
                // the callback from touching its views or list.
                if(isDestroyed()){
                    return;
                }

                // Dismissed on every success, including later pages where it was not shown.
                WaitingUtil.getInstance().diss();

                if(mPageIndex == 1){
                    mData.clear();

                    // When today has no record, a null placeholder at position 0 makes getViewType
                    // return DATA_TYPE_HEADER, so the fixed header row appears above the entries.
                    if(!response.Data.getTodayHasDataBoolean()){
                        mData.add(null);
                    }

                    // Kept in a field because refreshViews reads the user and partner data from
                    // it.
                    fatherStudyBabyImprintingListModel = response.Data;
                    refreshViews();
                }

                // Advanced before appending so the next onLoadMore asks for the following page;
                // after page 1 succeeds, the next request is for page 2.
                mPageIndex ++;

                mData.addAll(response.Data.getImprintingList());

                // Reports whether this page came back full: with mPageSize 10, a page of 10
                // entries passes true and a page of 7 passes false.
                mAdapter.setLoadMoreCompleted(response.Data.getImprintingList().size() == mPageSize,false);
            }

            @Override
            public void onFilure(String msg) {
                if(isDestroyed()){
                    return;
                }

                WaitingUtil.getInstance().diss();
                BamToast.show(msg);
                // mPageIndex is left unchanged, so a retry asks for the same page again.
                mAdapter.setLoadMoreFailed();
            }
        });
    }

    private FatherStudyBabyImprintingListModel fatherStudyBabyImprintingListModel;
    /**
     * Fills the profile header from the page-1 model. It runs again on every reload from page 1,
     * so each branch sets visibility, image and click listener explicitly.
     */
    private void refreshViews(){
        //当前用户信息
        iv_user_head.setImageResource(Sp.getUserSex() ==1 ? R.mipmap.icon_defaul_man : R.mipmap.icon_defaul_woman);
        // The default avatar chosen by sex is set first and stays when the user has no image; a
        // sex of 1 picks the man icon.
        if(fatherStudyBabyImprintingListModel.getMe().getImage() != null) {
            iv_user_head.loadNetworkImage(fatherStudyBabyImprintingListModel.getMe().getImage().getPath());
        }else{
            iv_user_head.setImageResource(Sp.getUserSex() ==1 ? R.mipmap.icon_defaul_man : R.mipmap.icon_defaul_woman);
        }

        tv_hello.setText(String.format("Hi,%s",fatherStudyBabyImprintingListModel.getMe().getNikeName()));

        //配偶信息
        if(fatherStudyBabyImprintingListModel.getOther() == null){
            // No partner yet: the slot becomes an invite, using the default avatar of the opposite
            // sex and an invite text picked from the user's sex (0 gives invite_fa).
            container_other_info.setVisibility(View.VISIBLE);
            iv_add_other.setVisibility(View.VISIBLE);

            iv_other_head.setImageResource(Sp.getUserSex() ==1 ? R.mipmap.icon_defaul_woman : R.mipmap.icon_defaul_man);
            tv_other_nickname.setText(getString(Sp.getUserSex() == 0 ? R.string.invite_fa: R.string.invite_ma));

            container_other_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NoGrowingActivity.startActivitForResult(BabyGrowthImprintActivity.this.getActivity(),false,-1);
                }
            });
        }else{
            container_other_info.setVisibility(View.VISIBLE);
            iv_add_other.setVisibility(View.GONE);

            if(fatherStudyBabyImprintingListModel.getOther().getImage() == null){
                iv_other_head.setImageResource(Sp.getUserSex() ==1 ? R.mipmap.icon_defaul_woman : R.mipmap.icon_defaul_man);
            }else{
                iv_other_head.loadNetworkImage(fatherStudyBabyImprintingListModel.getOther().getImage().getPath());
            }
            tv_other_nickname.setText(fatherStudyBabyImprintingListModel.getOther().getNikeName());

            // Removes the invite listener that an earlier refresh may have set when there was no
            // partner.
            container_other_info.setOnClickListener(null);
        }
    }

    /**
     * Shared by both entry view holders: sets the date, hides the text when it is empty, and
     * builds an author line whose parent label depends on who wrote the entry.
     */
    private void refreshCommonViews(final BabyImprintingContentListModel bean, TextView tv_date, TextView tv_content, TextView tv_author){
        //日期
        tv_date.setText(DateTimeUtil.formatDate(bean.getCtime()));

        tv_content.setText(bean.getContent());
        tv_content.setVisibility(TextUtils.isEmpty(bean.getContent()) ? View.GONE : View.VISIBLE);

        // An entry whose user id matches getUserIds() takes the user's own sex; any other entry
        // takes the opposite. For example, a user of sex 1 reading another user's entry gets 0,
        // and the line reads 妈妈.
        int sex = bean.getUser_id() == getUserIds() ? Sp.getUserSex() : Sp.getUserSex() == 1 ? 0 : 1;
        tv_author.setText(String.format("来自%s的记录",sex == 1? "爸爸" : "妈妈"));
    }

    /**
     * Used for the null placeholder row; it binds nothing because its layout is fixed.
     */
    private class MyFixedHeaderViewHolder extends BaseRecyclerViewViewHolder<BabyImprintingContentListModel>{

        public MyFixedHeaderViewHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.item_baby_growth_imprint_fixed_header);
        }


        @Override
        protected void refreshViews() {

        }
    }

    /*
    多张图片*/
    private class MyViewHolderWithMultiPicture extends BaseRecyclerViewViewHolder<BabyImprintingContentListModel> implements View.OnClickListener{
        private RecyclerView rv_images = $(R.id.rv_images);
        private TextView tv_date = $(R.id.tv_date);
        private TextView tv_content = $(R.id.tv_content);
        private TextView tv_author = $(R.id.tv_author);

        /**
         * Only the content area opens the detail screen; the image grid does not get this
         * listener.
         */
        public MyViewHolderWithMultiPicture(@NonNull ViewGroup parent) {
            super(parent, R.layout.item_baby_growth_imprint_with_multi_picture);

            $(R.id.container_content).setOnClickListener(this);
        }

        @Override
        protected void refreshViews() {
            refreshCommonViews(item,tv_date,tv_content,tv_author);

            // Four or fewer images use 2 columns and more use 3. So 4 images form a 2 by 2 grid,
            // while 5 images fill rows of 3.
            int maxColumn = item.getFileList().size() <=4 ? 2 : 3;

            List<String> list = new ArrayList<>();
            for(CommonImageModel bean : item.getFileList()){
                list.add(bean.getPath());
            }
            // A new layout manager and adapter are set on every bind because a recycled holder may
            // show another entry with a different image count.
            rv_images.setLayoutManager(new GridLayoutManager(getContext(),maxColumn));

            rv_images.setAdapter(new DynamicImgAdapter(ct,list, UIUtil.dp2px(getContext(),2.0F),4));
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.container_content:
                    BabyGrowthimprintDetailActivity.startActivity(ct,item);
                    break;
            }
        }
    }

    /*
    单张图片或视频*/
    private class MyViewHolderWithSinglePicture extends BaseRecyclerViewViewHolder<BabyImprintingContentListModel> implements View.OnClickListener{
        private View container_of_image = $(R.id.container_of_image);
        private HGNetworkImageView iv_image = $(R.id.iv_image);
        private TextView tv_date = $(R.id.tv_date);
        private TextView tv_content = $(R.id.tv_content);
        private TextView tv_author = $(R.id.tv_author);
        private ImageView iv_image_type = $(R.id.iv_image_type);

        public MyViewHolderWithSinglePicture(@NonNull ViewGroup parent) {
            super(parent, R.layout.item_baby_growth_imprint_with_single_picture);

            iv_image.setOnClickListener(this);
            $(R.id.container_content).setOnClickListener(this);
        }

        @Override
        protected void refreshViews() {
            refreshCommonViews(item,tv_date,tv_content,tv_author);

            // This holder only receives entries with at most one file; the content type decides
            // what the image area shows.
            switch (item.getContentType()){
                case 1:
                    tv_content.setMaxLines(2);

                    // Type 1 shows the image only when there is exactly one file; with none, the
                    // image area is hidden.
                    if(item.getFileList().size() == 1){
                        container_of_image.setVisibility(View.VISIBLE);
                        iv_image.loadNetworkImage(item.getFileList().get(0).getPath());
                        iv_image_type.setVisibility(View.GONE);
                    }else{
                        container_of_image.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    tv_content.setMaxLines(2);

                    container_of_image.setVisibility(View.VISIBLE);
                    // Type 2 shows the entry's cover image, or baby_default when it has none, with
                    // the type marker visible over it.
                    if(item.getImage() !=null) {
                        iv_image.loadNetworkImage(item.getImage().getPath());
                    }else{
                        iv_image.setImageResource(R.mipmap.baby_default);
                    }
                    iv_image_type.setVisibility(View.VISIBLE);

                    break;
                // Types 3 and 4 have no image area, so the text may use 4 lines instead of 2.
                case 3:
                case 4:
                    container_of_image.setVisibility(View.GONE);
                    tv_content.setMaxLines(4);
                    break;
            }

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.container_content:
                    BabyGrowthimprintDetailActivity.startActivity(ct,item);
                    break;

                case R.id.iv_image:
                    // A type 1 entry with one file opens the gallery, passing its path at index 0
                    // and the tapped view under key 0. A type 2 entry plays its first file as a
                    // video.
                    if(1 == item.getContentType()) {
                        if (item.getFileList().size() == 1) {
                            List<String> list = new ArrayList<>();
                            list.add(item.getFileList().get(0).getPath());
                            SparseArray<ImageView> views = new SparseArray<>();
                            views.put(0, (ImageView) v);
                            GalleryActivity.startActivity(ct, list, 0, views);
                        }
                    }else if(2 == item.getContentType()){
                        VideoPlayerActivity.startActivity(ct,item.getFileList().get(0).getPath());
                    }
                    break;
            }
        }
    }

    /**
     * Adapter over mData that maps each entry to one of three row layouts and fetches further
     * pages through load().
     */
    private class MyAdapter extends LoadMoreRecyclerViewAdapter<BabyImprintingContentListModel>{
        private final int DATA_TYPE_HEADER = 0;
        private final int DATA_TYPE_MULTI_PIC = 1;
        private final int DATA_TYPE_SINGLE_PIC = 2;

        public MyAdapter(RecyclerView recyclerView, @NonNull List<BabyImprintingContentListModel> datas) {
            super(recyclerView, datas, true);
        }

        /**
         * A null entry gives the header. An entry with more than one file gives the grid holder.
         * Any other entry (zero or one file) gives the single image or video holder.
         */
        @Override
        public int getViewType(int position) {
            BabyImprintingContentListModel bean = getItem(position);
            if(bean == null){
                return DATA_TYPE_HEADER;
            }

            if(bean.getFileList().size() > 1){
                return DATA_TYPE_MULTI_PIC;
            }

            return DATA_TYPE_SINGLE_PIC;
        }

        @NonNull
        @Override
        public BaseRecyclerViewViewHolder<BabyImprintingContentListModel> onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            switch (viewType){
                case DATA_TYPE_HEADER:
                    return new MyFixedHeaderViewHolder(parent);
                case DATA_TYPE_MULTI_PIC:
                    return new MyViewHolderWithMultiPicture(parent);
                case DATA_TYPE_SINGLE_PIC:
                    return new MyViewHolderWithSinglePicture(parent);
                default:
                    // getViewType only returns the three types above, so any other value is
                    // reported through the base adapter's exception.
                    throw getWrongFlagException(viewType);
            }
        }

        @Override
        public void onLoadMore() {
            // load() uses mPageIndex, which the last success already advanced, so this fetches the
            // next page.
            load();
        }
    }

}
