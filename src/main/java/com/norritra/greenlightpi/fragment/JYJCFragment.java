/*
 * Shows a user's children as up to three avatars and, for the selected child, their details and a
 * tabbed set of gene-check pages. loadData opens a waiting spinner and calls getBabyInfo, which
 * fills the avatar slots from the baby-list request and then taps the first avatar in code. Each
 * avatar tap goes through setViewData, which fills the text fields, records babyid and calls
 * getContentInfo. That request stores the child's detection types in getGeneCheckModels, and
 * initTabLayout rebuilds the tab strip and ViewPager from them. The report tap reads the shared
 * babyid and getGeneCheckModels, so it does nothing until a selected child has at least three
 * types.
 */
package com.norritra.greenlightpi.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.GeneRepActivity;
import com.norritra.greenlightpi.adapter.MyPagerAdapter;
import com.norritra.greenlightpi.base.BaseFragment;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.GetBabyInfoModel;
import com.norritra.greenlightpi.model.GetGeneCheckModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.LogUtil;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.norritra.greenlightpi.view.roundview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class JYJCFragment extends BaseFragment {


    @BindView(R.id.riv_person_center)
    RoundedImageView rivPersonCenter;

    /**
     * Must hold this fragment's view binding by the time onDestroyView runs, because that method
     * calls unbind on it.
     */
    Unbinder unbinder;
    @BindView(R.id.add_baby)
    RoundedImageView addBaby;
    @BindView(R.id.baby_name)
    TextView babyName;
    @BindView(R.id.baby_age)
    TextView babyAge;
    @BindView(R.id.tv_heightinfo)
    TextView tvHeightinfo;
    @BindView(R.id.tv_heighttips)
    TextView tvHeighttips;
    @BindView(R.id.weight_info)
    TextView weightInfo;
    @BindView(R.id.weight_tips)
    TextView weightTips;
    @BindView(R.id.lin_weight)
    LinearLayout linWeight;
    @BindView(R.id.riv_person_middle)
    RoundedImageView rivPersonMiddle;
    @BindView(R.id.riv_person_right)
    RoundedImageView rivPersonRight;
    @BindView(R.id.magic_indicator_gene)
    MagicIndicator magicIndicatorGene;
    @BindView(R.id.viewpager_gene)
    ViewPager viewpagerGene;
    @BindView(R.id.tv_rep)
    TextView tvRep;
    /**
     * Id of the child whose details are shown. setViewData writes it after starting the content
     * request, and the report tap reads it.
     */
    private int babyid;
    /**
     * Holds the instance whose loadData ran most recently; nothing in this class resets it when
     * the view is destroyed.
     */
    public static JYJCFragment jyjcFragment = null;

    @Override
    protected int getContentView() {
        return R.layout.fragment_jyjc;
    }

    @Override
    protected void initCreat() {
    }

    @Override
    public void loadData() {
        // The instance is published through the static field before any request starts.
        jyjcFragment = JYJCFragment.this;
        // The spinner opened here is dismissed when getContentInfo responds, or when either request
        // fails or no baby is found.
        WaitingUtil.getInstance().show((Activity) ct);
        getBabyInfo();
    }

    /**
     * Replaced only by a non-empty content response, so an empty response keeps the previous
     * child's types and tabs.
     */
    List<GetGeneCheckModel> getGeneCheckModels = new ArrayList<>();

    /**
     * Fetches the detection types for one child. It uses the babyid parameter, not the field, so
     * the request does not depend on setViewData having stored the id yet.
     */
    private void getContentInfo(final int babyid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("babyId", String.valueOf(babyid));
        HttpLoader.getInstance(ct).get(BaseUtil.getUrl("api/DetectionApi/GetDetectionTypeByBabyId", map)
                , new ChildResponseCallback<LzyResponse<List<GetGeneCheckModel>>>(ct) {
                    @Override
                    public void onSucess(LzyResponse<List<GetGeneCheckModel>> result) {
                        WaitingUtil.getInstance().diss();
                        // An empty list skips the rebuild; the spinner has already been dismissed
                        // on the line above either way.
                        if (result.Data.size() > 0) {
                            getGeneCheckModels = result.Data;
                            // initTabLayout reads getGeneCheckModels, so the list must be stored
                            // before this call.
                            initTabLayout(babyid);
                        }
                    }

                    @Override
                    public void onError(MsgModel ms, BaseDataModel da) {
                        super.onError(ms, da);
                        WaitingUtil.getInstance().diss();
                        BamToast.show(ms.message);
                    }

                    @Override
                    public void onFilure(String errorMsg) {
                        WaitingUtil.getInstance().diss();
                        BamToast.show(errorMsg);
                    }
                });

    }

    /**
     * Loads the user's children and maps index 0, 1 and 2 to the center, middle and right avatars;
     * any child past index 2 gets no slot.
     */
    public void getBabyInfo() {

        HashMap<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(getUserIds()));
        HttpLoader.getInstance(ct).get(BaseUtil.getUrl("api/DetectionApi/GetBabyList", map)
                , new ChildResponseCallback<LzyResponse<List<GetBabyInfoModel>>>(ct) {
                    @Override
                    public void onSucess(final LzyResponse<List<GetBabyInfoModel>> result) {
                        // With no children no avatar is tapped, so no content request will close
                        // the spinner; the else branch closes it directly.
                        if (result.Data.size() > 0) {
                            for (int i = 0; i < result.Data.size(); i++) {
                                // Example with two children: index 0 fills the center and keeps
                                // the other slots, index 1 fills the middle and hides the right,
                                // and addBaby stays visible because only a third child hides it.
                                if (i == 0) {
                                    Picasso.with(ct).load(result.Data.get(i).getPath()).error(R.mipmap.baby_default).into(rivPersonCenter);
                                    if (result.Data.size() == 1) {
                                        rivPersonMiddle.setVisibility(View.GONE);
                                        rivPersonRight.setVisibility(View.GONE);
                                    }
                                    // A View holds a single OnClickListener, so this replaces the
                                    // one installed by the binding class; from then on, taps on
                                    // this avatar select the child instead of reaching
                                    // onViewClicked.
                                    rivPersonCenter.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            setViewData(result.Data.get(0));
                                            // The tapped avatar gets border width 5 and the other
                                            // two get width 0, so exactly one ring shows at a
                                            // time.
                                            rivPersonCenter.setBorderColor(getResources().getColor(R.color.red));
                                            rivPersonCenter.setBorderWidth(5.0F);
                                            rivPersonMiddle.setBorderColor(getResources().getColor(R.color.red));
                                            rivPersonMiddle.setBorderWidth(0.0F);
                                            rivPersonRight.setBorderColor(getResources().getColor(R.color.red));
                                            rivPersonRight.setBorderWidth(0.0F);
                                        }
                                    });
                                } else if (i == 1) {
                                    Picasso.with(ct).load(result.Data.get(i).getPath()).error(R.mipmap.baby_default).into(rivPersonMiddle);
                                    if (result.Data.size() == 2) {
                                        rivPersonRight.setVisibility(View.GONE);
                                    }
                                    rivPersonMiddle.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            setViewData(result.Data.get(1));
                                            rivPersonMiddle.setBorderColor(getResources().getColor(R.color.red));
                                            rivPersonMiddle.setBorderWidth(5.0F);
                                            rivPersonCenter.setBorderColor(getResources().getColor(R.color.red));
                                            rivPersonCenter.setBorderWidth(0.0F);
                                            rivPersonRight.setBorderColor(getResources().getColor(R.color.red));
                                            rivPersonRight.setBorderWidth(0.0F);
                                        }
                                    });
                                } else if (i == 2) {
                                    // A third child fills the last slot, so the add button is
                                    // hidden.
                                    addBaby.setVisibility(View.GONE);
                                    Picasso.with(ct).load(result.Data.get(i).getPath()).error(R.mipmap.baby_default).into(rivPersonRight);
                                    rivPersonRight.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            setViewData(result.Data.get(2));
                                            rivPersonMiddle.setBorderColor(getResources().getColor(R.color.red));
                                            rivPersonMiddle.setBorderWidth(0.0F);
                                            rivPersonCenter.setBorderColor(getResources().getColor(R.color.red));
                                            rivPersonCenter.setBorderWidth(0.0F);
                                            rivPersonRight.setBorderColor(getResources().getColor(R.color.red));
                                            rivPersonRight.setBorderWidth(5.0F);
                                        }
                                    });
                                }
                            }
                            // performClick runs the center listener at once, which makes the first
                            // child the default selection.
                            rivPersonCenter.performClick();

                        } else {
                            WaitingUtil.getInstance().diss();
                        }
                    }

                    @Override
                    public void onError(MsgModel ms, BaseDataModel da) {
                        super.onError(ms, da);
                        WaitingUtil.getInstance().diss();
                        BamToast.show(ms.message);
                    }

                    @Override
                    public void onFilure(String errorMsg) {
                        WaitingUtil.getInstance().diss();
                        BamToast.show(errorMsg);
                    }
                });
    }

    /**
     * Copies one child's name, age and height and weight standards into the text fields, then
     * starts that child's content request.
     */
    private void setViewData(GetBabyInfoModel getBabyInfoModels) {
        babyName.setText(getBabyInfoModels.getNikename());
        babyAge.setText(getBabyInfoModels.getAge());
        tvHeightinfo.setText(getBabyInfoModels.getHeightStandard());
        weightInfo.setText(getBabyInfoModels.getWeightStandard());
        getContentInfo(getBabyInfoModels.getBaby_id());
        babyid = getBabyInfoModels.getBaby_id();
    }

    /**
     * Builds a new navigator, page list and adapter on every call instead of updating the old
     * ones, so each content response fully replaces the tabs.
     */
    public void initTabLayout(int babyid) {
        // These views are looked up through the activity, which returns the first view with the id
        // anywhere in the activity's hierarchy.
        MagicIndicator magicIndicator = (MagicIndicator) getActivity().findViewById(R.id.magic_indicator_gene);
        final ViewPager mViewPager = (ViewPager) getActivity().findViewById(R.id.viewpager_gene);
        final CommonNavigator commonNavigator = new CommonNavigator(ct);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count is read from the field whenever the navigator asks, not from a copy
                // taken here.
                return getGeneCheckModels.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context) {
                    // A fully selected title grows to 1.2857 times its size, so the 14sp text
                    // shows at about 18sp.
                    private float mMinScale = 1.0f;
                    private float mMaxScale = 1.2857f;

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        super.onEnter(index, totalCount, enterPercent, leftToRight);
                        // Example: at enterPercent 0.5 the scale is 1.0 + 0.2857 × 0.5 ≈ 1.143,
                        // and it reaches 1.2857 at 1.
                        float scale = mMinScale + (mMaxScale - mMinScale) * enterPercent;
                        this.setScaleX(scale);
                        this.setScaleY(scale);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        super.onLeave(index, totalCount, leavePercent, leftToRight);
                        // This mirrors onEnter: at leavePercent 0.5 the scale is 1.2857 − 0.1429 ≈
                        // 1.143, and it returns to 1.0 at 1.
                        float scale = mMaxScale - (mMaxScale - mMinScale) * leavePercent;
                        this.setScaleX(scale);
                        this.setScaleY(scale);
                    }

                    public float getMinScale() {
                        return mMinScale;
                    }

                    public void setMinScale(float minScale) {
                        mMinScale = minScale;
                    }
                };
                colorTransitionPagerTitleView.setNormalColor(ct.getResources().getColor(R.color.tab_text_default_color));
                colorTransitionPagerTitleView.setSelectedColor(ct.getResources().getColor(R.color.main_color));
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                colorTransitionPagerTitleView.setText(getGeneCheckModels.get(index).getTypeName());
                // View.setPadding takes pixels, so this spacing does not scale with screen
                // density.
                colorTransitionPagerTitleView.setPadding(30, 20, 30, 20);
                colorTransitionPagerTitleView.getPaint().setFakeBoldText(true);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping title index i opens page i, which relies on the page list below
                        // being built in title order.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT sizes the underline to the title's content rather than the
                // whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(context.getResources().getColor(R.color.main_color));
                return indicator;
            }

        });
        magicIndicator.setNavigator(commonNavigator);
        //Fragment页面及页面顺序相关
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The first page is always the intelligent page for this child, whatever the types are.
        fragments.add(IntelligentFragment.newInstance(babyid));
        // A single type has no self-check entry, so it gets no self-check page.
        if (getGeneCheckModels.size() > 1) {
            fragments.add(CheckSelfFragment.newInstance(getGeneCheckModels.get(1), babyName.getText().toString()));
        }
        // Example: three types with question lists of size 0, 0 and 4 give the pages intelligent,
        // self-check and a test page for type 2. That makes three pages for three titles; types 0
        // and 1 add nothing here because the no-data page applies only from index 2.
        for (int i = 0; i < getGeneCheckModels.size(); i++) {
            if (getGeneCheckModels.get(i).getQuestionList().size() > 0) {
                // Each test page gets the full type list as well as this type's content id and
                // questions.
                fragments.add(GeneTestFragment.newInstance(getGeneCheckModels, babyid, getGeneCheckModels.get(i).getContentType_id(),
                        getGeneCheckModels.get(i).getQuestionList()));
            } else if (i >= 2) {
                fragments.add(GeneNoDataFragment.newInstance(getGeneCheckModels.get(i)));
            }
        }
        LogUtil.E("---------------------------");

        // The pages are managed by the activity's fragment manager, not by this fragment's child
        // manager.
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getActivity().getSupportFragmentManager());
        myPagerAdapter.setFragments(fragments);
        mViewPager.setAdapter(myPagerAdapter);
        // Binding keeps the indicator in step with swipes as well as with title taps.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the superclass clears every bound view field, so no view may be read
        // through these fields afterward.
        unbinder.unbind();
    }


    /**
     * The avatar cases are empty; after getBabyInfo replaces the avatars' listeners, only the
     * report text still reaches this method from them.
     */
    @OnClick({R.id.riv_person_center, R.id.riv_person_middle, R.id.riv_person_right, R.id.tv_rep})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.riv_person_center:
                break;
            case R.id.riv_person_middle:
                break;
            case R.id.riv_person_right:
                break;
            case R.id.tv_rep:
                // The report uses the type at index 2, so with fewer than three types the tap is
                // ignored; for example, two types do nothing.
                if (getGeneCheckModels.size() < 3) {
                    break;
                }
                Intent intent = new Intent();
                // The report opens for the child selected last, with the content type id of the
                // third type.
                intent.putExtra("babyid", babyid);
                intent.putExtra("contenttypeid", getGeneCheckModels.get(2).getContentType_id());
                intent.setClass(ct, GeneRepActivity.class);
                startActivity(intent);
                break;
        }
    }
}
