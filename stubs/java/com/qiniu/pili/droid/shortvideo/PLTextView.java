/* Stand-in for PLDroidShortVideo's PLTextView: a text laid over the edited video. */
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.widget.TextView;

public class PLTextView extends TextView {

    public PLTextView(Context context) {
        super(context);
    }
}
