/*
 * Lists the content entries of one FatherStudyModel, chosen by an index fixed at construction.
 * setData swaps in the whole model list and refreshes. Count, item and bind all read
 * getBabyInfoModels.get(positions).getThemeContent().getContentList(). Once the list is non-empty
 * it must therefore hold more than positions entries. Each row shows a title, an age range and a
 * cover loaded with Picasso.
 */
package com.norritra.greenlightpi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.model.FatherStudyModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class BbsfTopAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Index into the model list, not a row position; it is set only by the constructor.
     */
    private int positions = 0;

    public BbsfTopAdapter(Context context,int position) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.positions = position;
    }

    /**
     * Starts empty, so getCount returns 0 until setData supplies models.
     */
    List<FatherStudyModel> getBabyInfoModels = new ArrayList<>();

    public void setData(List<FatherStudyModel> getBabyInfoModels) {
        this.getBabyInfoModels = getBabyInfoModels;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // An empty list yields zero rows. Otherwise a null model or null theme content also yields
        // zero, and a present theme content must carry a non-null content list.
        if (getBabyInfoModels.size() == 0) {
            return 0;
        } else {
            if(getBabyInfoModels!=null && getBabyInfoModels.get(positions)!=null && getBabyInfoModels.get(positions).getThemeContent()!=null){
                return getBabyInfoModels.get(positions).getThemeContent().getContentList().size();
            }else{
                return 0;
            }
        }
    }

    @Override
    public FatherStudyModel.ThemeContentBean.ContentListBean getItem(int i) {
        // Returns a content entry rather than a FatherStudyModel; i indexes the chosen model's
        // content list.
        return getBabyInfoModels.get(positions).getThemeContent().getContentList().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            // Views are looked up once per inflated row and kept in the holder, so later binds
            // skip findViewById.
            view = inflater.inflate(R.layout.father_content_item,null);
            holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
            holder.tv_detail = (TextView) view.findViewById(R.id.tv_detail);
            holder.tv_age = (TextView) view.findViewById(R.id.tv_age);
            holder.img_top=(ImageView)view.findViewById(R.id.img_top);
            view.setTag(holder);
        }else{
            holder =(ViewHolder)view.getTag();
        }
        holder.tv_title.setText(getBabyInfoModels.get(positions).getThemeContent().getContentList().get(i).getTitle());
        holder.tv_detail.setText(getBabyInfoModels.get(positions).getThemeContent().getContentList().get(i).getTitle());
        // Joins start and end with a hyphen, each followed by the R.string.age text. For example,
        // start 2 and end 4 give "2" + age + "-" + "4" + age.
        holder.tv_age.setText(getBabyInfoModels.get(positions).getThemeContent().getContentList().get(i).getAgeGroupStart() + context.getResources().getString(R.string.age) + "-" +
                getBabyInfoModels.get(positions).getThemeContent().getContentList().get(i).getAgeGroupEnd()+context.getResources().getString(R.string.age));

        // The entry's image must be non-null because its path is read directly. Picasso then loads
        // it into the recycled ImageView.
        Picasso.with(context).load(getBabyInfoModels.get(positions).getThemeContent().getContentList().get(i).getImage().getPath()).into(holder.img_top);
        return view;
    }

    class ViewHolder{
        ImageView img_top;
        TextView tv_title;
        TextView tv_detail;
        TextView tv_age;
    }
}
