/*
 * Callback reporting that an item moved between two positions.
 */
package com.norritra.greenlightpi.view;

public interface OnItemMoveListener {
    void onItemMove(int fromPosition, int toPosition);
}
