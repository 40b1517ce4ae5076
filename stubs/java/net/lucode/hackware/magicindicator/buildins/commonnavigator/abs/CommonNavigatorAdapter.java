/* Stand-in for MagicIndicator 1.5.0's CommonNavigatorAdapter: supplies a CommonNavigator's titles and indicator. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    /** The returned object must be a View. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** The returned object must be a View; null shows no indicator. */
    public abstract IPagerIndicator getIndicator(Context context);
}
