/*
 * Defines the string keys under which screens put and read Intent extras; as interface fields they
 * are implicitly public static final. Sender and receiver must use the same constant, because
 * lookups match the literal value exactly.
 */
package com.norritra.greenlightpi.utils;

/**
 * 附加参数的key的常量
 */
public interface Extra {
    String EXTRA_ID = "id";
    String EXTRA_URL = "url";
    /**
     * The stored key is getTitle rather than title, so code that writes the key by hand instead of
     * through this constant will not find the value.
     */
    String EXTRA_TITLE = "getTitle";
    String EXTRA_IDENTITY = "identity";
    String EXTRA_PATH = "path";
    String EXTRA_COVER_PATH = "coverPath";
    String EXTRA_POSITION = "position";
    String EXTRA_TYPE = "type";
    String EXTRA_LEFT = "left";
    String EXTRA_RECTS = "rects";
    String EXTRA_USER_ID = "userId";
    String EXTRA_ARTICLE_ID = "articleId";
    String EXTRA_PAGE_SIZE = "pageSize";
    String EXTRA_PAGE_INDEX = "pageIndex";
    String EXTRA_LIST = "list";
    String EXTRA_GSON_LIST = "gsonList";
    String EXTRA_INDEX = "index";
    String EXTRA_COUNT = "count";
    String EXTRA_TOP = "top";
    String EXTRA_WIDTH = "width";
    String EXTRA_HEIGHT = "height";
    String EXTRA_CONTENT = "content";
    String EXTRA_HAS_MORE = "hasMore";
    String EXTRA_SHOW_RIGHT_BAR_BUTTON = "showRightBarButton";
    String EXTRA_PARENT_BEAN = "parentBean";
    String EXTRA_BEAN = "bean";
    String EXTRA_FLAG = "flag";
    String EXTRA_MODULE_TYPE = "moduleType";
    String EXTRA_UID = "uid";
    String EXTRA_BEAN_LIST = "beanList";
    String EXTRA_BABY_NAME = "babyName";
    String EXTRA_BABY_ID = "babyId";
    String EXTRA_CONTENT_TYPE = "contentType";
    String EXTRA_CONTENT_TYPE_ID = "contentTypeId";
}
