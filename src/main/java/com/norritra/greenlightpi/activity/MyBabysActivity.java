/*
 * Shows the user's babies in a swipe-to-delete list and routes adding, editing and deleting them.
 * The "identity" extra chooses between two modes. With -1, babies are loaded and deleted through
 * the server. With any other value, the registration path, unsaved babies live in babyList, the
 * add screen opens at once, and creatBabt later submits them all. onRestart refreshes the list
 * when the user comes back from the edit screen. refreshViews keeps the title bar's add icon and
 * manage toggle in step with the list size and mIsManaging. The static myBabysActivity field
 * exposes the running instance; the item holders call delete and set isAdd through it, and
 * onDestroy clears it.
 */
package com.norritra.greenlightpi.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BabyModel;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.GetBabyInfoModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.model.SendBabyInfoModel;
import com.norritra.greenlightpi.model.UserModel;
import com.norritra.greenlightpi.presenter.BabyPresenter;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.ExtraUtil;
import com.norritra.greenlightpi.utils.Sp;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;
import com.solo.library.SlideRecyclerViewBaseAdapter;
import com.solo.library.SlideTouchView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的宝宝
 * user_identity 宝宝和用户的关系，如果从注册页面跳过来，传入-1之外的值
 */
public class MyBabysActivity extends BaseActivity {
    public static MyBabysActivity myBabysActivity;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private MyBabysAdapter adapter;
    private List<GetBabyInfoModel> list;
    public int user_identity;
    /**
     * Babies entered during registration that are not yet on the server. Nothing in this class
     * adds to it. onRestart copies it into list index for index, and delete relies on that when it
     * removes the same index from both.
     */
    public List<SendBabyInfoModel> babyList;
    public boolean isAdd;
    private int uid;
    @BindView(R.id.btn_add_baby_info)
    Button btn_add_baby_info;
    @BindView(R.id.rl_add_baby_info)
    RelativeLayout rl_add_baby_info;

    /**
     * initCreat reads uid and identity back with -1 as the default. Any identity other than -1
     * switches to registration mode.
     */
    public static void startActivityFromRegister(Context ct, int user_id, int identity) {
        Intent intent = new Intent(ct, MyBabysActivity.class);
        intent.putExtra("uid", user_id);
        intent.putExtra("identity", identity);
        ct.startActivity(intent);
    }

    public static void startActivity(Context ct) {
        // Passing -1 for both extras selects the server-backed mode.
        startActivityFromRegister(ct, -1, -1);
    }

    @Override
    public void initCreat() {
        myBabysActivity = this;
        list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(ct));
        adapter = new MyBabysAdapter(ct, list);
        recyclerView.setAdapter(adapter);
        user_identity = ExtraUtil.getIntExtra(getIntent(), "identity", -1);
        uid = ExtraUtil.getIntExtra(getIntent(), "uid", -1);
        // In server mode, getBabys' callbacks close the waiting dialog opened here. In
        // registration mode the bottom add bar is shown and the add screen opens straight away, so
        // the list starts empty.
        if (user_identity == -1) {
            WaitingUtil.getInstance().show(ct);
            getBabys();
        } else {
            rl_add_baby_info.setVisibility(View.VISIBLE);
            babyList = new ArrayList<>();
            BabyEditActivity.startAddBabyActivity(ct, user_identity);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (user_identity == -1) {
            //从我的宝宝界面点击进入宝宝编辑界面，保存宝宝信息后刷新数据
            getBabys();
        } else {
            //从注册页面跳转过来，指定关系后，进入宝宝编辑界面，保存宝宝信息后刷新数据
            list.clear();
            // list is rebuilt from babyList in the same order, so position i in both lists is the
            // same baby. Only the first image path, if there is one, is kept as the avatar.
            for (SendBabyInfoModel babyInfoModel : babyList) {
                GetBabyInfoModel infoModel = new GetBabyInfoModel();
                infoModel.setBaby_id(babyInfoModel.getBabyId());
                infoModel.setBirthday(babyInfoModel.getBirthday());
                infoModel.setHeight(babyInfoModel.getHeight());
                infoModel.setWeight(babyInfoModel.getWeight());
                infoModel.setNikename(babyInfoModel.getNikename());
                infoModel.setSex(babyInfoModel.getSex());
                if (babyInfoModel.getImagePath() != null && babyInfoModel.getImagePath().size() > 0) {
                    infoModel.setPath(babyInfoModel.getImagePath().get(0));
                }
                list.add(infoModel);
            }
            // The submit button appears once at least one baby has been entered.
            btnVisi();
            refreshViews();
        }
    }

    /** 刷新界面的数据 */
    private void refreshViews() {
        //宝宝数改变后刷新列表
        adapter.notifyDataSetChanged();
        //宝宝数满3个不显示添加按钮
        img_bar_right.setImageResource(R.mipmap.icon_add_baby);
        // The add icon is made visible again whenever there are fewer than 3 babies, so deleting
        // the third brings it back. In manage mode it is hidden further down whatever the count.
        img_bar_right.setVisibility(list.size() >= 3 ? View.GONE : View.VISIBLE);

        if (list.size() <= 1) {
            //就一个宝宝时，不显示“管理”
            tv_bar_right.setVisibility(View.GONE);
        } else {
            //当有多个宝宝个数时，显示右上角
            tv_bar_right.setVisibility(View.VISIBLE);
            // Each holder's onBind also reads mIsManaging, so the notifyDataSetChanged above
            // rebinds every row with swipe delete enabled or locked to match.
            if (mIsManaging) {
                //正在管理中
                tv_bar_right.setText("完成");
                tv_bar_right.setTextColor(ContextCompat.getColor(this, R.color.main_color));
                img_bar_right.setVisibility(View.GONE);
            } else {
                //虽然右上角有“管理”时，但是文字颜色可能会被刷新，所以刷新一次。
                tv_bar_right.setText("管理");
                tv_bar_right.setTextColor(ContextCompat.getColor(this, R.color.tv_64));
            }
        }
    }

    @OnClick({R.id.btn_add_baby_info, R.id.img_bar_right, R.id.tv_bar_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_baby_info:
                creatBabt();
                break;
            case R.id.img_bar_right:
                isAdd = true;
                BabyEditActivity.startAddBabyActivity(ct, user_identity);
                break;
            case R.id.tv_bar_right:
                // Toggling manage mode reruns refreshViews, which updates the bar text and,
                // through the adapter refresh, every row's delete controls.
                mIsManaging = !mIsManaging;
                refreshViews();
                break;
        }
    }

    private void btnVisi() {
        if (list.size() > 0) {
            btn_add_baby_info.setVisibility(View.VISIBLE);
        } else {
            btn_add_baby_info.setVisibility(View.GONE);
        }
    }

    /** 是否管理 */
    private boolean mIsManaging;

    /** 获取宝宝列表信息 */
    private void getBabys() {
        BabyPresenter.getBabyListByParentUserId(getUserIds(), new ChildResponseCallback<LzyResponse<List<GetBabyInfoModel>>>() {
            @Override
            public void onSucess(LzyResponse<List<GetBabyInfoModel>> listLzyResponse) {
                WaitingUtil.getInstance().diss();
                // Rows and the bar are replaced only when the server returns at least one baby.
                if (listLzyResponse.Data.size() > 0) {
                    list.clear();
                    list.addAll(listLzyResponse.Data);
                    recyclerView.setLayoutManager(new LinearLayoutManager(ct));
                    refreshViews();
                }
            }

            @Override
            public void onError(MsgModel msg, BaseDataModel data) {
                super.onError(msg, data);
                BamToast.show(msg.message);
            }

            @Override
            public void onFilure(String s) {
                WaitingUtil.getInstance().diss();
                BamToast.show(s);
            }
        });
    }

    /**
     * 删除宝宝
     *
     * @param babyId 删除的宝宝的Id
     * @param index  删除的宝宝索引
     */
    public void delete(final int babyId, final int index) {
        // In registration mode nothing is on the server yet, so the baby is removed locally from
        // both parallel lists at the same index.
        if (user_identity != -1) {
            list.remove(index);
            babyList.remove(index);
            adapter.notifyDataSetChanged();
            btnVisi();
        } else {
            WaitingUtil.getInstance().show(ct);
            // The server path deletes the baby by id, then reloads the list through getBabys,
            // whose callback closes the waiting dialog opened above.
            HttpLoader.getInstance(ct).get(BaseUtil.getUrL("api/PersonalCenterApi/DeleteBaby?babyId=" + babyId), new ChildResponseCallback<LzyResponse>() {
                @Override
                public void onSucess(LzyResponse lzyResponse) {
                    WaitingUtil.getInstance().diss();
                    BamToast.show(lzyResponse.Msg.message);
                    getBabys();
                    //当删除的是当前宝宝时，设置当前宝宝为null
                    if (Sp.getCurrentBaby() != null && Sp.getCurrentBaby().getBaby_id() == babyId) {
                        Sp.setCurrentBaby(null);
                    }
                }

                @Override
                public void onError(MsgModel msg, BaseDataModel data) {
                    super.onError(msg, data);
                    BamToast.show(msg.message);
                }

                @Override
                public void onFilure(String s) {
                    BamToast.show(s);
                }
            });
        }
    }

    /**
     * Sends every baby entered during registration, together with the uid and identity from the
     * launching intent, in one CreateBaby request.
     */
    private void creatBabt() {
        final BabyModel model = new BabyModel();
        model.setBabys(babyList);
        model.setUser_id(uid);
        model.setUser_identity(user_identity);

        WaitingUtil.getInstance().show(ct);
        HttpLoader.getInstance(ct).post(BaseUtil.getUrL("api/BabyApi/CreateBaby"), BaseUtil.getJsonBody(model), new ChildResponseCallback<LzyResponse<UserModel>>() {

            @Override
            public void onSucess(LzyResponse<UserModel> lzyResponse) {
                WaitingUtil.getInstance().diss();

                BamToast.show(lzyResponse.Msg.message);

                // The returned user is saved to preferences. A missing detail record stores sex 0,
                // and a missing image stores an empty header path.
                Sp.setUserId(lzyResponse.Data.getUser_id());
                Sp.setUserPhone(lzyResponse.Data.getPhone());
                Sp.setUserName(lzyResponse.Data.getNikeName());
                Sp.setUserSex(lzyResponse.Data.getUserdtl() != null ? lzyResponse.Data.getUserdtl().getSex() : 0);
                if (lzyResponse.Data.getImage() != null) {
                    Sp.setUserHeader(lzyResponse.Data.getImage().getPath());
                } else {
                    Sp.setUserHeader("");
                }

                // Any existing main screen is finished before a new one is started, so the old
                // instance closes before the new one opens.
                if (MainActivity.mainActivity != null) {
                    MainActivity.mainActivity.finish();
                }
                enterActivity(MainActivity.class);
            }

            @Override
            public void onError(MsgModel msg, BaseDataModel data) {
                super.onError(msg, data);
                BamToast.show(msg.message);
            }

            @Override
            public void onFilure(String s) {
                BamToast.show(s);
            }
        });
    }

    /**
     * 适配器
     */
    private class MyBabysAdapter extends SlideRecyclerViewBaseAdapter {

        /**
         * This holds the same list instance the activity passes in, so the activity's clear and
         * addAll calls change what getItemCount and onBindViewHolder read.
         */
        private List<GetBabyInfoModel> list;
        private Context ct;

        public MyBabysAdapter(Context context, List<GetBabyInfoModel> list) {
            this.list = list;
            ct = context;
        }

        // 如果要点击内部某些控件不检测slide 就把那个控件ID 返回回去
        @Override
        public int[] getBindOnClickViewsIds() {
            // An empty array exempts no inner view from slide detection.
            return new int[0];
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_babys, parent, false);
            return new MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((MyViewHolder) holder).onBind(position, list.get(position));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /** 类说明：ViewHolder：每一个item布局 */
        class MyViewHolder extends RecyclerView.ViewHolder implements android.view.View.OnClickListener {

            /** 左拉的view */
            SlideTouchView mSlideTouchView;
            /** 头像 */
            ImageView img_path, iv_delete;
            /** 昵称 */
            TextView tv_name;
            /** 出生年龄 */
            TextView tv_age;
            /** 删除 */
            TextView tv_delete;
            /** 大view */
            ViewGroup rel_big;
            /** 当前itemView的位置 */
            int position;
            /** item */
            GetBabyInfoModel item;

            public MyViewHolder(View view) {
                super(view);
                mSlideTouchView = view.findViewById(R.id.mSlideTouchView);
                img_path = view.findViewById(R.id.img_path);
                iv_delete = view.findViewById(R.id.iv_delete);
                tv_name = view.findViewById(R.id.tv_name);
                tv_age = view.findViewById(R.id.tv_age);
                tv_delete = view.findViewById(R.id.tv_delete);
                rel_big = view.findViewById(R.id.rel_big);
                // The slide view is registered with the adapter base once per holder; onBind
                // rebinds its position each time the holder is reused.
                bindSlideState(mSlideTouchView);
                tv_delete.setOnClickListener(this);
                rel_big.setOnClickListener(this);
                iv_delete.setOnClickListener(this);
            }

            private void onBind(int position, GetBabyInfoModel item) {
                // The click handlers read list at this stored position when the dialog or the edit
                // screen acts.
                this.position = position;
                this.item = item;
                bindSlidePosition(mSlideTouchView, position);
                tv_name.setText(list.get(position).getNikename());
                tv_age.setText(list.get(position).getAge());
                XUtilsImageUtils.display(img_path, list.get(position).getPath(), true);
                // Outside manage mode an open row is closed before swiping is disabled, so no row
                // is left swiped open.
                if (mIsManaging) {
                    //在管理状态下，解锁条目左滑删除功能
                    mSlideTouchView.setEnabled(true);
                    iv_delete.setVisibility(View.VISIBLE);
                } else {
                    //锁住条目左滑删除功能
                    mSlideTouchView.close();
                    mSlideTouchView.setEnabled(false);
                    iv_delete.setVisibility(View.GONE);
                }
            }

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_delete:
                    case R.id.iv_delete://点击删除按钮
                        // The last remaining baby cannot be deleted. With two or more, the row
                        // closes and a confirmation dialog asks before delete is called.
                        if (list.size() == 1) {
                            BamToast.show("至少要保留一个宝宝");
                        } else {
                            mSlideTouchView.close();
                            AlertDialog.Builder builder = new AlertDialog.Builder(ct);
                            builder.setTitle("提示");
                            builder.setMessage("是否删除该宝宝信息");
                            builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Deletion goes through the static activity reference, using
                                    // the position saved at bind time. In registration mode that
                                    // index is also removed from babyList.
                                    myBabysActivity.delete(list.get(position).getBaby_id(), position);
                                }
                            });
                            builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.show();
                        }
                        break;
                    case R.id.rel_big://点击编辑宝宝信息
                        myBabysActivity.isAdd = false;
                        // The edit screen receives the row's model, the identity mode and the row
                        // position. onRestart reloads the list when this screen is returned to.
                        BabyEditActivity.startEditBabyActivity(ct, list.get(position), myBabysActivity.user_identity, position);
                        break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The static reference is cleared before the base teardown, so the field no longer points
        // at a destroyed activity.
        myBabysActivity = null;
        super.onDestroy();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_babys;
    }

    @Override
    protected String setBarTitle() {
        return "我的宝宝";
    }
}
