/*
 * Records a baby's height and weight under today's date and posts them to the server. The caller
 * starts it with startActivityForResult, passing a baby id. After a successful save it returns
 * RESULT_OK and finishes, so the caller can reload its data. Input is checked for blanks and for
 * whole numbers before any request is sent.
 */
package com.norritra.greenlightpi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.AddGroupRecordModel;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.model.SendGroupRecordModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.ExtraUtil;
import com.norritra.greenlightpi.utils.StatusBarUtils;
import com.norritra.greenlightpi.utils.WaitingUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressWarnings("ALL")
public class AddGroupRecordActivity extends BaseActivity {

    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.edit_height)
    EditText edit_height;

    @BindView(R.id.edit_weight)
    EditText edit_weight;

    /**
     * Read from the "babyId" extra. It is 0 when the extra is missing, and that value is sent
     * unchanged.
     */
    private int babyId;

    /**
     * Writes the id under the same "babyId" key that initCreat reads. requestCode comes back to
     * the caller with the result.
     */
    public static void startActivityForResult(Activity activity,int babyId,int requestCode){
        Intent intent = new Intent(activity,AddGroupRecordActivity.class);
        intent.putExtra("babyId",babyId);
        activity.startActivityForResult(intent,requestCode);
    }


    @Override
    public void initCreat() {
        // The displayed date text is also the Time value sent on save, so the label's format is
        // the format the server receives.
        SimpleDateFormat dataformat = new SimpleDateFormat("yyyy年MM月dd日");
        Date nowDate = new Date(System.currentTimeMillis());
        tv_date.setText(dataformat.format(nowDate));

        babyId=ExtraUtil.getIntExtra(getIntent(),"babyId",0);
    }

    @Override
    protected String setBarTitle() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.transparencyBar(getActivity());
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_group_record;
    }

    @OnClick({R.id.tv_save})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_save) {
            //添加宝宝体格
            addRecord();
        }
    }

    private void addRecord() {
        // Blank or whitespace-only fields are rejected before the waiting dialog appears, so no
        // dismissal is needed here.
        if (edit_height.getText().toString().trim().equals("")){
            BamToast.show("请输入身高");
            return;
        }
        if (edit_weight.getText().toString().trim().equals("")){
            BamToast.show("请输入体重");
            return;
        }
        WaitingUtil.getInstance().show(ct);
        SendGroupRecordModel sendGroupRecordModel = new SendGroupRecordModel();
        sendGroupRecordModel.setId(0);
        // Integer.valueOf accepts only whole numbers. For example, "75.5" or "abc" throws
        // NumberFormatException. The handler then dismisses the dialog shown just above and stops
        // before any request is made.
        try {
            sendGroupRecordModel.setHeight(Integer.valueOf(edit_height.getText().toString().trim()));
            sendGroupRecordModel.setWeight(Integer.valueOf(edit_weight.getText().toString().trim()));
        } catch (NumberFormatException e) {
            WaitingUtil.getInstance().diss();
            BamToast.show("请输入身高和体重");
            return;
        }
        // The date is read back from the label rather than recomputed, so it matches exactly what
        // the user saw.
        sendGroupRecordModel.setTime(tv_date.getText().toString());
        sendGroupRecordModel.setBabyId(babyId);

        HttpLoader.getInstance(ct).post(BaseUtil.getUrL("api/PersonalCenterApi/AddBabyPhysiqueRecord"), BaseUtil.getJsonBody(sendGroupRecordModel), new ChildResponseCallback<LzyResponse<AddGroupRecordModel>>() {
            @Override
            public void onSucess(LzyResponse<AddGroupRecordModel> body) {
                //添加完重新刷新数据 然后提示给用户
                WaitingUtil.getInstance().diss();
                // Shows the server's message text rather than a fixed string.
                BamToast.show(body.Msg.message);
                // The result is set before finish so the caller's onActivityResult sees RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel baseDataModel) {
                super.onError(msgModel, baseDataModel);
                BamToast.show(msgModel.message);
            }

            @Override
            public void onFilure(String erroe) {
                WaitingUtil.getInstance().diss();
                BamToast.show(erroe);
            }
        });
    }
}
