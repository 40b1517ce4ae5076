/*
 * Shows another user's profile page under a transparent status bar, with a content area that
 * switches between two panels. initCreat and the linear_left click both fill contentLinear with a
 * header view, whose more link opens AllWorksActivity, and three item rows that each open
 * OtherDataActivity. The linear_right click replaces them with a single info layout. The two tab
 * clicks also switch which underline view is visible and which label gets the main colour: view1
 * and tvProgramme mark the left panel, view2 and tvData the right one.
 */
package com.norritra.greenlightpi.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.utils.StatusBarUtils;
import com.norritra.greenlightpi.view.roundview.RoundedImageView;

public class OtherCenterInfoActivity extends BaseActivity {
    @BindView(R.id.img_back1)
    ImageView imgBack1;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.linear_top)
    LinearLayout linearTop;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rou_head)
    RoundedImageView rouHead;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.linear_fans)
    LinearLayout linearFans;
    @BindView(R.id.linear_pro)
    LinearLayout linearPro;
    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;
    @BindView(R.id.tv_programme)
    TextView tvProgramme;
    @BindView(R.id.linear_left)
    LinearLayout linearLeft;
    @BindView(R.id.view_1)
    View view1;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.linear_right)
    LinearLayout linearRight;
    @BindView(R.id.view_2)
    View view2;
    /**
     * Container whose children are replaced each time a panel tab is clicked.
     */
    @BindView(R.id.content_linear)
    LinearLayout contentLinear;

    @Override
    public void initCreat() {
        StatusBarUtils.transparencyBar(this);
        // Clearing first means the panel is built from an empty container even if the layout
        // already declared children.
        contentLinear.removeAllViews();
        // Inflated with a null parent, so the root's layout params come from addView's defaults
        // rather than from contentLinear.
        View buttom=LayoutInflater.from(this).inflate(R.layout.buttom_content,null);
        TextView tvMore=buttom.findViewById(R.id.tv_more);
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                intent.setClass(OtherCenterInfoActivity.this,AllWorksActivity.class);
                startActivity(intent);
            }
        });
        contentLinear.addView(buttom);
        // Three fixed rows are added with no data bound to them; tapping any row opens
        // OtherDataActivity.
        for (int i = 0; i <3 ; i++) {
            View view=LayoutInflater.from(this).inflate(R.layout.buttom_content_item,null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OtherDataActivity.startActivity(getActivity());
                }
            });
            contentLinear.addView(view);
        }
    }

    /**
     * Handles back, fans, works and the two panel tabs; img_more has no click binding here.
     */
    @OnClick({R.id.img_back1, R.id.linear_fans, R.id.linear_left,  R.id.linear_pro,R.id.linear_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back1:
                finish();
                break;
            case R.id.linear_fans:
                Intent intent=new Intent();
                intent.setClass(OtherCenterInfoActivity.this,FansActivity.class);
                startActivity(intent);
                break;
            // Builds the same panel as initCreat, so a change to one copy must be repeated in the
            // other.
            case R.id.linear_left :
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);
                tvProgramme.setTextColor(getResources().getColor(R.color.main_color));
                tvData.setTextColor(getResources().getColor(R.color.black));
                contentLinear.removeAllViews();
                View buttom=LayoutInflater.from(this).inflate(R.layout.buttom_content,null);
                TextView tvMore=buttom.findViewById(R.id.tv_more);
                tvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent();
                        intent.setClass(OtherCenterInfoActivity.this,AllWorksActivity.class);
                        startActivity(intent);
                    }
                });
                contentLinear.addView(buttom);
                for (int i = 0; i <3 ; i++) {
                    View viewitem=LayoutInflater.from(this).inflate(R.layout.buttom_content_item,null);
                    viewitem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            OtherDataActivity.startActivity(getActivity());
                        }
                    });
                    contentLinear.addView(viewitem);
                }
                break;
            // Opens the same AllWorksActivity as the header's more link.
            case R.id.linear_pro:
                Intent intent2=new Intent();
                intent2.setClass(OtherCenterInfoActivity.this,AllWorksActivity.class);
                startActivity(intent2);
                break;
            case R.id.linear_right:
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.VISIBLE);
                tvProgramme.setTextColor(getResources().getColor(R.color.black));
                tvData.setTextColor(getResources().getColor(R.color.main_color));
                // Right panel: the list is removed and a single info layout is shown, with nothing
                // filled into it here.
                contentLinear.removeAllViews();
                View infoView=LayoutInflater.from(this).inflate(R.layout.layout_other_info,null);
                contentLinear.addView(infoView);

                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.other_center_main;
    }

    @Override
    protected String setBarTitle() {
        return null;
    }
}
