/*
 * Builds one search request from a keyword, a page and a type code; PageBean lets the page be made
 * in one line with its index and size.
 */
package com.norritra.greenlightpi.model;

/**
 * Request body of api/SearchApi/Search.
 */
public class CommonSearchModel {

    private String keyword;
    private PageModel page;
    /**
     * A String here, while other request bodies carry the user id as an int, so it has to be
     * converted before it is set.
     */
    private String userId;
    /**
     * Defaults to 0 when not set, so a request built without setSearchtype searches the first
     * listed type.
     */
    private int searchtype; //0 文章, 1 帖子, 2 课程

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getSearchtype() {
        return searchtype;
    }

    public void setSearchtype(int searchtype) {
        this.searchtype = searchtype;
    }

    /**
     * A PageModel given its index and size at once.
     */
    public static class PageBean extends PageModel {

        /**
         * Writes straight into the fields of PageModel, so this compiles only while pageindex and
         * pagesize stay reachable from a subclass.
         */
        public PageBean(int pageindex, int pagesize) {
            this.pageindex = pageindex;
            this.pagesize = pagesize;
        }
    }
}
