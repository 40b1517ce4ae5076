/*
 * Scans a QR code through the zxing library's CaptureFragment, shown in a custom layout inside
 * this screen's container. The "phone" and "code" intent extras are kept until a scan finishes. A
 * decoded text is passed with them to NewMyFragment.newMyFragment.activtion, and a failed decode
 * shows a toast. The screen closes in either case.
 */
package com.norritra.greenlightpi.activity.newactive;

import android.graphics.Bitmap;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.fragment.newfragment.NewMyFragment;
import com.norritra.greenlightpi.utils.BamToast;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class ScaningActivity extends BaseActivity {
    private CaptureFragment captureFragment;
    private String code;
    private String phone;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_scaning;
    }

    @Override
    protected String setBarTitle() {
        return null;
    }

    @Override
    public void initCreat() {


        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");

        captureFragment = new CaptureFragment();

        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.container_scanning);


        // The callback is attached before the fragment is added to the container.
        captureFragment.setAnalyzeCallback(analyzeCallback);

        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    /**
     * This field is initialized with the instance, so it already exists when initCreat passes it
     * to the fragment.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            // Arguments go in the order phone, decoded text, code.
            NewMyFragment.newMyFragment.activtion(phone, result, code);
            finish();
        }

        @Override
        public void onAnalyzeFailed() {
            BamToast.show("二维码异常");
            finish();
        }
    };

}
