/*
 * Shows the result of a posted question. The title and image list are read from the extras bundle
 * stored under "bundle", using the "getTitle" and "imgList" keys that QuestionsEditActivtiy fills,
 * and the images are laid out three per row with the same adapter the edit screen uses.
 */
package com.norritra.greenlightpi.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.QuestionsAddImgAdapter;
import com.norritra.greenlightpi.base.BaseActivity;

import java.util.List;

public class QuestionsStatueActivity extends BaseActivity {
    private List<String> imgList;
    private QuestionsAddImgAdapter addImgAdapter;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_img)
    RecyclerView rv_img;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_questions_statue;
    }

    @Override
    public void initCreat() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        tv_title.setText(bundle.getString("getTitle"));
        imgList = bundle.getStringArrayList("imgList");
        addImgAdapter = new QuestionsAddImgAdapter(ct, imgList);
        rv_img.setLayoutManager(new GridLayoutManager(ct, 3));
        rv_img.setAdapter(addImgAdapter);
    }

    @Override
    protected String setBarTitle() {
        return "";
    }
}
