/*
 * A request bean pairing a user id with a PageModel, set and read through plain accessors.
 */
package com.norritra.greenlightpi.model;

/**
 * Request body of the question lists of api/QAApi.
 */
public class SendQAModel {

    private int userId;
    /**
     * page stays null until set.
     */
    private PageModel page;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }
}
