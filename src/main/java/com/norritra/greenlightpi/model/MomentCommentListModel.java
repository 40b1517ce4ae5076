/*
 * Holds one page of MomentCommentModel entries together with a total count.
 */
package com.norritra.greenlightpi.model;

import java.util.List;

/**
 * A page of comments of a moment (api/MomentApi/GetMomentCommentList).
 */
public class MomentCommentListModel {

    private List<MomentCommentModel> commentList;
    /**
     * Set separately from commentList, so the list's size and this count need not match; nothing
     * here checks one against the other.
     */
    private int totalCount;

    public List<MomentCommentModel> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<MomentCommentModel> commentList) {
        this.commentList = commentList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
