/*
 * Backs a ListView-style widget with a list of FatherStudyModel items, using the list size as the
 * count and the position as the item id. getView inflates buttom_content_item only when no row is
 * offered for reuse and tags it with a holder. It binds no item data to the row.
 */
package com.norritra.greenlightpi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.model.FatherStudyModel;

import java.util.ArrayList;
import java.util.List;

public class AllWorksAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this default with the caller's list, held by reference.
     */
    List<FatherStudyModel> getBabyInfoModels = new ArrayList<>();

    public AllWorksAdapter(Context context,List<FatherStudyModel> getBabyInfoModels) {
        this.context=context;
        this.inflater = LayoutInflater.from(context);
        this.getBabyInfoModels = getBabyInfoModels;
    }


    @Override
    public int getCount() {
        return getBabyInfoModels.size();
    }

    @Override
    public FatherStudyModel getItem(int position) {
        return getBabyInfoModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id follows the slot rather than the item when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // A null convertView means no row is available for reuse, so a new one is inflated without
        // a parent and gets a fresh holder as its tag. Otherwise the holder stored earlier is read
        // back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.buttom_content_item,null);
            convertView.setTag(holder);
        }else{
            holder =(ViewHolder)convertView.getTag();
        }
        return convertView;
    }

    class ViewHolder{
    }
}
