package com.uuzuche.lib_zxing.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

/**
 * Stand-in for lib_zxing's CaptureFragment (com.uuzuche.lib_zxing, not served by any registry): a
 * fragment that scans one QR code with the back camera while it is resumed and reports it to its
 * AnalyzeCallback. The camera and zxing decoding are those of the BGA QRCode stand-in's ZXingView;
 * the layout set by CodeUtils.setFragmentArgs shows over the preview. No frame bitmap is kept, so
 * onAnalyzeSuccess gets null for it.
 */
public class CaptureFragment extends Fragment implements QRCodeView.Delegate {

    private ZXingView scanner;
    private CodeUtils.AnalyzeCallback analyzeCallback;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        scanner = new ZXingView(inflater.getContext(), null);
        scanner.setDelegate(this);
        root.addView(scanner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int layoutId = getArguments() == null ? -1 : getArguments().getInt(CodeUtils.LAYOUT_ID, -1);
        if (layoutId != -1) {
            inflater.inflate(layoutId, root, true);
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        scanner.startCamera();
        scanner.showScanRect();
        scanner.startSpot();
    }

    @Override
    public void onPause() {
        scanner.stopCamera();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        scanner.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        if (analyzeCallback != null) {
            analyzeCallback.onAnalyzeSuccess(null, result);
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        if (analyzeCallback != null) {
            analyzeCallback.onAnalyzeFailed();
        }
    }
}
