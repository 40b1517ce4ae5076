/*
 * Lists the VIP cards a store offers, grouped by card type, for a card the user already holds, and
 * lets the user buy one. A caller starts this screen for a result and passes the held card model.
 * initCreat reads that model, sets up the list and calls load, which flattens the server's
 * type-to-cards groups into MyData rows that the adapter shows. Each row's purchase button opens
 * the payment screen with request code 8, and a successful result for that code is passed back to
 * this screen's caller before it closes.
 */
package com.norritra.greenlightpi.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.http.SimpleResponseCallback;
import com.norritra.greenlightpi.model.MyVIPCardModel;
import com.norritra.greenlightpi.model.VIPCardModel;
import com.norritra.greenlightpi.model.VIPCardTypeModel;
import com.norritra.greenlightpi.presenter.VIPPresenter;
import com.norritra.greenlightpi.utils.ExtraUtil;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.norritra.greenlightpi.view.EmptyDataView;

import java.util.ArrayList;
import java.util.List;

import org.hg.library.adapter.BaseRecyclerViewAdapter;
import org.hg.library.adapter.BaseRecyclerViewViewHolder;

/**
 * 更多会员卡
 */
public class MoreVIPCardActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.empty_data_view)
    EmptyDataView empty_data_view;
    private MyVIPCardModel mCardModel;
    /** 数据集合 */
    private List<MyData> mData;
    /** adapter */
    private MyAdapter mAdapter;

    /**
     * The card model travels as a serializable extra under "bean", the key initCreat reads back.
     * requestCode lets the caller recognise the RESULT_OK this screen sets after a purchase.
     */
    public static void startActivity(Activity ct, MyVIPCardModel cardModel, int requestCode) {
        Intent intent = new Intent(ct, MoreVIPCardActivity.class);
        intent.putExtra("bean", cardModel);
        ct.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_more_vip_card;
    }

    @Override
    protected String setBarTitle() {
        return "更多会员卡";
    }

    public MoreVIPCardActivity() {
        mData = new ArrayList<>();
    }

    @Override
    public void initCreat() {
        // load takes the store id from this model, so without it the screen closes before any view
        // is touched.
        mCardModel = (MyVIPCardModel) ExtraUtil.getSerializableExtra(getIntent(), "bean");
        if (mCardModel == null) {
            //如果没有这个Model，这跳转这个界面，没有任何意义
            finish();
            return;
        }
        empty_data_view.setVisibility(View.GONE);
        underline_of_title_bar.setVisibility(View.INVISIBLE);

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        // mData is passed to the adapter here and filled later by load, which then calls
        // notifyDataSetChanged.
        recycler_view.setAdapter(mAdapter = new MyAdapter(mData));

        load();
    }

    private void load() {
        WaitingUtil.getInstance().show(this);
        empty_data_view.onStartLoad();

        // Cards are requested for the held card's store with the current user's ids. The waiting
        // dialog shown above is dismissed in both the success and the failure callback.
        VIPPresenter.getVIPCardByStoreId(getUserIds(), mCardModel.getStore_id(), new SimpleResponseCallback<LzyResponse<List<VIPCardTypeModel>>>() {
            @Override
            public void onSucess(LzyResponse<List<VIPCardTypeModel>> lzyResponse) {
                WaitingUtil.getInstance().diss();
                //数据加载回来后
                for (VIPCardTypeModel typeModel : lzyResponse.Data) {
                    // Only the first card of each type carries its type model, so a type title
                    // shows once per group. For type A with cards a1, a2 and type B with b1, the
                    // rows are (A,a1), (null,a2), (B,b1). A type with an empty card list adds no
                    // row.
                    boolean isFirst = true;
                    //遍历所有卡片
                    for (VIPCardModel cardModel : typeModel.getCardList()) {
                        if (isFirst) {
                            //只有遍历到所有卡片的第一张时，才加上类型
                            mData.add(new MyData(typeModel, cardModel));
                        } else {
                            mData.add(new MyData(null, cardModel));
                        }
                        isFirst = false;
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFilure(String s) {
                // On failure the empty-data view switches to its failed state and the rows stay as
                // they were.
                empty_data_view.onLoadFailed();
                WaitingUtil.getInstance().diss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // 8 matches the request code the purchase button passes to the payment screen. A paid card
        // ends this screen with RESULT_OK, which reaches the activity that started it for a
        // result.
        if (requestCode == 8) {
            //结算成功，跳转会员卡列表界面
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * recyclerview的adapter
     */
    private class MyAdapter extends BaseRecyclerViewAdapter<MyData> {

        public MyAdapter(List<MyData> data) {
            super(data);
        }

        @Override
        public BaseRecyclerViewViewHolder<MyData> onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(parent);
        }
    }

    /**
     * 会员卡条目的ViewHolder
     */
    private class MyViewHolder extends BaseRecyclerViewViewHolder<MyData> implements View.OnClickListener {

        View divider_header = $(R.id.divider_header);
        TextView tv_title = (TextView) $(R.id.tv_title);
        TextView tv_card_name = (TextView) $(R.id.tv_card_name);
        TextView tv_expire_date = (TextView) $(R.id.tv_expire_date);
        TextView tv_is_buied = (TextView) $(R.id.tv_is_buied);

        /**
         * @param parent 生成item的父view
         */
        public MyViewHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.item_more_vip_card);

            $(R.id.btn_purchase).setOnClickListener(this);
        }

        @Override
        protected void refreshViews() {
            //刷新数据
            divider_header.setVisibility(isFirstItem() ? View.VISIBLE : View.GONE);
            if (item.typeModel != null) {
                tv_title.setVisibility(View.VISIBLE);
                tv_title.setText(item.typeModel.getTypeName());
            } else {
                tv_title.setVisibility(View.GONE);
            }
            tv_card_name.setText(item.cardModel.getCardName());
            tv_expire_date.setText(String.format("有效期：%s", item.cardModel.getCardExpire()));
            tv_is_buied.setVisibility(item.cardModel.getIsBuyBoolean() ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_purchase:
                    //购买会员卡，点击，跳转界面支付
                    VIPPaymentActivity.startActivity(ct, mCardModel, item.cardModel, 8);
                    break;
            }
        }
    }

    //辅助数据Model，组装数据使用
    private class MyData {
        private VIPCardTypeModel typeModel;
        private VIPCardModel cardModel;

        public MyData(VIPCardTypeModel typeModel, VIPCardModel cardModel) {
            this.typeModel = typeModel;
            this.cardModel = cardModel;
        }
    }
}
