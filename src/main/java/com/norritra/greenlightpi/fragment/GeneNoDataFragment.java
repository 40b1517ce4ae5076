/*
 * Shows an intro screen for one gene check type from a GetGeneCheckModel passed in the arguments.
 * The type name becomes the title, the description is rendered as HTML when present, and the
 * button is labelled with the warm prompt. When there is no prompt, the button instead shows the
 * begin_test string with the pressed background.
 */
package com.norritra.greenlightpi.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseFragment;
import com.norritra.greenlightpi.model.GetGeneCheckModel;

import java.io.Serializable;

public class GeneNoDataFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_des)
    TextView tvDes;
    private View view;
    Unbinder unbinder;
    private TextView tv_content;
    GetGeneCheckModel questionListBeans;


    @Override
    protected int getContentView() {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_nodate, null);
        return R.layout.fragment_nodate;
    }
    public static GeneNoDataFragment newInstance(GetGeneCheckModel questionListBeans) {

        GeneNoDataFragment fragment = new GeneNoDataFragment();
        Bundle args = new Bundle();
        args.putSerializable("all_data", questionListBeans);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void initCreat() {

    }

    @Override
    public void loadData() {
        // The arguments must come from newInstance: getArguments is used without a check, and the
        // "all_data" key must hold a GetGeneCheckModel.
        Serializable serializable = getArguments().getSerializable("all_data");
        questionListBeans = (GetGeneCheckModel)serializable;
        if (questionListBeans.getWarmPrompt()==null) {
            tvContent.setText(getString(R.string.begin_test));
            tvContent.setBackgroundResource(R.drawable.shape_btn_press_true);
        } else {
            tvContent.setText(questionListBeans.getWarmPrompt());
        }
        if (questionListBeans.getDescription()!=null){
            tvDes.setText(Html.fromHtml(questionListBeans.getDescription()));
        }
        tvTitle.setText(questionListBeans.getTypeName());

    }




    /**
     * The label equals begin_test only when loadData found no warm prompt, so comparing the text
     * tells the two button states apart.
     */
    @OnClick(R.id.tv_content)
    public void onViewClicked() {
        if (tvContent.getText().toString().equals(getString(R.string.begin_test))) {

        }
    }
}
