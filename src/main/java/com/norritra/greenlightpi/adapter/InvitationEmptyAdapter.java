/*
 * Binds each free identity name into the tv_cell text of the shared item_text_cell layout; the
 * list passed in becomes the adapter's data.
 */
package com.norritra.greenlightpi.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norritra.greenlightpi.R;

import java.util.List;

/**
 * 还没有人占用的家庭身份（爸爸、妈妈……），点一个就邀请家人以这个身份加入。
 */
public class InvitationEmptyAdapter extends BaseQuickAdapter<String> {

    public InvitationEmptyAdapter(List<String> data) {
        super(R.layout.item_text_cell, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_cell, item);
    }
}
