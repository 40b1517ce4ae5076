/*
 * Screen for entering or editing one baby's profile: avatar, nickname, sex, birthday, height and
 * weight. The launch helpers pass an optional existing GetBabyInfoModel plus an id and a list
 * position. initCreat reads these back, and updateInfo fills the views, with a null model meaning
 * a new entry. Each row opens a dialog (text entry, DatePicker, WheelView or photo source) whose
 * OK handler writes only to the matching TextView, so the views hold the form state until
 * addBabyInfo parses them. The avatar goes through TakePhoto to be captured or picked and cropped,
 * then saveImg uploads it and keeps the returned path in babyPath. On submit, an id of -1 posts
 * the data through creatBabt, while any other id changes MyBabysActivity's babyList in memory and
 * closes the screen.
 */
package com.norritra.greenlightpi.activity;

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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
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
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.norritra.greenlightpi.utils.XUtilsImageUtils;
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

public class BabyEditActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.iv_watch_sex_girl)
    ImageView ivWatchSexGirl;
    @BindView(R.id.iv_watch_sex_boy)
    ImageView ivWatchSexBoy;
    @BindView(R.id.civ_watch_avatar)
    ImageView civWatchAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;

    @BindView(R.id.btn_add_baby_info)
    Button btnAddBabyInfo;

    /**
     * Null when opened through startAddBabyActivity. It decides the button label in updateInfo and
     * whether setBabyId gets the existing id or 0.
     */
    private GetBabyInfoModel babyInfoModel;
    /**
     * Kept so that itemsOnClick can dismiss the photo-source dialog before starting a capture or
     * gallery pick.
     */
    private Dialog dialog;
    /**
     * Index into MyBabysActivity's babyList of the entry being edited; -1 when adding.
     */
    private int mPosition;

    /**
     * 图片路径
     */
    private String babyPath = null;

    /**
     * Add mode passes no model and position -1, so updateInfo sees a null model and shows blank
     * fields with today's date.
     */
    public static void startAddBabyActivity(Context context, int ids) {
        startEditBabyActivity(context, null, ids, -1);
    }

    /**
     * The model travels as a Serializable extra under "bean", which is how initCreat reads it
     * back; id and position go in as ints.
     */
    public static void startEditBabyActivity(Context context, GetBabyInfoModel babyInfoModel, int id, int posi) {
        Intent intent = new Intent(context, BabyEditActivity.class);
        intent.putExtra("bean", babyInfoModel);
        intent.putExtra("id", id);
        intent.putExtra("position", posi);
        Bundle bundle = new Bundle();
        bundle.putInt("posi", posi);
        context.startActivity(intent);
    }

    @Override
    protected String setBarTitle() {
        return getString(R.string.baby_info);
    }

    @Override
    public void initCreat() {

        Intent intent = getIntent();
        babyInfoModel = (GetBabyInfoModel) ExtraUtil.getSerializableExtra(intent, "bean");
        // user_identity later decides in addBabyInfo between a server call (-1) and editing the
        // shared list. Both ints default to -1 when the extra is missing.
        user_identity = ExtraUtil.getIntExtra(intent, "id", -1);
        mPosition = ExtraUtil.getIntExtra(intent, "position", -1);


        // Must run after the extras are read, because it branches on babyInfoModel.
        updateInfo();
    }


    /**
     * 更新信息
     */
    private void updateInfo() {
        // For a new entry only the button text and today's date are set, in the same yyyy.MM.dd
        // form that birthday() writes.
        if (babyInfoModel == null) {
            btnAddBabyInfo.setText("添加");
            tvBirthday.setText(DateTimeUtil.formatDate(new Date(), "yyyy.MM.dd"));
        } else {
            btnAddBabyInfo.setText("完成");
            // Seeding babyPath from the model lets an edit be submitted without uploading a new
            // avatar, since addBabyInfo rejects a null path.
            babyPath = babyInfoModel.getPath();
            XUtilsImageUtils.display(civWatchAvatar, babyInfoModel.getPath(), true);
            tvNickname.setText(babyInfoModel.getNikename());
            // Sex 0 selects girl and any other value selects boy; addBabyInfo maps back as boy 1,
            // girl 0.
            if (babyInfoModel.getSex() == 0) {
                watchSexGirl();
            } else {
                watchSexBoy();
            }
            tvBirthday.setText(babyInfoModel.getBirthday());
            // addBabyInfo later strips "KG" from the weight text and "CM" from the height text
            // before parsing, so what is shown here is read back on submit.
            tvWeight.setText(babyInfoModel.getWeight() + "KG");
            tvHeight.setText(getString(R.string.height_format, (int) babyInfoModel.getHeight()));
        }
    }

    @OnClick(R.id.btn_add_baby_info)
    void addBabyInfo() {
        // The form is read back from the views rather than kept in fields, so whatever the dialogs
        // last wrote is what gets sent.
        String nickname = tvNickname.getText().toString().trim();
        String birthday = tvBirthday.getText().toString().trim();
        String h = tvHeight.getText().toString().trim();
        String w = tvWeight.getText().toString().trim();

        // Checks run in order (avatar, nickname, sex) and stop at the first missing item with a
        // single toast.
        if (babyPath == null) {
            BamToast.show("请上传宝宝头像");
            return;
        }

        if (TextUtils.isEmpty(nickname)) {
            BamToast.show("宝宝昵称不能为空");
            return;
        }


        if (!ivWatchSexBoy.isSelected() && !ivWatchSexGirl.isSelected()) {
            BamToast.show("请选择宝宝的性别");
            return;
        }

        // Boy maps to 1 and girl to 0, matching the sex test in updateInfo.
        int sex = ivWatchSexBoy.isSelected() ? 1 : 0;
        int height = 0;

        if (!TextUtils.isEmpty(h)) {
            // Only "CM" is removed, so the rest of the height text must be digits or
            // Integer.valueOf throws NumberFormatException. An empty text keeps height at 0.
            height = Integer.valueOf(h.replace("CM", ""));
        }

        float weight = 0;
        if (!TextUtils.isEmpty(w)) {
            // Example: "5.3KG" becomes 5.3f once "KG" is removed; an empty text leaves weight at
            // 0.
            weight = Float.valueOf(w.replace("KG", ""));
        }


        SendBabyInfoModel model = new SendBabyInfoModel();
        List<String> paths = new ArrayList<>();
        paths.add(babyPath);

        // A new entry sends 0 as baby id; an edit sends the existing baby_id.
        model.setBabyId(babyInfoModel!=null ? babyInfoModel.getBaby_id() : 0);
        model.setNikename(nickname);
        model.setSex(sex);
        model.setBirthday(birthday);
        model.setWeight(weight);
        model.setHeight(height);
        model.setImagePath(paths);

        model.setUserId(getUserIds());
        // -1 (no id extra, or the caller passed -1) sends the model to the server. Any other value
        // only changes MyBabysActivity.myBabysActivity.babyList in memory and then closes.
        if(user_identity == -1){
            creatBabt(model);
        }else{
            if (MyBabysActivity.myBabysActivity.babyList.size() == 0) {
                MyBabysActivity.myBabysActivity.babyList.add(model);
            } else {
                // When the list is not empty and isAdd is false, the entry at mPosition is removed
                // and the new model appended, so the edited entry moves to the end of the list.
                if (!MyBabysActivity.myBabysActivity.isAdd) {
                    MyBabysActivity.myBabysActivity.babyList.remove(mPosition);
                    MyBabysActivity.myBabysActivity.babyList.add(model);
                } else {
                    MyBabysActivity.myBabysActivity.babyList.add(model);
                }
            }
            finish();
        }

    }


    /**
     * 选择头像
     */
    @OnClick(R.id.rl_avatar)
    void watchAvatar() {
        showSelectedPhotoDialog();
    }


    /**
     * 性别-男
     */
    @OnClick(R.id.lin_boy)
    void watchSexBoy() {
        // The two sex icons work as a radio pair through their selected state, which addBabyInfo
        // reads. updateInfo also calls these handlers directly to preselect the stored sex.
        if (!ivWatchSexBoy.isSelected()) {
            ivWatchSexBoy.setSelected(true);
            ivWatchSexGirl.setSelected(false);
        }
    }

    /**
     * 性别-女
     */
    @OnClick(R.id.lin_girl)
    void watchSexGirl() {
        // Same pairing as watchSexBoy: selecting girl always clears boy, so at most one icon is
        // selected.
        if (!ivWatchSexGirl.isSelected()) {
            ivWatchSexBoy.setSelected(false);
            ivWatchSexGirl.setSelected(true);
        }
    }


    /**
     * 更新宝宝昵称
     */
    @OnClick(R.id.rl_nickname)
    void watchNickname() {
        String old = tvNickname.getText().toString();

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.update_nickname);

        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_update_nickname, null);
        final EditText etNickname = view.findViewById(R.id.et_new_value);
        // Prefills the current nickname and puts the cursor at its end.
        etNickname.setText(old);
        etNickname.setSelection(old.length());

        builder.setView(view);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                String nickName = etNickname.getText().toString().trim();
                // An empty or blank entry shows a toast and keeps the old nickname. The dialog
                // still closes, as AlertDialog's buttons dismiss it.
                if (TextUtils.isEmpty(nickName)) {
                    BamToast.show(R.string.nickname_cannot_null);
                } else {
                    tvNickname.setText(nickName);
                }

            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }


    /**
     * 选择宝宝出生年月日
     */
    @OnClick(R.id.rl_birthday)
    void birthday() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final DatePicker datePicker = new DatePicker(this);
        //设置DatePicker的最大值  设置为当前时间
        datePicker.setMaxDate(System.currentTimeMillis());
        builder.setView(datePicker);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                String year = String.valueOf(datePicker.getYear());
                // DatePicker months start at 0, so 1 is added before formatting.
                String month = DateTimeUtil.addZero(datePicker.getMonth() + 1);
                String day = DateTimeUtil.addZero(datePicker.getDayOfMonth());
                LogUtils.i(year + "年" + month + "月" + day + "日");
                // Written in the dotted form also used for today's date in updateInfo; addBabyInfo
                // sends this text unchanged as the birthday.
                tvBirthday.setText(year + "." + month + "." + day);
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    /**
     * Builds a wheel picker chosen by tag: "weight" shows two wheels, whole kilos from getNumbers
     * and tenths from getNumbers1, while any other tag shows one wheel from getNumbersH. Both
     * wheels start at item 0. On OK the tag picks which TextView is written.
     */
    private void showWheelViewAlertDialog(int titleId, final
    String[] values, int curIndex, final String tag) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(titleId);

        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_wheelview, null);
        final WheelView wheelView = view.findViewById(R.id.wheelview);
        final WheelView wheelView1 = view.findViewById(R.id.wheelview1);

        if (tag.equals("weight")) {
            wheelView1.setVisibility(View.VISIBLE);
            wheelView1.setItems(getNumbers1(), 0);

            wheelView.setVisibility(View.VISIBLE);
            wheelView.setItems(getNumbers(), 0);
        } else {
            wheelView.setVisibility(View.VISIBLE);
            wheelView.setItems(getNumbersH(), 0);
        }

        builder.setView(view);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (tag) {
                    case "height":
                        // The wheel position indexes heights directly. heights[i] holds i+1, so
                        // position 0 (item "1") gives "1", which is parsed and formatted with
                        // height_format.
                        String height = heights[wheelView.getSelectedPosition()];
                        tvHeight.setText(getString(R.string.height_format, Integer.parseInt
                                (height)));
                        break;
                    case "weight":
                        // Example: whole wheel at position 4 shows "5", and weights[4 + 1] is also
                        // "5". With ".3KG" on the second wheel the text becomes "5.3KG". The +1 is
                        // there because weights starts at "0" while getNumbers starts at "1".
                        String weightStr = weights[wheelView.getSelectedPosition() + 1] + wheelView1.getSelectedItem();
                        tvWeight.setText(weightStr);
                        break;
                    default:
                        break;
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }


    /**
     * Whole kilos "1" to "9" for the weight wheel.
     */
    private ArrayList getNumbers() {
        ArrayList numbers = new ArrayList();
        for (int j = 1; j < 10; j++) {
            numbers.add("" + j);
        }

        return numbers;
    }

    /**
     * Tenths ".1KG" to ".9KG". Each item carries the KG suffix, so the joined weight text already
     * ends in KG for addBabyInfo.
     */
    private ArrayList getNumbers1() {
        ArrayList numbers = new ArrayList();
        for (int j = 1; j < 10; j++) {
            numbers.add("." + j + "KG");
        }

        return numbers;
    }

    /**
     * Heights "1" to "79" for the height wheel.
     */
    private ArrayList getNumbersH() {
        ArrayList numbers = new ArrayList();
        for (int j = 1; j < 80; j++) {
            numbers.add("" + j);
        }

        return numbers;
    }


    /**
     * 初始化身高
     */
    private static String[] heights = new String[80];

    static {
        // heights[i] is i+1, giving "1" to "80".
        for (int i = 0; i < heights.length; i++) {
            int height = i + 1;
            heights[i] = "" + height;
        }
    }

    /**
     * 选择宝宝的身高
     */
    @OnClick(R.id.rl_height)
    void height() {
        // "1" sits at index 0, so index is 0 here.
        int index = getIndex(1, heights);
        showWheelViewAlertDialog(R.string.select_height, heights, index, "height");
    }


    private static String[] weights = new String[10];
    private static String[] weights1 = new String[10];

    static {
        // Both arrays hold "0" to "9", so weights[n] equals n.
        for (int i = 0; i < weights.length; i++) {
            int weight = i;
            weights[i] = "" + weight;
        }
        for (int j = 0; j < weights1.length; j++) {
            int weight1 = j;
            weights1[j] = "" + weight1;
        }
    }

    /**
     * 选择宝宝的体重
     */
    @OnClick(R.id.rl_weight)
    void weight() {
        // 10 is not among "0" to "9", so getIndex falls back to 0.
        int index = getIndex(10, weights);
        showWheelViewAlertDialog(R.string.select_weight, weights, index, "weight");
    }


    /**
     * Linear search that parses each entry as an int and returns the first index equal to value.
     * It returns 0 when nothing matches, so 0 means both the first entry and not found.
     */
    private int getIndex(int value, String[] values) {
        for (int i = 0; i < values.length; i++) {
            if (value == Integer.valueOf(values[i])) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Offers camera or gallery. Both items share itemsOnClick, which closes this dialog. Being
     * cancelable lets the back key dismiss it without choosing.
     */
    private void showSelectedPhotoDialog() {
        View view = LayoutInflater.from(ct).inflate(R.layout.layout_dialog_select_photo, null);
        view.findViewById(R.id.tv_takephoto).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.tv_selectfromgallery).setOnClickListener(itemsOnClick);
        dialog = new Dialog(ct);
        dialog.setContentView(view);
        // A transparent window background lets only the inflated layout's own background show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(true);
        dialog.show();
    }

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {


            if (dialog != null) {
                dialog.dismiss();
            }
            // Both sources crop to a 1:1 aspect and compress with a max size of 150 * 150 = 22500
            // and a max pixel of 200. The result comes back through takeSuccess.
            CropOptions cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(false).create();
            TakePhoto takePhoto = getTakePhoto();
            CompressConfig compressConfig = new CompressConfig.Builder().setMaxSize(150 * 150).setMaxPixel(200).create();
            takePhoto.onEnableCompress(compressConfig, true);
            switch (v.getId()) {
                case R.id.tv_takephoto:
                    // The cropped image is written to the file given by
                    // PathUtils.generateAvatarFilePath.
                    takePhoto.onPickFromCaptureWithCrop(Uri.fromFile(PathUtils.generateAvatarFilePath(BaseApplication.getInstance())),
                            cropOptions);
                    break;
                case R.id.tv_selectfromgallery:
                    takePhoto.onPickFromGalleryWithCrop(Uri.fromFile(PathUtils.generateAvatarFilePath(BaseApplication.getInstance())),
                            cropOptions);
                    break;
            }
        }
    };

    //用来判断是添加还是修改宝宝信息
    private int user_identity;
    /**
     * Created lazily by getTakePhoto and then reused, so onActivityResult reaches the same
     * instance that started the capture.
     */
    private TakePhoto takePhoto;
    /**
     * Set only when invoke reports WAIT, then handed to PermissionManager in
     * onRequestPermissionsResult so the pending call can resume.
     */
    private InvokeParam invokeParam;

    /**
     * 获取TakePhoto实例
     */
    public TakePhoto getTakePhoto() {

        if (takePhoto == null) {
            // Wrapping TakePhotoImpl in TakePhotoInvocationHandler routes its calls through
            // invoke() for a permission check first. This activity is both the result listener and
            // the invoke listener.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }

        return takePhoto;
    }


    @Override
    public void takeSuccess(TResult result) {
        // Only the compressed path is uploaded; the original path is just logged.
        String originalPath = result.getImage().getOriginalPath();
        String compressPath = result.getImage().getCompressPath();
        LogUtils.i("takeSuccess：originalPath = " + originalPath + ",compressPath = " + compressPath);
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
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // WAIT means a runtime permission request is in flight, so the call is stored to be
        // resumed once the user answers.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // TakePhoto needs the camera, gallery and crop results forwarded here to finish and call
        // takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_babys_edit;
    }

    /**
     * 选择头像图片之后保存头像图片
     */
    public void saveImg(File file) {
        // Every callback below hides the waiting indicator again, whether the upload succeeds,
        // errors or fails.
        WaitingUtil.getInstance().show(ct);
        String url = BaseUtil.getUrL("api/FileApi/UploadFile");

        HttpLoader.getInstance(ct).postFile(url, file, 0, new ChildResponseCallback<LzyResponse<List<String>>>() {
            @Override
            public void onSucess(LzyResponse<List<String>> response) {
                WaitingUtil.getInstance().diss();
                BamToast.show("保存成功");

                // Data must hold at least one entry. Its first item becomes babyPath, which is
                // what addBabyInfo later sends, and it is also shown as the avatar.
                babyPath = response.Data.get(0);

                XUtilsImageUtils.display(civWatchAvatar, response.Data.get(0), true);


            }

            @Override
            public void onError(MsgModel Msg, BaseDataModel BaseData) {
                super.onError(Msg, BaseData);
                WaitingUtil.getInstance().diss();

                BamToast.show(Msg.message);
            }

            @Override
            public void onFilure(String errorMsg) {
                WaitingUtil.getInstance().diss();
                BamToast.show(errorMsg);
            }
        });
    }


    /**
     * 添加宝宝信息
     */
    private void creatBabt(SendBabyInfoModel model) {


        // Posts the model as JSON to AddOrEditBaby. The screen closes only on success, so after an
        // error or failure the form stays filled for another try.
        WaitingUtil.getInstance().show(ct);
        String url = BaseUtil.getUrL("api/PersonalCenterApi/AddOrEditBaby");
        HttpLoader.getInstance(ct).post(url, BaseUtil.getJsonBody(model), new ChildResponseCallback<LzyResponse>() {
            @Override
            public void onSucess(LzyResponse response) {

                WaitingUtil.getInstance().diss();

                BamToast.show(response.Msg.message);

                finish();

            }

            @Override
            public void onError(MsgModel Msg, BaseDataModel BaseData) {
                super.onError(Msg, BaseData);
                WaitingUtil.getInstance().diss();
                BamToast.show(Msg.message);
            }

            @Override
            public void onFilure(String errorMsg) {
                WaitingUtil.getInstance().diss();
                BamToast.show(errorMsg);
            }
        });
    }
}
