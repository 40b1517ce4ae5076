/* Stand-in for MagicIndicator 1.5.0's IPagerIndicator: the mark under the selected title. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {

    /** The titles as laid out, the page at the left of the scroll and how far it has moved on. */
    void onPageScrolled(List<View> titles, int position, float positionOffset);
}
