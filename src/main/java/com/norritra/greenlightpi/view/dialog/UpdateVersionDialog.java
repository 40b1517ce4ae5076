/*
 * Offers an app update: it shows the version's remarks and either closes the dialog or starts the
 * download. Either the dismiss text or the close icon closes it. The update button closes the
 * dialog and passes the host activity and the version's URL to MainActivity.downLoad.
 */
package com.norritra.greenlightpi.view.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.activity.MainActivity;
import com.norritra.greenlightpi.base.BaseDialog;
import com.norritra.greenlightpi.model.VersionModel;

public class UpdateVersionDialog extends BaseDialog {

    @BindView(R.id.tv_des)
    TextView tv_des;
    private VersionModel model;
    private Activity ct;

    public UpdateVersionDialog(Activity ct, VersionModel model) {
        super(ct);
        this.ct = ct;
        this.model = model;
    }

    @Override
    protected void initData() {
        tv_des.setText(model.getRemarks());
    }

    @Override
    protected int getContentLayout() {
        return R.layout.dialog_update_version;
    }

    @OnClick({R.id.tv_diss, R.id.tv_update, R.id.img_cancle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_diss:
            case R.id.img_cancle:
                dismiss();
                break;
            // The dialog is closed before the download starts, so any progress UI that downLoad
            // opens is not covered by it.
            case R.id.tv_update:
                dismiss();
                MainActivity.downLoad(ct, model.getUrl());
                break;
        }
    }
}
