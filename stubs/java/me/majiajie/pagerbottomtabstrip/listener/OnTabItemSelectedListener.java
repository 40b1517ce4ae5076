/* Stand-in for PagerBottomTabStrip 2.x's OnTabItemSelectedListener. */
package me.majiajie.pagerbottomtabstrip.listener;

public interface OnTabItemSelectedListener {

    void onSelected(int index, int old);

    /** The selected tab was chosen again. */
    void onRepeat(int index);
}
