/*
 * Event carrying one page of moment data with its page index, page size and whether more pages
 * remain; the list is held by reference, not copied.
 */
package com.norritra.greenlightpi.event.subevent;

import com.norritra.greenlightpi.event.BaseEvent;
import com.norritra.greenlightpi.model.MomentModel;

import java.util.List;

public class MomentGalleryDataEvent extends BaseEvent{
    public List<MomentModel> mData;
    public int mPageIndex;
    public int mPageSize;
    public boolean hasMore;

    /*
    *
    * 美图广播
    *
    *
    * */
public MomentGalleryDataEvent(List<MomentModel> mData,int index,int pageSize,boolean hasMore) {
    this.mData=mData;
    this.mPageIndex=index;
    this.mPageSize=pageSize;
    this.hasMore=hasMore;
}


}
