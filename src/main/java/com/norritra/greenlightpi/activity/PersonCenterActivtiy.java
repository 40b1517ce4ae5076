/*
 * Shows the signed-in user's profile page. The menu grid and its click routing are set up once in
 * initCreat. onResume calls getUserInfo each time the screen is shown. On success it fills the
 * counters, nickname, label, avatar and verification icon, saves name, sex and avatar path to Sp,
 * and rebuilds the bundle field that the "dynamic" entry passes on. Header and counter taps go
 * through onClick.
 */
package com.norritra.greenlightpi.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.adapter.PersonMenuAdapter;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.GetUserInfoModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.model.PersonMenuModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.Sp;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;

/**
 * 个人中心
 */
public class PersonCenterActivtiy extends BaseActivity {
    /**
     * Fixed list from PersonMenuModel; the listener in initCreat routes by position, so the two
     * must keep the same item order.
     */
    private PersonMenuAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Avatar path, nickname, fan and follow counts as strings, rebuilt by setInfo on each
     * successful load; it stays null until the first response arrives.
     */
    private Bundle bundle;

    @BindView(R.id.img_head)ImageView img_head;

    @BindView(R.id.tv_dongtai)TextView tv_dongtai;
    @BindView(R.id.tv_fensi)TextView tv_fensi;
    @BindView(R.id.tv_guanzhu)TextView tv_guanzhu;
    @BindView(R.id.tv_jifen)TextView tv_jifen;
    @BindView(R.id.tv_nickname)TextView tv_nickname;
    @BindView(R.id.tv_resume)TextView tv_resume;
    @BindView(R.id.img_auth_statue)ImageView img_auth_statue;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_person_center;
    }

    @Override
    protected String setBarTitle() {
        return null;
    }

    @Override
    public void initCreat() {
        adapter = new PersonMenuAdapter(new PersonMenuModel().getList());
        // Three columns, so the eight routed items fill rows of 3, 3 and 2.
        recyclerView.setLayoutManager(new GridLayoutManager(ct, 3));
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions 0 to 7 each open one screen; any other position does nothing.
                if (position == 0) {
                    enterActivity(MessageCenterActivity.class);
                }else if (position == 1) {
                    enterActivity(MyReserveActivity.class);
                }else if (position == 2) {
                    enterActivity(MyBuyLessonActivity.class);
                }else if (position == 3) {
                    enterActivity(MyCollectActivity.class);
                }else if (position == 4) {
                    enterActivity(DealRecordActivity.class);
                }else if (position == 5) {
                    enterActivity(GroupRecordActivity.class);
                }else if (position == 6) {
                    enterActivity(BabyFileWebActivity.class);
                }else if (position == 7) {
                    Bundle bundle=new Bundle();
                    // The receiving screen gets user_identity set to -1.
                    bundle.putInt("user_identity",-1);
                    enterActivity(MyBabysActivity.class,bundle);
                }
            }
        });
    }

    @OnClick({R.id.img_person_back,
            R.id.img_setting,
            R.id.img_head,
            R.id.tv_yaoqing,
            R.id.lin_fans,
            R.id.lin_dynamic,
            R.id.lin_my_follow,
            R.id.lin_integral})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_setting:
                enterActivity(SettingActivity.class);
                break;
            case R.id.img_head:
                enterActivity(PersonInfoActivity.class);
                break;
            case R.id.tv_yaoqing:
                enterActivity(NoGrowingActivity.class);
                break;
                case R.id.lin_fans:
                enterActivity(MyFansActivity.class);
                break;
            case R.id.img_person_back:
                finish();
                break;
            case R.id.lin_dynamic://动态
                // This bundle is the field, because the local of the same name is declared only
                // further down the switch.
                enterActivity(DynamicActivity.class, bundle);
                break;
            case R.id.lin_my_follow://我的关注
                enterActivity(MyFollowActivity.class);
                break;
            case R.id.lin_integral://我的积分
                // From here to the end of the switch this local hides the bundle field.
                Bundle bundle=new Bundle();
                // Sends the points text as currently shown, e.g. "120" after a load, or whatever
                // the layout holds before the first response.
                bundle.putString("amout", tv_jifen.getText().toString());
                enterActivity(IntegralDetailActivity.class,bundle);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume refreshes the page after returning from settings or profile
        // editing.
        getUserInfo();
    }

    //获取用户信息
    private void getUserInfo() {
        HashMap<String,Object> map=new HashMap<>();
        // Both ids are the same value, so the request asks for the viewer's own profile.
        map.put("currentUserId", getUserIds());
        map.put("userId", getUserIds());
        HttpLoader.getInstance(ct).get(BaseUtil.getUrl("api/PersonalCenterApi/GetPersonalCenterUser",map), new ChildResponseCallback<LzyResponse<GetUserInfoModel>>(ct) {
            @Override
            public void onSucess(LzyResponse<GetUserInfoModel> result) {
                WaitingUtil.getInstance().diss();
                // An empty path is passed when the user has no image.
                setInfo(result.Data.getImage()!=null?result.Data.getImage().getPath():"",
                        result.Data.getNikename(),
                        result.Data.getFansCount()+"",
                        result.Data.getFollowsCount()+"");

                tv_dongtai.setText(result.Data.getTrendsCount()+"");
                tv_fensi.setText(result.Data.getFansCount()+"");
                tv_guanzhu.setText(result.Data.getFollowsCount()+"");
                tv_jifen.setText(result.Data.getIntegral()+"");
                tv_nickname.setText(result.Data.getNikename());
                tv_resume.setText(result.Data.getLabel());
                // With no image the default avatar is chosen by sex; otherwise the path is cached
                // in Sp and then loaded into img_head.
                if(result.Data.getImage()==null){
                    BaseUtil.changeHeaderDefaul(img_head, result.Data.getSex());
                }else{
                    Sp.setUserHeader(result.Data.getImage().getPath());
                    XUtilsImageUtils.display(img_head, result.Data.getImage().getPath(), true);
                }
                Sp.setUserName(result.Data.getNikename());
                Sp.setUserSex(result.Data.getSex());
                // Only the exact status "authenticated" shows the verified icon; every other value
                // shows the unverified one.
                if(result.Data.getAuthenticationStatus().equals("authenticated")){
                    img_auth_statue.setImageResource(R.mipmap.icon_yirenzheng);
                }else{
                    img_auth_statue.setImageResource(R.mipmap.icon_weirenzhen);
                }
            }
            @Override
            public void onError(MsgModel ms, BaseDataModel da) {
                // Runs the base error handling first, then toasts the server message; onFilure
                // only toasts the given text.
                super.onError(ms, da);
                BamToast.show(ms.message);
            }
            @Override
            public void onFilure(String errorMsg) {
                BamToast.show(errorMsg);
            }
        });
    }

    /**
     * Replaces the field with a new Bundle on each call and returns that same object.
     */
    private Bundle setInfo(String imgPath,String name,String fans,String follow) {
        bundle=new Bundle();
        bundle.putString("imgPath", imgPath);
        bundle.putString("name", name);
        bundle.putString("fans", fans);
        bundle.putString("follow", follow);
        return bundle;
    }
}
