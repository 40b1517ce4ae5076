/*
 * Models a three-level category tree. A top KindModel holds an id, a name and ClassifysBeanX
 * children, and each child holds ClassifysBean leaves that carry only an id and a name. Every
 * level reuses the field names classify_id and classifyName, and the two lower levels are static
 * nested classes, so they are created without an outer instance.
 */
package com.norritra.greenlightpi.model;

import java.util.List;

/**
 * A course category with two levels below it (api/FamilyCoachApi/GetFcClassifies).
 */
public class KindModel {

    private int classify_id;
    private String classifyName;
    /**
     * Null or empty when the category has no children; nothing here creates an empty list.
     */
    private List<ClassifysBeanX> classifys;

    public int getClassify_id() {
        return classify_id;
    }

    public void setClassify_id(int classify_id) {
        this.classify_id = classify_id;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public List<ClassifysBeanX> getClassifys() {
        return classifys;
    }

    public void setClassifys(List<ClassifysBeanX> classifys) {
        this.classifys = classifys;
    }

    public static class ClassifysBeanX {

        private int classify_id;
        private String classifyName;
        /**
         * Same shape as the outer list one level down; a leaf has no list, which ends the tree at
         * three levels.
         */
        private List<ClassifysBean> classifys;

        public int getClassify_id() {
            return classify_id;
        }

        public void setClassify_id(int classify_id) {
            this.classify_id = classify_id;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }

        public List<ClassifysBean> getClassifys() {
            return classifys;
        }

        public void setClassifys(List<ClassifysBean> classifys) {
            this.classifys = classifys;
        }

        public static class ClassifysBean {

            private int classify_id;
            private String classifyName;

            public int getClassify_id() {
                return classify_id;
            }

            public void setClassify_id(int classify_id) {
                this.classify_id = classify_id;
            }

            public String getClassifyName() {
                return classifyName;
            }

            public void setClassifyName(String classifyName) {
                this.classifyName = classifyName;
            }
        }
    }
}
