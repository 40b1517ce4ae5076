/*
 * Holds one category with its id and a single theme, and the theme holds the content cards. Both
 * classes are Serializable, so a category can be written out whole, which needs
 * NewContentListBean, the base of ContentListBean, to be serializable as well.
 */
package com.norritra.greenlightpi.model;

import java.io.Serializable;
import java.util.List;

/**
 * A category of the father study page (api/FatherStudyApi/GetCategoryByBabyId).
 */
public class FatherStudyModel implements Serializable {

    private String categoryName;
    private int contentCategory_id;
    /**
     * A single theme, not a list; null when the answer leaves it out, so check it before reaching
     * its cards.
     */
    private ThemeContentBean themeContent;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getContentCategory_id() {
        return contentCategory_id;
    }

    public void setContentCategory_id(int contentCategory_id) {
        this.contentCategory_id = contentCategory_id;
    }

    public ThemeContentBean getThemeContent() {
        return themeContent;
    }

    public void setThemeContent(ThemeContentBean themeContent) {
        this.themeContent = themeContent;
    }

    public static class ThemeContentBean implements Serializable {

        private String themeName;
        /**
         * Typed by the nested ContentListBean, so a list of plain NewContentListBean cannot be
         * assigned here without a copy.
         */
        private List<ContentListBean> contentList;

        public String getThemeName() {
            return themeName;
        }

        public void setThemeName(String themeName) {
            this.themeName = themeName;
        }

        public List<ContentListBean> getContentList() {
            return contentList;
        }

        public void setContentList(List<ContentListBean> contentList) {
            this.contentList = contentList;
        }

        /**
         * A content card, the same JSON as NewContentListBean.
         */
        public static class ContentListBean extends NewContentListBean {
        }
    }
}
