/* Stand-in for MagicIndicator 1.5.0's IPagerTitleView: a tab title told how far it is selected. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    /** enterPercent runs from 0 (not selected) to 1 (selected). */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

    /** leavePercent runs from 0 (selected) to 1 (not selected). */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);
}
