/*
 * Asks the user to confirm handing the current box over to another user, then posts the transfer.
 * The constructor takes the target's display name, which only goes into the title, and the
 * target's id, which is sent. On confirm the dialog dismisses itself before the request. On
 * success the result is recorded in SPUtils and the host activity finishes. The context must be an
 * Activity, since it is cast both for the waiting indicator and to finish.
 */
package com.norritra.greenlightpi.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseDialog;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.blankj.utilcode.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class TransferTipsDialog extends BaseDialog {

    @BindView(R.id.tv_title)
    TextView tv_title;

    private Context context;
    private String name;
    /**
     * Id of the user who receives the box, sent as targetUserId.
     */
    private int tid;

    public TransferTipsDialog(@NonNull Context context, String name, int tid) {
        super(context);
        this.context = context;
        this.name = name;
        this.tid = tid;
    }

    @Override
    protected void initData() {
        tv_title.setText("确定把权限转移给" + name + "？");
    }

    @Override
    protected int getContentLayout() {
        return R.layout.dialog_tansfer_tips;
    }


    @OnClick({R.id.tv_cancel, R.id.tv_go})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            // The dialog is closed before the request starts, so the waiting indicator and the
            // toasts appear over the activity.
            case R.id.tv_go:
                dismiss();
                transferBox();
                break;
        }
    }

    /**
     * Posts a JSON body of boxId, userId and targetUserId. boxId is read from SPUtils storage and
     * userId comes from getUserIds(), so both must have been stored before this runs.
     */
    private void transferBox() {
        WaitingUtil.getInstance().show((Activity) context);
        Map<String, Object> raw = new HashMap<>();
        raw.put("boxId", SPUtils.getInstance().getInt("boxId"));
        raw.put("userId", getUserIds());
        raw.put("targetUserId", tid);
        HttpLoader.getInstance(context).post(BaseUtil.getUrL("api/BoxApi/TransferBox"), BaseUtil.getJsonBody(raw), new ChildResponseCallback<LzyResponse>() {
            @Override
            public void onSucess(LzyResponse response) {
                WaitingUtil.getInstance().diss();
                BamToast.show("转移成功!");
                // Stores a removeBoxId flag as true before finishing the host activity, so a
                // screen that reads SPUtils afterwards can act on the transfer.
                SPUtils.getInstance().put("removeBoxId", true);
                ((Activity) context).finish();
            }

            @Override
            public void onError(MsgModel msgModel, BaseDataModel errorDataModel) {
                super.onError(msgModel, errorDataModel);
                BamToast.show(msgModel.message);
            }

            @Override
            public void onFilure(String flag) {
                // On failure the generic transfer-failed toast is shown instead of the flag text,
                // and the activity stays open.
                WaitingUtil.getInstance().diss();
                BamToast.show("转移失败!");
            }
        });
    }
}
