/*
 * Nested JSON model for a recognize response: brs wraps data, which pairs the matched page with
 * its book. When brs is missing, DefaultRecognizePresenter passes on a new empty BrsBean instead.
 * Consumers therefore only have to null-check getData(), getPage() and getBook(), never getBrs().
 */
package com.dravaren.basesdk.network.entity;

import java.io.Serializable;

/**
 * 识别结果：brs.data.page 为识别到的页，brs.data.book 为所属绘本；未识别时 data 为空
 */
public class RecognizeEntity implements Serializable {
    private BrsBean brs;

    public BrsBean getBrs() {
        return brs;
    }

    public static class BrsBean implements Serializable {
        /**
         * Null when nothing was recognized. The empty BrsBean that DefaultRecognizePresenter
         * substitutes also has null data, so both cases look the same to callers.
         */
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean implements Serializable {
            private PageBean page;
            private BookBean book;

            public PageBean getPage() {
                return page;
            }

            public BookBean getBook() {
                return book;
            }

            public static class PageBean implements Serializable {
                /**
                 * The same int type as the bookId that getBookInfo takes.
                 */
                private int bookId;
                private int pageId;
                /**
                 * 1 封面，5 正文，8 封底
                 */
                private int type;
                private int pagination;
                private int physicalIndex;
                /**
                 * Kept as raw text; this model does not parse it.
                 */
                private String extraData;

                public int getBookId() {
                    return bookId;
                }

                public int getPageId() {
                    return pageId;
                }

                public int getType() {
                    return type;
                }

                public int getPagination() {
                    return pagination;
                }

                public int getPhysicalIndex() {
                    return physicalIndex;
                }

                public String getExtraData() {
                    return extraData;
                }
            }

            public static class BookBean implements Serializable {
                /**
                 * Every book field is a plain string and stays null when the server omits it.
                 */
                private String bookName;
                private String publisher;
                private String author;
                private String thumbnailCoverImage;

                public String getBookName() {
                    return bookName;
                }

                public String getPublisher() {
                    return publisher;
                }

                public String getAuthor() {
                    return author;
                }

                public String getThumbnailCoverImage() {
                    return thumbnailCoverImage;
                }
            }
        }
    }
}
