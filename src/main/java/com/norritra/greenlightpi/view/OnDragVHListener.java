/*
 * Callbacks for an item being picked up and released after dragging.
 */
package com.norritra.greenlightpi.view;

public interface OnDragVHListener {
    /**
     * Item被选中时候回调
     */
    void onItemSelected();
    /**
     * Item在拖拽结束后回调
     */
    void onItemFinish();
}
