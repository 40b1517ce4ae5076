/*
 * Takes a list of moments passed as JSON and groups consecutive ones that fall on the same
 * calendar day. Each group is shown as one editable card holding the date, the first moment's
 * store name, up to four images and a count of the rest. Publishing turns each card into one
 * imprint, built from its text, its file paths and its first moment's date, and sends them all in
 * one request. A loading flag blocks repeat submits while the request is pending, and success
 * returns RESULT_OK to the caller.
 */
package com.norritra.greenlightpi.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.http.Convert;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.http.SimpleResponseCallback;
import com.norritra.greenlightpi.model.CreateBabyImprintingNewModel;
import com.norritra.greenlightpi.model.MomentModel;
import com.norritra.greenlightpi.presenter.BabyGrowthImprintPresenter;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.ExtraUtil;
import com.norritra.greenlightpi.utils.WaitingUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.hg.library.adapter.BaseRecyclerViewAdapter;
import org.hg.library.adapter.BaseRecyclerViewViewHolder;
import org.hg.library.view.HGSquaredImageView;

@SuppressWarnings("ALL")
public class AddMultiBabyGrowthImprintActivity extends BaseActivity {

    @BindView(R.id.container_content)
    LinearLayout container_content;

    /**
     * Used both to group moments and to label cards, so two moments share a card exactly when
     * their day labels match. Time of day is ignored.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
    /**
     * Holders in card order. submit reads each holder's item and text box from here.
     */
    private List<MyViewHolder> mHolders = new ArrayList<>();

    /**
     * Sends the list as a JSON string under "beanList", which initCreat decodes.
     */
    public static void startActivity(Activity activity, List<MomentModel> beanList, int request) {
        Intent intent = new Intent(activity, AddMultiBabyGrowthImprintActivity.class);
        intent.putExtra("beanList", Convert.toJson(beanList));
        activity.startActivityForResult(intent, request);
    }

    @OnClick(R.id.tv_title_right_round)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_right_round:
                //发布
                submit();
                break;
        }
    }

    @Override
    public void initCreat() {
        // Defaults to "[]", so a missing extra decodes to an empty list and takes the finish
        // branch below.
        String beanListStr = ExtraUtil.getStringExtra(getIntent(), "beanList", "[]");
        List<MomentModel> beanList = Convert.fromJsonArray(beanListStr, MomentModel.class);
        if (beanList == null || beanList.size() == 0) {
            BamToast.show("参数为空");
            finish();
            return;
        }
        List<MyData> datas = new ArrayList<>();
        MyData myData = null;
        // Only adjacent moments are compared, so input that is not sorted by day can split one day
        // across cards. For example, days A, A, B, A give three groups: [A,A], [B] and [A].
        for (int i = 0; i < beanList.size(); i++) {
            MomentModel beforeBean;
            if (i == 0) {
                beforeBean = null;
            } else {
                beforeBean = beanList.get(i - 1);
            }
            MomentModel bean = beanList.get(i);
            if (beforeBean == null || !mDateFormat.format(beforeBean.getCtimeDate()).equals(mDateFormat.format(bean.getCtimeDate()))) {
                myData = new MyData();
                datas.add(myData);
            }
            // myData is never null here, because the first iteration always creates a group.
            myData.list.add(bean);
        }

        tv_title_right_round.setVisibility(View.VISIBLE);
        tv_title_right_round.setText("发布");
        // Clearing the views and holders first means a repeated call rebuilds the cards instead of
        // appending duplicates.
        container_content.removeAllViews();
        mHolders.clear();
        for (int i = 0; i < datas.size(); i++) {
            MyViewHolder holder = new MyViewHolder(container_content);
            holder.onBind(i, datas.get(i), datas.size());
            mHolders.add(holder);
            container_content.addView(holder.itemView);
        }
    }

    @Override
    protected String setBarTitle() {
        return "宝宝印记";
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_multi_baby_growth_imprint;
    }

    /**
     * True from the moment a request is sent until its callback runs. It stops double taps from
     * sending twice.
     */
    private boolean loading;

    private void submit() {
        if (loading) {
            return;
        }
        List<CreateBabyImprintingNewModel> datas = new ArrayList<>();
        for (int i = 0; i < mHolders.size(); i++) {
            MyViewHolder holder = mHolders.get(i);
            List<String> paths = new ArrayList<>();
            for (MomentModel bean : holder.item.list) {
                // These are the same paths the card's image views display.
                paths.add(bean.getFile().getPath());
            }
            CreateBabyImprintingNewModel data = BabyGrowthImprintPresenter.createImageImprint(
                    holder.et_content.getText().toString().trim(),
                    paths,
                    holder.item.list.get(0).getCtimeDate());
            datas.add(data);
        }
        WaitingUtil.getInstance().show(ct);
        loading = true;
        BabyGrowthImprintPresenter.addGrowthImprint(getUserIds(), datas, new SimpleResponseCallback<LzyResponse<Object>>() {
            @Override
            public void onSucess(LzyResponse<Object> body) {
                // The callback can arrive after the activity is gone. In that case no view or
                // result is touched.
                if (isDestroyed()) {
                    return;
                }
                loading = false;
                WaitingUtil.getInstance().diss();
                BamToast.show("发布成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFilure(String erroe) {
                if (isDestroyed()) {
                    return;
                }
                loading = false;
                WaitingUtil.getInstance().diss();
                BamToast.show(erroe);
            }
        });
    }

    /**
     * Wraps MyViewHolder for BaseRecyclerViewAdapter, creating one holder per item.
     */
    private class MyAdapter extends BaseRecyclerViewAdapter<MyData> {

        public MyAdapter(@NonNull List<MyData> data) {
            super(data);
        }

        @NonNull
        @Override
        public BaseRecyclerViewViewHolder<MyData> onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(parent);
        }
    }

    private class MyViewHolder extends BaseRecyclerViewViewHolder<MyData> {

        /**
         * These initializers run after the super constructor returns, so the layout inflated there
         * is already available to $.
         */
        TextView tv_date = (TextView) $(R.id.tv_date);
        TextView tv_address = (TextView) $(R.id.tv_address);
        HGSquaredImageView iv_image1 = (HGSquaredImageView) $(R.id.iv_image1);
        HGSquaredImageView iv_image2 = (HGSquaredImageView) $(R.id.iv_image2);
        HGSquaredImageView iv_image3 = (HGSquaredImageView) $(R.id.iv_image3);
        HGSquaredImageView iv_image4 = (HGSquaredImageView) $(R.id.iv_image4);
        TextView tv_more_image = (TextView) $(R.id.tv_more_image);
        EditText et_content = (EditText) $(R.id.et_content);

        public MyViewHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.item_add_multi_baby_growth_imprint);
        }

        @Override
        protected void refreshViews() {
            tv_date.setText(mDateFormat.format(item.list.get(0).getCtimeDate()));
            tv_address.setText(item.list.get(0).getStoreName());
            loadImage(iv_image1, 0);
            loadImage(iv_image2, 1);
            loadImage(iv_image3, 2);
            loadImage(iv_image4, 3);
            if (item.list.size() > 4) {
                tv_more_image.setVisibility(View.VISIBLE);
                // For example, seven moments show the first four images and the label "3 +".
                tv_more_image.setText(String.format(Locale.US, "%d +", item.list.size() - 4));
            } else {
                tv_more_image.setVisibility(View.GONE);
            }
        }

        private void loadImage(HGSquaredImageView imageView, int index) {
            // Slots past the end of the list get a null path instead of throwing an index error. A
            // card with two moments leaves image slots 3 and 4 empty.
            imageView.loadNetworkImage(index < item.list.size() ? item.list.get(index).getFile().getPath() : null);
        }
    }

    private class MyData {
        List<MomentModel> list = new ArrayList<>();
    }
}
