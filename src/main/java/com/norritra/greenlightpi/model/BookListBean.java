package com.norritra.greenlightpi.model;

/**
 * A picture book. Its JSON is the same content card as NewContentListBean.
 */
public class BookListBean extends NewContentListBean {
}
