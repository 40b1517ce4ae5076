/*
 * Callback that receives the clicked row's position and its bound item.
 */
package com.norritra.greenlightpi.adapter.recyclerview;

/**
 * 条目点击事件
 */
public interface OnItemClickListener<T> {
	public void onItemClick(int position, T item);
}
