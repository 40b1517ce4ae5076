/*
 * Pairs one content category, a StoreContentTypeModelBean with an id and a type name, with a list
 * of ContentListBean items. The class only stores what it is given.
 */
package com.norritra.greenlightpi.model;

import java.util.List;

public class GetStoreContentModel {

    private StoreContentTypeModelBean storeContentTypeModel;
    /**
     * Each item carries its own storeContentType_id, and nothing here checks that it matches
     * storeContentTypeModel.
     */
    private List<ContentListBean> contentList;

    public StoreContentTypeModelBean getStoreContentTypeModel() {
        return storeContentTypeModel;
    }

    public void setStoreContentTypeModel(StoreContentTypeModelBean storeContentTypeModel) {
        this.storeContentTypeModel = storeContentTypeModel;
    }

    public List<ContentListBean> getContentList() {
        return contentList;
    }

    public void setContentList(List<ContentListBean> contentList) {
        this.contentList = contentList;
    }

    /**
     * Holds the category's id and display name. The id uses the same field name as the one in
     * ContentListBean, so the two can be compared directly.
     */
    public static class StoreContentTypeModelBean {
        private int storeContentType_id;
        private String typeName;

        public int getStoreContentType_id() {
            return storeContentType_id;
        }

        public void setStoreContentType_id(int storeContentType_id) {
            this.storeContentType_id = storeContentType_id;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }


}
