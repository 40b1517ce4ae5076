/* Stand-in for ConvenientBanner 2.1.x's CBViewHolderCreator: names a page's layout and makes its holder. */
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {

    Holder createHolder(View itemView);

    int getLayoutId();
}
