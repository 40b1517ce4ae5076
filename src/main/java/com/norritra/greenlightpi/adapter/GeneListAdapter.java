/*
 * Binds each ContentListBean to an item_home_qa row through BaseQuickAdapter, which calls convert
 * once for each bound row.
 */
package com.norritra.greenlightpi.adapter;

import android.content.Context;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.model.GetGeneCheckModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GeneListAdapter extends BaseQuickAdapter<GetGeneCheckModel.ContentListBean> {
    private Context ct;

    public GeneListAdapter(Context ct, List<GetGeneCheckModel.ContentListBean> data) {
        super(R.layout.item_home_qa, data);
        this.ct = ct;
    }

    /**
     * Puts the title in tv_title and the content string, followed by a fixed suffix, in tv_num;
     * both setText calls chain on the same helper.
     */
    @Override
    protected void convert(BaseViewHolder helper, GetGeneCheckModel.ContentListBean item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_num, item.getContent() + " 回答");
    }
}
