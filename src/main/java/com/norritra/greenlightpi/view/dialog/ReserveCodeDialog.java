/*
 * Shows a booking code both as text and as a 400 by 400 QR image that encodes the code after a
 * fixed prefix. The image is built once in initData, and a close icon dismisses the dialog.
 */
package com.norritra.greenlightpi.view.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseDialog;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class ReserveCodeDialog extends BaseDialog {

    @BindView(R.id.img_path)
    ImageView img_path;
    @BindView(R.id.tv_reserve_code)
    TextView tv_reserve_code;
    private String code;

    public ReserveCodeDialog(Context context, String code) {
        super(context);
        this.code = code;
    }

    @Override
    protected void initData() {
        // The QR image is made with no logo, which is the final null argument. A null code is
        // appended as the text "null" in both the image and the label.
        Bitmap mQrBitmap = CodeUtils.createImage("http://business.example/qr/#/:" + code, 400, 400, null);
        img_path.setImageBitmap(mQrBitmap);
        tv_reserve_code.setText("预约编号：" + String.valueOf(code));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.dialog_reserve_code;
    }

    @OnClick(R.id.img_cancle)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_cancle:
                dismiss();
                break;
        }

    }
}
