/*
 * Lists the user's own answers with title, like count, comment text and images; tapping the row
 * body opens the answer's detail screen. With one or two images, only the first is shown in
 * img_right. With three or more, rv_img shows a grid of the first three through QAImgAdapter.
 */
package com.norritra.greenlightpi.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.QADetailActivity;
import com.norritra.greenlightpi.model.CommonImageModel;
import com.norritra.greenlightpi.model.QAListModel;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class QAMyAnswerAdapter extends BaseQuickAdapter<QAListModel> {

    private Activity ct;

    public QAMyAnswerAdapter(Activity ct, List<QAListModel> data) {
        super(R.layout.item_qa_my_answer, data);
        this.ct = ct;
    }

    @Override
    protected void convert(BaseViewHolder holder, QAListModel item) {
        holder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_num, item.getLike_number() + "赞")
                .setText(R.id.tv_content, item.getComment());
        // Worked cases: 0 images hide both views; 2 images show only the first in img_right; 3
        // images fill the grid; 7 images show the first three in the grid.
        if (item.getImagelist().size() > 0) {
            holder.setVisible(R.id.img_right, true);
            if (item.getImagelist().size() < 3) {
                holder.setVisible(R.id.img_right, true);
                holder.setVisible(R.id.rv_img, false);
                XUtilsImageUtils.display((ImageView) holder.getView(R.id.img_right), item.getImagelist().get(0).getPath());
            } else {
                holder.setVisible(R.id.img_right, false);
                holder.setVisible(R.id.rv_img, true);
                List<CommonImageModel> list = new ArrayList<>();
                if (item.getImagelist().size() > 3) {
                    list.add(item.getImagelist().get(0));
                    list.add(item.getImagelist().get(1));
                    list.add(item.getImagelist().get(2));
                } else {
                    list.addAll(item.getImagelist());
                }
                // The gallery opened from this grid sees only these at most three images, not the
                // full list. A new adapter and layout manager are created on every bind.
                QAImgAdapter adapter = new QAImgAdapter(ct, list);
                RecyclerView view = holder.getView(R.id.rv_img);
                view.setLayoutManager(new GridLayoutManager(ct, 3));
                view.setAdapter(adapter);
            }
        } else {
            holder.setVisible(R.id.img_right, false);
            holder.setVisible(R.id.rv_img, false);
        }

        // A new listener is attached on every bind, so it always refers to the item bound most
        // recently.
        holder.setOnClickListener(R.id.rel_big, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QADetailActivity.startActivity(ct, item.getAnswers_id());
            }
        });
    }
}
