/*
 * ListView adapter over the caller's list of FatherStudyModel. getCount and getItem read that list
 * directly. getView inflates follow_item, or reuses convertView, with an empty ViewHolder as its
 * tag.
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

public class FansAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;

    /**
     * The constructor replaces this with the caller's list reference. Later changes the caller
     * makes to that list are seen here, and a null argument makes getCount throw.
     */
    List<FatherStudyModel>  getBabyInfoModels = new ArrayList<>();

    public FansAdapter(Context context, List<FatherStudyModel> getBabyInfoModels) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.getBabyInfoModels=getBabyInfoModels;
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
        // The position doubles as the row id.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated without a parent. A recycled convertView skips inflation and
            // keeps its existing tag.
            convertView = inflater.inflate(R.layout.follow_item, null);
            ViewHolder holder = new ViewHolder();
            convertView.setTag(holder);
        } else {
            ViewHolder holder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }

    class ViewHolder {


        }
    }
