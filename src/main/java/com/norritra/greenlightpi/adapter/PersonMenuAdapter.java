/*
 * Renders menu rows with a title and an optional icon; a src of -1 marks a row without an icon.
 */
package com.norritra.greenlightpi.adapter;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.model.PersonMenuModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PersonMenuAdapter extends BaseQuickAdapter<PersonMenuModel> {

    public PersonMenuAdapter(List<PersonMenuModel> data) {
        super(R.layout.item_person_menu, data);
    }

    @Override protected void convert(BaseViewHolder holder, PersonMenuModel o) {
        // With -1, no image is set and lin_big is hidden. Any other value sets the icon resource
        // and shows lin_big.
        if (o.src != -1) {
            holder.setImageResource(R.id.img_path, o.src);
        }
        holder.setText(R.id.tv_title, o.title)
                .setVisible(R.id.lin_big, o.src == -1 ? false : true);
    }
}
