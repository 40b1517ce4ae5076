/*
 * Describes one article category by id, type name and is_default flag, with a Childs value of any
 * type. getDefaulData builds a separate fixed list of three categories.
 */
package com.norritra.greenlightpi.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CategoryListBean implements Serializable {
    private int articletype_id;
    private String typename;
    private int is_default;

    /**
     * Typed as Object, so callers must check its runtime type.
     */
    private Object Childs;


    public int getArticletype_id() {
        return articletype_id;
    }

    public void setArticletype_id(int articletype_id) {
        this.articletype_id = articletype_id;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public Object getChilds() {
        return Childs;
    }

    public void setChilds(Object childs) {
        Childs = childs;
    }

    /**
     * Ignores this instance's fields and returns a new list on each call; the three beans have
     * only typename set, so ids and flags are 0 and Childs is null, in the order follow,
     * recommend, Q&A.
     */
    public List<CategoryListBean> getDefaulData() {
        List<CategoryListBean> list = new ArrayList<>();
        CategoryListBean foucsPageType = new CategoryListBean();
        foucsPageType.setTypename("关注");

        CategoryListBean defaultPageType = new CategoryListBean();
        defaultPageType.setTypename("推荐");
        CategoryListBean askPageType = new CategoryListBean();
        askPageType.setTypename("问答");
        list.add(foucsPageType);
        list.add(defaultPageType);
        list.add(askPageType);
        return list;
    }

}
