/* Stand-in for PLDroidShortVideo's PLImageView: an image laid over the edited video. */
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.widget.ImageView;

public class PLImageView extends ImageView {

    public PLImageView(Context context) {
        super(context);
    }
}
