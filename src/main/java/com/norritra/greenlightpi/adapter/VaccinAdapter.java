/*
 * Binds vaccine entries into item_vaccin rows of a BaseQuickAdapter list. Each row shows its own
 * name, effect and comment with "\r\n" removed, plus a day-number header when the entry is flagged
 * as the first tip. It also rebuilds an expandable container from the separate explans list, which
 * is the same for every row. Whether that container and its divider show is read from the static
 * YJLXFragment.isExplan at bind time, so changing that flag takes effect only when rows are bound
 * again.
 */
package com.norritra.greenlightpi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.fragment.YJLXFragment;
import com.norritra.greenlightpi.model.VaccineListModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VaccinAdapter extends BaseQuickAdapter<VaccineListModel> {
    /**
     * Entries repeated under every row; the constructor stores the caller's list reference rather
     * than a copy.
     */
    private List<VaccineListModel> explans;
    private Context ct;

    public VaccinAdapter(Context ct, List<VaccineListModel> data, List<VaccineListModel> explans) {
        super(R.layout.item_vaccin, data);
        this.explans = explans;
        this.ct = ct;
    }

    @Override
    protected void convert(BaseViewHolder helper, VaccineListModel item) {
        if (item.isFirstTips) {
            helper.setVisible(R.id.lin_tips, true);
            helper.setText(R.id.tv_dayNum, "" + item.getDayNumber());
        } else {
            helper.setVisible(R.id.lin_tips, false);
        }

        helper.setText(R.id.tv_title, item.getVaccineName().replace("\r\n", ""))
                .setText(R.id.tv_des, item.getEffect().replace("\r\n", ""));
        if (item.getComment() != null) {
            helper.setText(R.id.tv_type, item.getComment().replace("\r\n", ""));
        }
        LinearLayout lin_container = (LinearLayout) helper.getView(R.id.lin_container);
        // A recycled row still holds the children added on its previous bind, so they are cleared
        // before the explans views are added again.
        lin_container.removeAllViews();
        for (int i = 0; i < explans.size(); i++) {
            VaccineListModel mo = explans.get(i);
            View view = LayoutInflater.from(ct).inflate(R.layout.container_vaccin, null);
            View view_line = view.findViewById(R.id.view_line);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            TextView tv_des = (TextView) view.findViewById(R.id.tv_des);
            TextView tv_type = (TextView) view.findViewById(R.id.tv_type);
            tv_title.setText(mo.getVaccineName().replace("\r\n", ""));
            tv_des.setText(mo.getEffect().replace("\r\n", ""));
            if (mo.getComment() != null) {
                tv_type.setVisibility(View.VISIBLE);
                tv_type.setText(mo.getComment().replace("\r\n", ""));
            } else {
                tv_type.setVisibility(View.GONE);
            }
            // Only the last child hides its divider. With three explans, children 0 and 1 show it
            // and child 2 does not.
            if (i == explans.size() - 1) {
                view_line.setVisibility(View.GONE);
            } else {
                view_line.setVisibility(View.VISIBLE);
            }
            lin_container.addView(view);
        }
        helper.setVisible(R.id.lin_container, YJLXFragment.isExplan);
        helper.setVisible(R.id.view_line, YJLXFragment.isExplan);

    }
}
