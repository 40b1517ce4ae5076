/*
 * Binds each answer to a row: author avatar, nickname, formatted time, content and follow label.
 * It also builds a three-column grid of attached images, using a fresh QAImgAdapter on every bind.
 * Taps on the avatar, and on the follow label while not yet following, go to the adapter's item
 * child click listener.
 */
package com.norritra.greenlightpi.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.model.CommentListBean;
import com.norritra.greenlightpi.utils.DateTimeUtil;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class QAAnswerAdapter extends BaseQuickAdapter<CommentListBean> {

    private Activity ct;

    public QAAnswerAdapter(Activity ct, List<CommentListBean> data) {
        super(R.layout.item_qa_answer, data);
        this.ct = ct;
    }

    @Override
    protected void convert(BaseViewHolder holder, CommentListBean o) {
        // A user without an image object gets an empty path instead of a dereference of null; the
        // user itself must be non-null.
        XUtilsImageUtils.display((ImageView) holder.getView(R.id.img_path), o.getUser().getImage() == null ? "" : o.getUser().getImage().getPath(), true);
        holder.setText(R.id.tv_name, o.getUser().getNikeName())
                .setText(R.id.tv_time, DateTimeUtil.formatDateTime(o.getCtime()))
                .setText(R.id.tv_des, o.getContent());
        // An isFollow of 0 shows "关注" in the main color and makes the label clickable. Any other
        // value shows "已关注" in grey, and this branch sets no listener.
        if (o.getUser().getIsFollow() == 0) {
            holder.setText(R.id.tv_guanzhu, "关注");
            holder.setTextColor(R.id.tv_guanzhu, ContextCompat.getColor(ct, R.color.main_color));
            holder.setOnClickListener(R.id.tv_guanzhu, new OnItemChildClickListener());
        } else {
            holder.setText(R.id.tv_guanzhu, "已关注");
            holder.setTextColor(R.id.tv_guanzhu, ContextCompat.getColor(ct, R.color.tv_666));
        }

        // Avatar taps are reported through the adapter's item child click listener together with
        // the row position.
        holder.setOnClickListener(R.id.img_path, new OnItemChildClickListener());

        // A new inner adapter and GridLayoutManager are created on every bind. getImageList() must
        // return a list, because QAImgAdapter takes a @NonNull list.
        QAImgAdapter adapter = new QAImgAdapter(ct, o.getImageList());
        RecyclerView view = holder.getView(R.id.recyclerView);
        view.setLayoutManager(new GridLayoutManager(ct, 3));
        view.setAdapter(adapter);
    }
}
