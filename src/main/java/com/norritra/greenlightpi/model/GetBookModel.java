/*
 * Extends BigVModel with a list of BookListBean entries; the inherited members stay as BigVModel
 * defines them.
 */
package com.norritra.greenlightpi.model;

import java.util.List;

/**
 * Author page of a picture book writer (api/PersonalCenterApi/GetBookUser).
 */
public class GetBookModel extends BigVModel {

    private List<BookListBean> bookList;

    public List<BookListBean> getBookList() {
        return bookList;
    }

    public void setBookList(List<BookListBean> bookList) {
        this.bookList = bookList;
    }
}
