/*
 * Fills each system-message row with the creation time, message body and title exactly as the
 * bean's getters return them, with no date formatting or fallback text.
 */
package com.norritra.greenlightpi.adapter;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.model.SysMessageListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SysMessageAdapter extends BaseQuickAdapter<SysMessageListBean> {
    public SysMessageAdapter(List<SysMessageListBean> data) {
        super(R.layout.item_sys_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SysMessageListBean item) {
        helper.setText(R.id.tv_date,item.getCtime());
        helper.setText(R.id.tv_des,item.getMessageContent());
        helper.setText(R.id.tv_type,item.getTitle());
    }
}
