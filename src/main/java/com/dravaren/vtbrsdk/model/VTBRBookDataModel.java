/*
 * Plain holder for one recognition result, with public fields filled in by the code that creates
 * it.
 */
package com.dravaren.vtbrsdk.model;

import com.dravaren.basesdk.network.entity.RecognizeEntity;

/**
 * 一次识别的结果
 */
public class VTBRBookDataModel {
    /**
     * 识别耗时，毫秒
     */
    public long elapsedTime;
    public int bookId;
    public int pageId;
    public int pageType;
    public int pagination;
    public int physicalIndex;
    public String extraData;
    /**
     * Left out of toString, so log lines show only the timing, the ids and extraData.
     */
    public RecognizeEntity.BrsBean.DataBean.BookBean bookInfo;

    @Override
    public String toString() {
        return "VTBRBookDataModel{elapsedTime=" + elapsedTime + ", bookId=" + bookId + ", pageId=" + pageId
                + ", pageType=" + pageType + ", pagination=" + pagination + ", physicalIndex=" + physicalIndex
                + ", extraData=" + extraData + "}";
    }
}
