/*
 * Download progress dialog with public progress bar and text views, which the caller updates
 * directly; initData adds nothing.
 */
package com.norritra.greenlightpi.view.dialog;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseDialog;

public class DownloadDialog extends BaseDialog {
    /**
     * Public so the downloading code can set progress without going through this class.
     */
    @BindView(R.id.progress)
    public ProgressBar mProgress;
    @BindView(R.id.tv_progress)
    public TextView tv_progress;

    public DownloadDialog(Context context) {
        super(context);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.download_dialog;
    }

}
