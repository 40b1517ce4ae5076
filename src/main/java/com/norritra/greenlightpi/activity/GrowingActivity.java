/*
 * Shows the growth records of the logged-in parent and the other parent as a two-column timeline,
 * with a header holding both avatars or an invite button. initCreat styles the status bar, sets up
 * the RecyclerView and calls getBabyImp, which fetches the list for the logged-in user. The
 * success callback fills the header and passes the model to setView. setView places each record on
 * a side by comparing its userId with the logged-in user's and pairs the records into MyData rows.
 * MyViewHolder then draws each row's two cards and the spacer views between them, and
 * onActivityResult repeats the fetch whenever a started screen returns.
 */
package com.norritra.greenlightpi.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BabyGrowingModel;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.StatusBarUtils;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.norritra.greenlightpi.view.roundview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.hg.library.adapter.BaseRecyclerViewAdapter;
import org.hg.library.adapter.BaseRecyclerViewViewHolder;

/**
 * 爸妈成长记录
 */

public class GrowingActivity extends BaseActivity {

    @BindView(R.id.rel_back)
    RelativeLayout relBack;
    @BindView(R.id.img_middle)
    RoundedImageView imgMiddle;
    @BindView(R.id.tv_fa_name)
    TextView tvFaName;
    @BindView(R.id.tv_ma_name)
    TextView tvMaName;
    @BindView(R.id.btn_invite_ma)
    TextView btn_invite_ma;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.img_1)
    RoundedImageView img1;
    @BindView(R.id.img_3)
    RoundedImageView img3;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;


    @Override
    public void initCreat() {
        // Both views stay hidden until a response decides whether another parent is linked.
        tvMaName.setVisibility(View.GONE);
        btn_invite_ma.setVisibility(View.GONE);

        // Lollipop and later can colour the status bar directly, while KitKat only offers a
        // translucent bar; onActivityResult applies this same block again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.main_color));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // setView, which is reached from the response, calls mAdapter.notifyDataSetChanged, so
        // mAdapter must already be assigned when that response is handled.
        getBabyImp();
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(mAdapter = new MyAdapter(mData));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.transparencyBar(getActivity());
    }

    /**
     * Requests the imprinting list with getUserIds() as the userId query parameter. Each success
     * replaces the whole list through setView, and each failure only shows a toast.
     */
    private void getBabyImp() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(getUserIds()));
        HttpLoader.getInstance(ct).get(BaseUtil.getUrl("api/FatherStudyApi/GetBabyImprintingList", map), new ChildResponseCallback<LzyResponse<BabyGrowingModel>>() {
            @Override
            public void onSucess(LzyResponse<BabyGrowingModel> data) {

                WaitingUtil.getInstance().diss();
                BabyGrowingModel model = data.Data;

                //显示是邀请妈妈
                if (model.getOther() == null) {
                    // No other parent is linked, so the invite button is shown and img3 shows the
                    // default avatar. The button label depends on the current user's sex: getSex()
                    // == 0 gives invite_fa, and any other value gives invite_ma.
                    btn_invite_ma.setVisibility(View.VISIBLE);
                    tvMaName.setVisibility(View.GONE);
                    img3.setImageResource(R.mipmap.baby_default);

                    btn_invite_ma.setText("+" + String.format("%s",model.getMe().getUserdtl().getSex() == 0 ? getString(R.string.invite_fa): getString(R.string.invite_ma)));
                } else {
                    //不显示邀请
                    btn_invite_ma.setVisibility(View.GONE);
                    // With another parent linked, tvMaName becomes visible, but that parent's
                    // avatar is loaded and the label set only when they have an image; otherwise
                    // tvMaName keeps whatever text it already had.
                    tvMaName.setVisibility(View.VISIBLE);
                    if (model.getOther().getImage() != null) {
                        Picasso.with(GrowingActivity.this).load(model.getOther().getImage().getPath()).into(img3);
                        tvMaName.setText(model.getMe().getUserdtl().getSex() == 0 ? getString(R.string.dad): getString(R.string.mam));
                    }
                }
                // setView rebuilds every row from data.Data, and the user's own avatar is loaded
                // only when both its image and its path are present.
                setView(data.Data);
                if (model.getMe() != null) {
                    if (model.getMe().getImage() != null && model.getMe().getImage().getPath() != null) {
                        Picasso.with(GrowingActivity.this).load(model.getMe().getImage().getPath()).into(img1);
                    }
                }
            }

            @Override
            public void onError(MsgModel msg, BaseDataModel yeaTingBaoResponse) {
                super.onError(msg, yeaTingBaoResponse);
                BamToast.show(msg.message);
            }

            @Override
            public void onFilure(String err) {
                BamToast.show(err);
            }
        });
    }

    /**
     * Every row uses the same MyViewHolder, and viewType is ignored.
     */
    private class MyAdapter extends BaseRecyclerViewAdapter<MyData> {

        MyAdapter(List<MyData> data) {
            super(data);
        }

        @NonNull
        @Override
        public BaseRecyclerViewViewHolder<MyData> onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(parent);
        }
    }

    /**
     * A timeline row with one card on the left and one on the right. The field initializers run
     * right after super(parent, R.layout.bbsf_baby_item) returns, so $() can already find views in
     * the inflated row.
     */
    private class MyViewHolder extends BaseRecyclerViewViewHolder<MyData> {

        View container_left = $(R.id.container_left);
        TextView tv_title_left = (TextView) $(R.id.tv_title_left);
        ImageView img_left = (ImageView) $(R.id.img_left);
        TextView tv_time_left = (TextView) $(R.id.tv_time_left);
        View dot_left = $(R.id.dot_left);
        View place_holder_left1 = $(R.id.place_holder_left1);
        View place_holder_left2 = $(R.id.place_holder_left2);
        View bottom_left = $(R.id.bottom_left);

        View container_right = $(R.id.container_right);
        TextView tv_title_right = (TextView) $(R.id.tv_title_right);
        ImageView img_right = (ImageView) $(R.id.img_right);
        TextView tv_time_right = (TextView) $(R.id.tv_time_right);
        View dot_right = $(R.id.dot_right);
        View place_holder_right1 = $(R.id.place_holder_right1);
        View place_holder_right2 = $(R.id.place_holder_right2);
        View bottom_right = $(R.id.bottom_right);

        MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.bbsf_baby_item);
            // Both images share one listener, which reads this holder back from the view's tag to
            // find which record was tapped.
            setOnClickListenerAndTag(img_left, mOnItemClickListener);
            setOnClickListenerAndTag(img_right, mOnItemClickListener);
        }

        @Override
        protected void refreshViews() {
            // The last argument on each side is that side's bottom view, which is shown only on
            // the list's last row.
            refreshViews(item.leftItem, container_left, tv_title_left, img_left, tv_time_left, dot_left, bottom_left);
            refreshViews(item.rightItem, container_right, tv_title_right, img_right, tv_time_right, dot_right, bottom_right);

            // Spacers matter only when both sides are filled. The side whose ctime is not greater
            // shows its two spacers and the other side hides its own. For example, if
            // left.getCtime().compareTo(right.getCtime()) > 0, the right spacers show; equal times
            // show the left ones.
            if (item.leftItem == null || item.rightItem == null) {
                place_holder_left1.setVisibility(View.GONE);
                place_holder_left2.setVisibility(View.GONE);
                place_holder_right1.setVisibility(View.GONE);
                place_holder_right2.setVisibility(View.GONE);
            } else {
                if (item.leftItem.getCtime().compareTo(item.rightItem.getCtime()) > 0) {
                    place_holder_left1.setVisibility(View.GONE);
                    place_holder_left2.setVisibility(View.GONE);
                    place_holder_right1.setVisibility(View.VISIBLE);
                    place_holder_right2.setVisibility(View.VISIBLE);
                } else {
                    place_holder_left1.setVisibility(View.VISIBLE);
                    place_holder_left2.setVisibility(View.VISIBLE);
                    place_holder_right1.setVisibility(View.GONE);
                    place_holder_right2.setVisibility(View.GONE);
                }
            }
        }

        private void refreshViews(BabyGrowingModel.ImprintingListBean data, View container, TextView tv_title, ImageView img, TextView tv_time, View dot, View placeHolder) {
            // An empty side hides its card and its timeline dot; its bottom view keeps whatever
            // visibility it had before.
            if (data == null) {
                container.setVisibility(View.GONE);
                dot.setVisibility(View.GONE);
            } else {
                container.setVisibility(View.VISIBLE);
                dot.setVisibility(View.VISIBLE);
                tv_title.setText(data.getContent());
                tv_time.setText(data.getCtime());
                // Any record that reaches here must have a non-null getImage(), because its path
                // is read without a check.
                Picasso.with(getActivity()).load(data.getImage().getPath()).into(img);
                placeHolder.setVisibility(isLastItem() ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * One timeline row, holding up to two records and their indexes in the response list; an empty
     * side uses null and -1.
     */
    private class MyData {
        BabyGrowingModel.ImprintingListBean leftItem;
        BabyGrowingModel.ImprintingListBean rightItem;
        int leftPosition;
        int rightPosition;

        MyData(BabyGrowingModel.ImprintingListBean left, int leftIndex, BabyGrowingModel.ImprintingListBean right, int rightIndex) {
            leftItem = left;
            leftPosition = leftIndex;
            rightItem = right;
            rightPosition = rightIndex;
        }
    }

    /**
     * Opens the gallery on the single image of the tapped side, passing position 0 and a
     * SparseArray that maps that position to the tapped ImageView.
     */
    private View.OnClickListener mOnItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MyViewHolder holder = (MyViewHolder) v.getTag();
            switch (v.getId()) {
                case R.id.img_left:
                    List<String> images = new ArrayList<>();
                    images.add(holder.item.leftItem.getImage().getPath());
                    SparseArray<ImageView> imageHashMap = new SparseArray<>();
                    imageHashMap.put(0, (ImageView) v);
                    GalleryActivity.startActivity(getActivity(), images, 0, imageHashMap);
                    break;
                case R.id.img_right:
                    List<String> images1 = new ArrayList<>();
                    images1.add(holder.item.rightItem.getImage().getPath());
                    SparseArray<ImageView> imageHashMap1 = new SparseArray<>();
                    imageHashMap1.put(0, (ImageView) v);
                    GalleryActivity.startActivity(getActivity(), images1, 0, imageHashMap1);

                    break;
            }
        }
    };

    /**
     * setView refills both lists on each response, and mData is the same list the adapter was
     * created with.
     */
    private List<BabyGrowingModel.ImprintingListBean> mOriginalData = new ArrayList<>();
    private List<MyData> mData = new ArrayList<>();
    private MyAdapter mAdapter;

    /**
     * Walks the records in order, one or two at a time. A record belonging to the logged-in user
     * goes left, and any other record goes right. If the next record belongs to a different user,
     * it fills the opposite side of the same row and the walk skips past both; otherwise the row
     * has one side only. Example with user 7 and owners [7, 9, 9, 7]: first the row (0 left, 1
     * right), then index 2 (owner 9) and index 3 (owner 7) give the row (3 left, 2 right). Owners
     * [7, 7] give two left-only rows.
     */
    private void setView(BabyGrowingModel data) {
        mOriginalData.clear();
        mOriginalData.addAll(data.getImprintingList());
        mData.clear();

        int userId = getUserIds();
        List<BabyGrowingModel.ImprintingListBean> items = data.getImprintingList();
        for (int index = 0; index < items.size(); ) {
            int nextIndex = index + 1;
            BabyGrowingModel.ImprintingListBean item1 = items.get(index);
            BabyGrowingModel.ImprintingListBean item2 = null;
            if (nextIndex < items.size()) {
                item2 = items.get(nextIndex);
            }
            if (item1.getUserId() == userId) {
                if (item2 == null || item2.getUserId() == item1.getUserId()) {
                    mData.add(new MyData(item1, index, null, -1));
                    index = nextIndex;
                } else {
                    mData.add(new MyData(item1, index, item2, nextIndex));
                    index += 2;
                }
            } else {
                if (item2 == null || item2.getUserId() == item1.getUserId()) {
                    mData.add(new MyData(null, -1, item1, index));
                    index = nextIndex;
                } else {
                    mData.add(new MyData(item2, nextIndex, item1, index));
                    index += 2;
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }


    @Override
    protected String setBarTitle() {
        return null;
    }


    /**
     * img_3 and the invite button share a branch that starts NoGrowingActivity only while the
     * invite button is visible, which is the case when the last response had no other parent.
     */
    @OnClick({R.id.btn_invite_ma, R.id.img_1, R.id.img_3, R.id.img_back1, R.id.img_middle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_middle:
                break;
            case R.id.img_back1:
                finish();
                break;
            case R.id.img_1:
                break;
            case R.id.img_3:
            case R.id.btn_invite_ma:
                if (btn_invite_ma.getVisibility() == View.VISIBLE) {
                    NoGrowingActivity.startActivitForResult(getActivity(), false, -1);
                }
                break;
        }
    }

    @OnClick(R.id.img_add)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.setClass(this, AddNewsActivtiy.class);
        // Request code 1 is never checked on return, because onActivityResult reloads after any
        // result.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The status bar styling is applied again and the list fetched again after every returning
        // activity, including a cancelled AddNewsActivtiy or NoGrowingActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.main_color));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        getBabyImp();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.growing_main;
    }
}
