/*
 * Shows a form for one baby's avatar, nickname, sex, parent role, birthday, height and weight. It
 * is prefilled from a passed-in GetBabyInfoModel when editing and defaulted when adding. Picking
 * an avatar runs a TakePhoto capture or gallery pick with a square crop and compression, then
 * uploads the compressed file and keeps the returned server path in babyPath, which both save
 * paths require. Height and weight come from wheel dialogs and the birthday from a date picker;
 * each is written into a TextView label that is parsed back when a SendBabyInfoModel is built.
 * Adding either posts to the AddOrEditBaby endpoint or hands the model to MyBabysActivity's shared
 * list, while editing saves on back navigation when a field differs from the loaded model.
 */
package com.norritra.greenlightpi.activity.newactive;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.MyBabysActivity;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.base.BaseApplication;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.GetBabyInfoModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.model.SendBabyInfoModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.DateTimeUtil;
import com.norritra.greenlightpi.utils.ExtraUtil;
import com.norritra.greenlightpi.utils.PathUtils;
import com.norritra.greenlightpi.utils.Sp;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;
import com.norritra.greenlightpi.view.datepicker.CustomDatePicker;
import com.norritra.greenlightpi.view.datepicker.DateFormatUtils;
import com.norritra.greenlightpi.view.wheelview.WheelView;
import com.blankj.utilcode.util.LogUtils;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements TakePhoto's result and permission listener interfaces so that the helper returned by
 * getTakePhoto reports picks and permission checks back to this activity.
 */
public class NewBabyEditActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {


    @BindView(R.id.civ_watch_avatar)
    ImageView civWatchAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.iv_watch_sex_boy)
    ImageView ivWatchSexBoy;
    @BindView(R.id.iv_watch_sex_girl)
    ImageView ivWatchSexGirl;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.btn_add_baby_info)
    Button btnAddBabyInfo;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.iv_watch_sex_mama)
    ImageView iv_watch_sex_mama;
    @BindView(R.id.iv_watch_sex_baba)
    ImageView iv_watch_sex_baba;
    /**
     * Parent-role row, shown in add mode and hidden when editing.
     */
    @BindView(R.id.lin_rela)
    LinearLayout lin_rela;
    /**
     * Value of the "id" extra, -1 when absent; -1 makes addBabyInfo post to the server, any other
     * value makes it write into MyBabysActivity's list instead.
     */
    private int user_identity;
    /**
     * Baby being edited, or null in add mode; whether it is null decides the layout in updateInfo
     * and what judgeUpdate does.
     */
    private GetBabyInfoModel babyInfoModel;

    /**
     * Wheel value tables filled once in the static block: heights holds "1" to "80", weights and
     * weights1 hold "0" to "9".
     */
    private static String[] heights = new String[80];
    private static String[] weights = new String[10];
    private static String[] weights1 = new String[10];

    static {
        // heights[i] is i + 1, so a wheel position maps straight to centimetres, e.g. position 49
        // gives "50".
        for (int i = 0; i < heights.length; i++) {
            heights[i] = (i + 1) + "";
        }
        // weights[i] is i itself, so showWheelViewAlertDialog adds 1 to the wheel position to
        // reach the matching whole kilograms.
        for (int i = 0; i < weights.length; i++) {
            weights[i] = i + "";
        }
        for (int i = 0; i < weights.length; i++) {
            weights1[i] = i + "";
        }

    }


    /**
     * The delete view is visible only in edit mode, so babyInfoModel is set whenever this runs and
     * its server id goes to delete().
     */
    @OnClick(R.id.tv_delete)
    void deleteBaby() {
        delete(babyInfoModel.getBaby_id());
    }

    /**
     * Validates avatar, then nickname, then sex, stopping at the first failure with a toast. It
     * then builds the model with sex 1 for boy and 0 for girl, and role 0 for mum and 1 for dad.
     */
    @OnClick(R.id.btn_add_baby_info)
    void addBabyInfo() {
        String nickName = tvNickname.getText().toString().trim();
        String birthday = tvBirthday.getText().toString().trim();
        if (babyPath == null) {
            BamToast.show("请上传宝宝头像");
            return;
        }
        if (TextUtils.isEmpty(nickName)) {
            BamToast.show("宝宝昵称不能为空");
            return;
        }
        if (!(ivWatchSexBoy.isSelected() || ivWatchSexGirl.isSelected())) {
            BamToast.show("请选择宝宝的性别");
            return;
        }
        int sex = (ivWatchSexBoy.isSelected() ? 1 : 0);
        //获取宝妈或者宝爸的角色
        int userRole = iv_watch_sex_mama.isSelected() ? 0 : 1;
        SendBabyInfoModel sendBabyInfoModel = new SendBabyInfoModel();
        List<String> imagePath = new ArrayList<>();
        imagePath.add(babyPath);
        // Baby id 0 when no model was loaded, which is the add-mode case since the add button is
        // only shown then.
        sendBabyInfoModel.setBabyId(babyInfoModel != null ? babyInfoModel.getBaby_id() : 0);
        sendBabyInfoModel.setNikename(nickName);
        sendBabyInfoModel.setSex(sex);
        sendBabyInfoModel.setUserRole(userRole);
        sendBabyInfoModel.setBirthday(birthday);
        sendBabyInfoModel.setImagePath(imagePath);
        sendBabyInfoModel.setUserId(getUserIds());
        setHeightWeight(sendBabyInfoModel);
        // With id -1 the baby goes straight to the server; otherwise the model is placed in
        // MyBabysActivity's static list and this page just closes.
        if (user_identity == -1) {
            creatBabt(sendBabyInfoModel);
        } else {
            if (MyBabysActivity.myBabysActivity.babyList.size() == 0) {
                MyBabysActivity.myBabysActivity.babyList.add(sendBabyInfoModel);

            } else {
                // When replacing, the entry at mPosition is removed and the new one appended, so
                // an edited baby moves to the end of the list.
                if (MyBabysActivity.myBabysActivity.isAdd) {
                    MyBabysActivity.myBabysActivity.babyList.add(sendBabyInfoModel);
                } else {
                    MyBabysActivity.myBabysActivity.babyList.remove(mPosition);
                    MyBabysActivity.myBabysActivity.babyList.add(sendBabyInfoModel);
                }
            }
            finish();
        }
    }

    // Height and weight are parsed from the labels the wheels set ("%dCM", "3.5KG"); an empty label
    // is sent as 0.
    private void setHeightWeight(SendBabyInfoModel model) {
        String h = tvHeight.getText().toString().trim();
        String w = tvWeight.getText().toString().trim();
        // Suffixes are stripped before parsing, e.g. "3.5KG" becomes 3.5f and "50CM" becomes 50;
        // any other text left in a label makes valueOf throw NumberFormatException.
        model.setHeight(TextUtils.isEmpty(h) ? 0 : Integer.valueOf(h.replace("CM", "")));
        model.setWeight(TextUtils.isEmpty(w) ? 0 : Float.valueOf(w.replace("KG", "")));
    }

    @OnClick(R.id.civ_watch_avatar)
    void watchAvatar() {
        showSelectedPhotoDialog();
    }

    /**
     * Selecting one sex clears the other, and clicking the selected one does nothing, so once one
     * is chosen exactly one of the pair stays selected.
     */
    @OnClick(R.id.iv_watch_sex_boy)
    void watchSexBoy() {
        if (!ivWatchSexBoy.isSelected()) {
            ivWatchSexBoy.setSelected(true);
            ivWatchSexGirl.setSelected(false);
        }
    }

    @OnClick(R.id.iv_watch_sex_girl)
    void watchSexGirl() {
        if (!ivWatchSexGirl.isSelected()) {
            ivWatchSexBoy.setSelected(false);
            ivWatchSexGirl.setSelected(true);
        }
    }

    /**
     * Same exclusive toggle for the parent role that addBabyInfo turns into userRole.
     */
    @OnClick(R.id.iv_watch_sex_mama)
    void watchSexmama() {
        if (!iv_watch_sex_mama.isSelected()) {
            iv_watch_sex_mama.setSelected(true);
            iv_watch_sex_baba.setSelected(false);
        }
    }

    @OnClick(R.id.iv_watch_sex_baba)
    void watchSexbaba() {
        if (!iv_watch_sex_baba.isSelected()) {
            iv_watch_sex_mama.setSelected(false);
            iv_watch_sex_baba.setSelected(true);

        }
    }

    /**
     * Opens a dialog prefilled with the current nickname and the cursor at its end. OK with blank
     * text toasts and keeps the old name; cancel changes nothing.
     */
    @OnClick(R.id.tv_nickname)
    void watchNickname() {
        final String oldNickName = tvNickname.getText().toString();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.update_nickname);
        View v = LayoutInflater.from(this).inflate(R.layout.layout_dialog_update_nickname, null);
        final EditText etNickname = v.findViewById(R.id.et_new_value);
        etNickname.setText(oldNickName);
        etNickname.setSelection(oldNickName.length());
        builder.setView(v);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String newNickName = etNickname.getText().toString().trim();
                if (TextUtils.isEmpty(newNickName)) {
                    BamToast.show(R.string.nickname_cannot_null);
                } else {
                    tvNickname.setText(newNickName);
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    /**
     * Opens the picker at the date currently shown; its callback from initDatePicker writes the
     * chosen date back into tvBirthday.
     */
    @OnClick(R.id.tv_birthday)
    void birthday() {
        mDatePicker.show(tvBirthday.getText().toString());
    }

    /**
     * Builds one wheel for height, or two for weight (whole kilograms plus tenths), each starting
     * at position 0. OK writes the chosen value into the matching label. Any tag other than
     * "weight" shows the height wheel, and only "height" and "weight" are handled on OK.
     */
    private void showWheelViewAlertDialog(int title, String[] items, int selectedPosition, final String tag) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        View v = LayoutInflater.from(this).inflate(R.layout.layout_dialog_wheelview, null);
        final WheelView wheelView = v.findViewById(R.id.wheelview);
        final WheelView wheelView1 = v.findViewById(R.id.wheelview1);
        if (tag.equals("weight")) {
            wheelView1.setVisibility(View.VISIBLE);
            wheelView1.setItems(getNumbers1(), 0);
            wheelView.setVisibility(View.VISIBLE);
            wheelView.setItems(getNumbers(), 0);
        } else {
            wheelView.setVisibility(View.VISIBLE);
            wheelView.setItems(getNumbersH(), 0);
        }
        builder.setView(v);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (tag) {
                    case "height":
                        // Height wheel items are "1" to "79" and heights[p] is p + 1, so position
                        // p yields p + 1 cm; e.g. position 49 gives 50, then formatted with
                        // height_format.
                        String height = heights[wheelView.getSelectedPosition()];
                        tvHeight.setText(getString(R.string.height_format, Integer.parseInt(height)));
                        break;
                    case "weight":
                        // The whole-kilogram wheel shows "1" to "9", so position p maps to
                        // weights[p + 1] = p + 1. The tenths wheel item already carries the "KG"
                        // suffix; e.g. positions 2 and 4 give "3" + ".5KG" = "3.5KG".
                        String weight = weights[wheelView.getSelectedPosition() + 1] + wheelView1.getSelectedItem();
                        tvWeight.setText(weight);
                        break;
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    /**
     * Whole-kilogram items "1" to "9" for the left weight wheel.
     */
    private ArrayList getNumbers() {
        ArrayList numbers = new ArrayList<>();
        for (int i = 1; i < 10; i++) {
            numbers.add("" + i);
        }
        return numbers;
    }

    /**
     * Tenths items ".1KG" to ".9KG", nine in all, for the right weight wheel.
     */
    private ArrayList getNumbers1() {
        ArrayList numbers1 = new ArrayList<>();
        for (int i = 1; i < 10; i++) {
            numbers1.add("." + i + "KG");
        }
        return numbers1;
    }

    /**
     * Height items "1" to "79" for display; the stored value is read from heights by position.
     */
    private ArrayList getNumbersH() {
        ArrayList numberH = new ArrayList<>();
        for (int i = 1; i < 80; i++) {
            numberH.add("" + i);
        }
        return numberH;
    }

    @OnClick(R.id.tv_height)
    void height() {
        // heights[0] is "1", so this lookup gives index 0.
        int index = getIndex(1, heights);
        showWheelViewAlertDialog(R.string.select_height, heights, index, "height");
    }

    @OnClick(R.id.tv_weight)
    void weight() {
        int index = getIndex(10, weights);
        showWheelViewAlertDialog(R.string.select_weight, weights, index, "weight");
    }

    /**
     * 获取目标数值在字符串列表中的索引位置
     *
     * @param target 查找的目标数值
     * @param values 列表
     * @return 目标数值对应的索引位置，找不到时为0
     */
    private int getIndex(int target, String[] values) {
        // Parses every entry and returns the first match, so a non-numeric entry would throw
        // NumberFormatException.
        for (int i = 0; i < values.length; i++) {
            int value = Integer.valueOf(values[i]);
            if (target == value) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Shows a cancelable chooser with take-photo and gallery entries, both handled by
     * itemsOnClick. The dialog is kept in a field so that handler can dismiss it.
     */
    private void showSelectedPhotoDialog() {
        View v = LayoutInflater.from(ct).inflate(R.layout.layout_dialog_select_photo, null);
        v.findViewById(R.id.tv_takephoto).setOnClickListener(itemsOnClick);
        v.findViewById(R.id.tv_selectfromgallery).setOnClickListener(itemsOnClick);
        dialog = new Dialog(ct);
        dialog.setContentView(v);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Dismisses the chooser, then starts a 1:1 crop with own crop off, writing to a freshly
     * generated avatar file. Compression (size cap 150 * 150 = 22500, pixel cap 200) is enabled
     * before either pick starts, so takeSuccess receives a compressed path.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            if (dialog != null) {
                dialog.dismiss();
            }
            CropOptions options = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(false).create();
            TakePhoto takePhoto = getTakePhoto();
            //设置压缩参数
            CompressConfig compressConfig = new CompressConfig.Builder().setMaxSize(150 * 150).setMaxPixel(200).create();
            takePhoto.onEnableCompress(compressConfig, true);
            switch (v.getId()) {
                case R.id.tv_takephoto:  //拍照
                    takePhoto.onPickFromCaptureWithCrop(Uri.fromFile(PathUtils.generateAvatarFilePath(BaseApplication.getInstance())), options);
                    break;
                case R.id.tv_selectfromgallery:  //从相册选择
                    takePhoto.onPickFromGalleryWithCrop(Uri.fromFile(PathUtils.generateAvatarFilePath(BaseApplication.getInstance())), options);
                    break;
            }
        }
    };
    private Dialog dialog;
    private TakePhoto takePhoto;
    /**
     * Permission request parked by invoke() while the user answers, then handed back in
     * onRequestPermissionsResult.
     */
    private InvokeParam invokeParam;
    private CustomDatePicker mDatePicker;
    /**
     * Server path of the avatar. It is null until an upload succeeds or an edited baby's path is
     * loaded, and both save paths stop with a toast while it is null.
     */
    private String babyPath = null;
    /**
     * Index of the edited baby in MyBabysActivity's list, -1 when the extra is absent.
     */
    private int mPosition;

    /**
     * Created lazily once and wrapped by TakePhotoInvocationHandler with this activity as
     * InvokeListener, so TakePhoto calls pass through invoke() for permission checks.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    //选择图片的回调，然后进行图片的上传
    @Override
    public void takeSuccess(TResult result) {
        String originalPath = result.getImage().getOriginalPath();
        String compressPath = result.getImage().getCompressPath();
        LogUtils.i("takeSuccess：" + "originalPath = " + originalPath + ",compressPath = " + compressPath);
        // Only the compressed file is uploaded; the original path is just logged.
        File file = new File(compressPath);
        saveImg(file);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        LogUtils.i("takeFail:" + msg);
    }

    @Override
    public void takeCancel() {
        LogUtils.i(getResources().getString(R.string.msg_operation_canceled));
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {

        // Returns the library's verdict; on WAIT the call is stored so it can resume after the
        // system permission dialog.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());

        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }

        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Turns the grant result into a permission type and lets PermissionManager resume or drop
        // the call stored by invoke().
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);

        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwarded so the helper can finish capture, gallery and crop results and then call
        // takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);

    }

    //选择图片上传后的图片地址
    public void saveImg(File file) {
        // Shows the waiting indicator and posts the file to the upload endpoint; on success the
        // first returned path becomes babyPath and is shown in the avatar view.
        WaitingUtil.getInstance().show(ct);
        HttpLoader.getInstance(ct).postFile(BaseUtil.getUrL("api/FileApi/UploadFile"), file, 0, new ChildResponseCallback<LzyResponse<List<String>>>() {
            @Override
            public void onSucess(LzyResponse<List<String>> response) {
                WaitingUtil.getInstance().diss();
                BamToast.show("保存成功");
                // Only the first element of Data is used.
                babyPath = response.Data.get(0);
                XUtilsImageUtils.display(civWatchAvatar, response.Data.get(0), true);
            }

            @Override
            public void onError(MsgModel msg, BaseDataModel Data) {
                super.onError(msg, Data);
                BamToast.show(msg.message);
            }

            @Override
            public void onFilure(String ex) {
                WaitingUtil.getInstance().diss();
                BamToast.show(ex);
            }
        });
    }

    //修改或者创建宝宝信息接口
    private void creatBabt(SendBabyInfoModel baby_info) {
        // Posts the model as JSON to AddOrEditBaby, with babyId 0 in add mode and the loaded id in
        // edit mode. Success toasts the server message and closes; error and failure toast and
        // keep the page open.
        WaitingUtil.getInstance().show(ct);
        HttpLoader.getInstance(ct).post(BaseUtil.getUrL("api/PersonalCenterApi/AddOrEditBaby"), BaseUtil.getJsonBody(baby_info), new ChildResponseCallback<LzyResponse>() {
            @Override
            public void onSucess(LzyResponse response) {
                WaitingUtil.getInstance().diss();
                BamToast.show(response.Msg.message);
                finish();
            }

            @Override
            public void onError(MsgModel msg, BaseDataModel Data) {
                super.onError(msg, Data);
                BamToast.show(msg.message);
            }

            @Override
            public void onFilure(String ex) {
                WaitingUtil.getInstance().diss();
                BamToast.show(ex);
            }
        });
    }

    //删除宝宝
    public void delete(final int blId) {
        // Sends the id as the babyId query parameter of a GET; the page closes only when the
        // request succeeds.
        WaitingUtil.getInstance().show(ct);
        HttpLoader.getInstance(ct).get(BaseUtil.getUrL("api/PersonalCenterApi/DeleteBaby?babyId=" + blId), new ChildResponseCallback<LzyResponse>() {
            @Override
            public void onSucess(LzyResponse response) {
                WaitingUtil.getInstance().diss();
                BamToast.show(response.Msg.message);
                finish();
            }

            @Override
            public void onError(MsgModel msg, BaseDataModel Data) {
                super.onError(msg, Data);
                BamToast.show(msg.message);
            }

            @Override
            public void onFilure(String ex) {
                WaitingUtil.getInstance().diss();
                BamToast.show(ex);
            }
        });
    }

    /**
     * Limits the picker to dates from 2000-01-01 to now and first sets the label to today;
     * updateInfo runs afterwards and overwrites that label.
     */
    private void initDatePicker() {
        // 通过时间戳初始化日期，毫秒级别
        long beginTimestamp = DateFormatUtils.str2Long("2000-01-01", false);
        long endTimestamp = System.currentTimeMillis();
        tvBirthday.setText(DateFormatUtils.long2Str(endTimestamp, false));

        mDatePicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                tvBirthday.setText(DateFormatUtils.long2Str(timestamp, false));
            }
        }, beginTimestamp, endTimestamp);
        // 允许点击屏幕或物理返回键关闭
        mDatePicker.setCancelable(true);
        // 不显示时和分
        mDatePicker.setCanShowPreciseTime(false);
        // 不允许循环滚动
        mDatePicker.setScrollLoop(false);
        // 不允许滚动动画
        mDatePicker.setCanShowAnim(false);
    }

    /**
     * Add mode: no baby and position -1, with the user id travelling as the "id" extra that
     * initCreat reads into user_identity.
     */
    public static void startAddBabyActivity(Context context, int user_id) {
        startEditBabyActivity(context, null, user_id, -1);
    }

    /**
     * The "bean", "id" and "position" extras are read back in initCreat.
     */
    public static void startEditBabyActivity(Context context, GetBabyInfoModel babyInfoModel, int id, int position) {
        Intent intent = new Intent(context, NewBabyEditActivity.class);
        intent.putExtra("bean", babyInfoModel);
        intent.putExtra("id", id);
        intent.putExtra("position", position);
        Bundle bundle = new Bundle();
        bundle.putInt("posi", position);
        context.startActivity(intent);

    }

    @Override
    protected String setBarTitle() {
        return getString(R.string.baby_info);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_new_babys_edit;
    }

    @Override
    public void initCreat() {
        // Extras are read before initDatePicker and updateInfo, because updateInfo depends on
        // babyInfoModel and must override the label the picker setup writes.
        Intent intent = getIntent();
        babyInfoModel = (GetBabyInfoModel) ExtraUtil.getSerializableExtra(intent, "bean");
        user_identity = ExtraUtil.getIntExtra(intent, "id", -1);
        mPosition = ExtraUtil.getIntExtra(intent, "position", -1);
        initDatePicker();
        updateInfo();
    }

    /**
     * Add mode shows the add button and role row, hides delete, and defaults to today, boy and
     * mum. Edit mode hides both, shows delete and loads every field from babyInfoModel through the
     * same toggle methods the clicks use.
     */
    private void updateInfo() {
        if (babyInfoModel == null) {
            btnAddBabyInfo.setVisibility(View.VISIBLE);
            lin_rela.setVisibility(View.VISIBLE);
            tv_delete.setVisibility(View.GONE);
            tvBirthday.setText(DateTimeUtil.formatDate(new Date(), "yyyy-MM-dd"));
            ivWatchSexBoy.setSelected(true);
            iv_watch_sex_mama.setSelected(true);

        } else {
            btnAddBabyInfo.setVisibility(View.GONE);
            lin_rela.setVisibility(View.GONE);
            // The hidden role row keeps the user's own role (sex 0 is mum), which a save sends.
            if (Sp.getUserSex() == 0) {
                watchSexmama();
            } else {
                watchSexbaba();
            }
            tv_delete.setVisibility(View.VISIBLE);
            babyPath = babyInfoModel.getPath();
            XUtilsImageUtils.display(civWatchAvatar, babyInfoModel.getPath(), true);
            tvNickname.setText(babyInfoModel.getNikename());
            if (babyInfoModel.getSex() == 0) {
                watchSexGirl();
            } else {
                watchSexBoy();
            }
            tvBirthday.setText(babyInfoModel.getBirthday());
            // Weight label is the stored number plus "KG", so setHeightWeight can parse it back
            // for the comparison in judgeUpdate.
            tvWeight.setText(babyInfoModel.getWeight() + "KG");
            // Height is truncated to int before formatting, matching the int cast used in
            // judgeUpdate's comparison.
            tvHeight.setText(getString(R.string.height_format, (int) babyInfoModel.getHeight()));
        }
    }

    /**
     * Both the toolbar back button and the system back key go through judgeUpdate; with the add
     * button hidden in edit mode, this is how edits get saved.
     */
    @Override
    public void backClick(View v) {
        judgeUpdate();
    }

    @Override
    public void onBackPressed() {
        judgeUpdate();
    }

    /**
     * Add mode closes without saving. Edit mode repeats addBabyInfo's checks in the same order
     * and, if one fails, toasts and stays open.
     */
    private void judgeUpdate() {
        if (babyInfoModel == null) {
            finish();
        } else {
            String nickName = tvNickname.getText().toString().trim();
            String birthday = tvBirthday.getText().toString().trim();
            if (babyPath == null) {
                BamToast.show("请上传宝宝头像");
                return;
            }
            if (TextUtils.isEmpty(nickName)) {
                BamToast.show("宝宝昵称不能为空");
                return;
            }
            if (!(ivWatchSexBoy.isSelected() || ivWatchSexGirl.isSelected())) {
                BamToast.show("请选择宝宝的性别");
                return;
            }
            int sex = (ivWatchSexBoy.isSelected() ? 1 : 0);
            //获取宝妈或者宝爸的角色
            int userRole = iv_watch_sex_mama.isSelected() ? 0 : 1;
            SendBabyInfoModel sendBabyInfoModel = new SendBabyInfoModel();
            List<String> imagePath = new ArrayList<>();
            imagePath.add(babyPath);
            sendBabyInfoModel.setBabyId(babyInfoModel != null ? babyInfoModel.getBaby_id() : 0);
            sendBabyInfoModel.setNikename(nickName);
            sendBabyInfoModel.setSex(sex);
            sendBabyInfoModel.setUserRole(userRole);
            sendBabyInfoModel.setBirthday(birthday);
            sendBabyInfoModel.setImagePath(imagePath);
            sendBabyInfoModel.setUserId(getUserIds());
            setHeightWeight(sendBabyInfoModel);
            // Avatar path, nickname, sex, birthday, height and weight are compared. If all match,
            // the page closes without a request; any difference is saved to the server before closing.
            if (TextUtils.equals(babyPath, babyInfoModel.getPath()) && TextUtils.equals(sendBabyInfoModel.getNikename(), babyInfoModel.getNikename())
                    && sendBabyInfoModel.getSex() == babyInfoModel.getSex() && TextUtils.equals(sendBabyInfoModel.getBirthday(), babyInfoModel.getBirthday())
                    && sendBabyInfoModel.getHeight() == (int) babyInfoModel.getHeight() && sendBabyInfoModel.getWeight() == (float) babyInfoModel.getWeight()) {
                finish();
            } else {
                // creatBabt closes the page only when the save succeeds.
                creatBabt(sendBabyInfoModel);
            }
        }
    }

}
