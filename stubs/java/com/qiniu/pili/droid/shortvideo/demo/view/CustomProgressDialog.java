/* Stand-in for the PLDroidShortVideo demo's CustomProgressDialog (com.qiniu.pili.droid.shortvideo.demo.view): a cancelable
 * dialog with a 0-100 progress bar. */
package com.qiniu.pili.droid.shortvideo.demo.view;

import android.app.ProgressDialog;
import android.content.Context;

public class CustomProgressDialog extends ProgressDialog {

    public CustomProgressDialog(Context context) {
        super(context);
        setProgressStyle(STYLE_HORIZONTAL);
        setMax(100);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }
}
