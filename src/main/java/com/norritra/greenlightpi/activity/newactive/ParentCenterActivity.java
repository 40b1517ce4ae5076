/*
 * Parent settings screen that loads a box's allowed-use window and reminder interval from the
 * server, lets the parent edit both, and posts each change back. initCreat reads boxId from
 * SPUtils and calls getBoxTime, which fills the start and end labels, stores their hour and minute
 * wheel indices and sets the switch. getBoxTime then chains getBoxTimeRemind to show the reminder
 * minutes. Toggling the switch or confirming a wheel dialog calls setBoxUseTime, which sends the
 * label texts and switch state; isFirst keeps the state applied from the server from being posted
 * straight back. setBoxTimeRemind and showDiyRemind are public, and the current instance is
 * exposed in the static parentCenterActivity field.
 */
package com.norritra.greenlightpi.activity.newactive;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.GetBoxTimeRemindModel;
import com.norritra.greenlightpi.model.GetBoxUseTimeModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.norritra.greenlightpi.view.pop.PopChoiseRemind;
import com.norritra.greenlightpi.view.wheelview.WheelView;
import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ParentCenterActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_parent_center;
    }

    @Override
    protected String setBarTitle() {
        return "家长中心";
    }

    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.switch_button)
    SwitchCompat switch_button;
    @BindView(R.id.rel_start)
    RelativeLayout rel_start;
    @BindView(R.id.rel_end)
    RelativeLayout rel_end;

    @BindView(R.id.tv_remind)
    TextView tv_remind;

    /**
     * Hour and minute wheel indices for the start and end times. The wheel items are "00", "01"
     * and so on, so each index equals the number shown: "08:30" from the server gives startTime1 =
     * 8 and startTime2 = 30. An empty time from the server gives 0 and 0.
     */
    private int startTime1, startTime2, endTime1, endTime2;
    /**
     * Box whose settings are read and written. It is read once from SPUtils key "boxId" in
     * initCreat and sent with every request.
     */
    private int boxId;

    //是否是第一次进入通知修改后台数据
    private boolean isFirst;
    /**
     * Assigned in initCreat to the instance that last ran it. Because it is public and static, it
     * can be read without holding a reference to the activity.
     */
    public static ParentCenterActivity parentCenterActivity;

    @Override
    public void initCreat() {
        isFirst = true;
        parentCenterActivity = this;
        // The listener is attached right after the request starts. If the response comes after
        // that and its setChecked changes the switch, the listener sees isFirst still true and
        // skips the upload.
        boxId = SPUtils.getInstance().getInt("boxId");
        getBoxTime();

        switch_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {

                // The start and end rows are shown only while the switch is on, so the times can
                // be edited only while the limit is enabled.
                if (isCheck) {
                    rel_start.setVisibility(View.VISIBLE);
                    rel_end.setVisibility(View.VISIBLE);
                } else {
                    rel_start.setVisibility(View.GONE);
                    rel_end.setVisibility(View.GONE);
                }

                // A change event from the state that getBoxTime applies skips the upload, so it is
                // not posted straight back. Every later toggle posts the current times and switch
                // state.
                if (!isFirst) {
                    setBoxUseTime();
                }
                isFirst = false;
            }
        });

    }

    @OnClick({R.id.rel_start, R.id.rel_end, R.id.rel_remind})
    public void onClick(View view) {
        // The start row edits the start time (flag 0) and the end row the end time (flag 1). The
        // remind row opens PopChoiseRemind.
        switch (view.getId()) {
            case R.id.rel_remind://提醒
                 new PopChoiseRemind(ct).showPopupWindow();
                break;
            case R.id.rel_start:
                showWheelViewAlertDialog(0);
                break;
            case R.id.rel_end:
                showWheelViewAlertDialog(1);
                break;
        }

    }

    /**
     * 获取孩子时间
     */
    private void getBoxTime() {
        // The waiting indicator shown here stays up across getBoxTimeRemind, whose onSucess or
        // onFilure dismisses it; this method's own onSucess does not dismiss it.
        WaitingUtil.getInstance().show(ct);
        HttpLoader.getInstance(ct).get(BaseUtil.getUrL("api/BoxApi/GetBoxUseTime") + "?boxId=" + boxId, new ChildResponseCallback<LzyResponse<GetBoxUseTimeModel>>() {

            @Override
            public void onSucess(LzyResponse<GetBoxUseTimeModel> response) {

                // The labels take the server strings as they are. setBoxUseTime later sends these
                // labels, so an unchanged time is posted back in the same text.
                tv_start_time.setText(response.Data.getStartTime());
                tv_end_time.setText(response.Data.getEndTime());

                if (response.Data.getStartTime().equals("")) {
                    startTime1 = 0;
                    startTime2 = 0;
                } else {
                    // Splits "HH:mm" into hour and minute indices. For example, "21:05" gives
                    // {"21","05"}, so startTime1 = 21 and startTime2 = 5.
                    String[] split = response.Data.getStartTime().split(":");
                    startTime1 = Integer.valueOf(split[0]);
                    startTime2 = Integer.valueOf(split[1]);
                }

                if (response.Data.getEndTime().equals("")) {
                    endTime1 = 0;
                    endTime2 = 0;
                } else {
                    String[] split1 = response.Data.getEndTime().split(":");
                    endTime1 = Integer.valueOf(split1[0]);
                    endTime2 = Integer.valueOf(split1[1]);
                }

                // Any nonzero isUse checks the switch. If this changes the switch, the listener
                // runs with isFirst still true, updates row visibility and skips the upload.
                switch_button.setChecked(!(response.Data.getIsUse() == 0));
                // The flag is cleared here as well. When isUse is 0 and the switch is already off,
                // setChecked fires no change event, so the listener never clears it.
                isFirst = false;

                // Row visibility is also set directly, which covers the case where setChecked
                // fired no change event.
                if (response.Data.getIsUse() == 1) {
                    rel_start.setVisibility(View.VISIBLE);
                    rel_end.setVisibility(View.VISIBLE);
                } else {
                    rel_start.setVisibility(View.GONE);
                    rel_end.setVisibility(View.GONE);
                }
                // The reminder is fetched only after the use times load successfully. On an error
                // or failure above, the reminder label is not filled.
                getBoxTimeRemind();
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel baseDataModel) {
                super.onError(msgModel, baseDataModel);
                // No state was applied, so the user's first toggle is uploaded.
                isFirst = false;
                BamToast.show(msgModel.message);
            }

            @Override
            public void onFilure(String message) {
                isFirst = false;
                WaitingUtil.getInstance().diss();
                BamToast.show(message);
            }
        });
    }

    /**
     * 获取划完设置的时间后更新后台数据
     */
    private void setBoxUseTime() {
        WaitingUtil.getInstance().show(ct);
        // The server receives the label texts, not the stored indices. Callers must update the
        // labels before calling, as the wheel dialog's OK handler does.
        Map<String, Object> params = new HashMap<>();
        params.put("boxId", boxId);
        params.put("startTime", tv_start_time.getText().toString());
        params.put("endTime", tv_end_time.getText().toString());
        params.put("isUse", switch_button.isChecked() ? 1 : 0);

        HttpLoader.getInstance(ct).post(BaseUtil.getUrL("api/BoxApi/SetBoxUseTime"), BaseUtil.getJsonBody(params), new ChildResponseCallback<LzyResponse>() {
            @Override
            public void onSucess(LzyResponse response) {
                WaitingUtil.getInstance().diss();
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel baseDataModel) {
                super.onError(msgModel, baseDataModel);
                BamToast.show(msgModel.message);
            }

            @Override
            public void onFilure(String msg) {
                WaitingUtil.getInstance().diss();
                BamToast.show(msg);
            }
        });

    }

    /**
     * 获取通知时间设置
     */
    private void getBoxTimeRemind() {
        HttpLoader.getInstance(ct).get(BaseUtil.getUrL("api/BoxApi/GetBoxTimeRemind") + "?boxId=" + boxId, new ChildResponseCallback<LzyResponse<GetBoxTimeRemindModel>>() {
            @Override
            public void onSucess(LzyResponse<GetBoxTimeRemindModel> response) {
                WaitingUtil.getInstance().diss();
                // An isUseCustom of 1 shows the custom minutes, and any other value shows the
                // default minutes. For example, customTime 15 shows "15分钟".
                if (response.Data.getIsUseCustom() == 1) {
                    tv_remind.setText(response.Data.getCustomTime() + "分钟");
                } else {
                    tv_remind.setText(response.Data.getDefaultTime() + "分钟");
                }
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel baseDataModel) {
                super.onError(msgModel, baseDataModel);
                BamToast.show(msgModel.message);
            }

            @Override
            public void onFilure(String message) {
                WaitingUtil.getInstance().diss();
                BamToast.show(message);
            }
        });
    }

    /**
     * 接口设置时间通知
     */

   public void setBoxTimeRemind(boolean customOrDefault, final int time) {
        // The label changes only after the request succeeds.

        WaitingUtil.getInstance().show(ct);
        Map<String, Object> params = new HashMap<>();
        params.put("boxId", boxId);
        // true sends the time under customTime and false under defaultTime, with isUseCustom set
        // to match. For example, (true, 15) posts {boxId, customTime: 15, isUseCustom: 1}.
        if (customOrDefault) {
            params.put("customTime", time);
        } else {
            params.put("defaultTime", time);
        }
        params.put("isUseCustom", customOrDefault ? 1 : 0);

        HttpLoader.getInstance(ct).post(BaseUtil.getUrL("api/BoxApi/SetBoxTimeRemind"), BaseUtil.getJsonBody(params), new ChildResponseCallback<LzyResponse>() {
            @Override
            public void onSucess(LzyResponse response) {
                WaitingUtil.getInstance().diss();
                tv_remind.setText(time + "分钟");
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel baseDataModel) {
                super.onError(msgModel, baseDataModel);
                BamToast.show(msgModel.message);
            }

            @Override
            public void onFilure(String msg) {
                WaitingUtil.getInstance().diss();
                BamToast.show(msg);
            }
        });
    }

    /**
     * 孩子可用时间设置
     * (startTime1只用于Picker)
     *
     * @param flag 起始截至时间标志位 0：起始时间 1：截至时间
     */
    private void showWheelViewAlertDialog(final int flag) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");

        final View view = LayoutInflater.from(ParentCenterActivity.this).inflate(R.layout.layout_dialog_wheelview, null);

        final WheelView wheelview = (WheelView) view.findViewById(R.id.wheelview);
        final WheelView wheelview1 = (WheelView) view.findViewById(R.id.wheelview1);
        wheelview.setVisibility(View.VISIBLE);
        wheelview1.setVisibility(View.VISIBLE);


        // flag picks which stored indices preselect the wheels: the start indices for 0, the end
        // indices for 1. The left wheel holds hours and the right wheel minutes.
        wheelview.setItems(getNumbers(), flag == 0 ? startTime1 : endTime1);
        wheelview1.setItems(getNumbers1(), flag == 0 ? startTime2 : endTime2);

        builder.setView(view);

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Joins the shown items into the same form getBoxTime splits. For example, "08"
                // and "05" give "08:05".
                String timerStr = wheelview.getSelectedItem() + ":" + wheelview1.getSelectedItem();
                if (flag == 0) {
                    // The positions are stored so that reopening the dialog starts at the chosen
                    // values.
                    startTime1 = wheelview.getSelectedPosition();
                    startTime2 = wheelview1.getSelectedPosition();
                    tv_start_time.setText(timerStr);
                } else {
                    endTime1 = wheelview.getSelectedPosition();
                    endTime2 = wheelview1.getSelectedPosition();
                    tv_end_time.setText(timerStr);
                }
                // Every confirmed pick is uploaded at once. Cancel has a null listener, so it only
                // closes the dialog and changes nothing.
                setBoxUseTime();
            }
        });

        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }


    private ArrayList getNumbers() {
        // Items run from "00" to "24", 25 in all. Each item's position equals its number, which
        // the index fields rely on.
        ArrayList numbers = new ArrayList();
        for (int i = 0; i < 25; i++)
            numbers.add("" + String.format("%02d", i));//补位
        return numbers;
    }

    private ArrayList getNumbers1() {
        // Minute items run from "00" to "60", 61 in all. As with hours, each position equals its
        // number.
        ArrayList numbers = new ArrayList();
        for (int i = 0; i < 61; i++)
            numbers.add("" + String.format("%02d", i));//补位
        return numbers;
    }


    /**
     * 自定义提醒时间
     */

    public void showDiyRemind() {


        View nickView = LayoutInflater.from(this).inflate(R.layout.edibox_lay, null);
        final EditText nickNameEt = (EditText) nickView.findViewById(R.id.edit_nickName);
        // Only digits can be typed, but an empty field or a number too large for int still fails
        // to parse; the catch below handles that.
        nickNameEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        nickNameEt.setLines(1);
        new AlertDialog.Builder(this).setTitle("单位：分钟").setMessage("请输入提醒时间").setView(nickView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        int nickName;
                        try {
                            nickName = Integer.valueOf(nickNameEt.getText().toString());
                        } catch (NumberFormatException e) {
                            // empty or out-of-range input counts as not set
                            nickName = 0;
                        }
                        // Zero and parse failures are rejected with a toast. Any positive value,
                        // such as "30", is posted as a custom reminder of 30 minutes.
                        if (nickName<=0) {
                            BamToast.show("设置时间不可为0");
                        } else {

                            setBoxTimeRemind(true, nickName);

                        }
                    }
                }).setNegativeButton("取消", null).create().show();
    }
}
