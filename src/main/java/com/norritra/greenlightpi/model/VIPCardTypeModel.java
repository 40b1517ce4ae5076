/*
 * Groups VIPCardModel entries under one type name and image path, all set and read through plain
 * accessors.
 */
package com.norritra.greenlightpi.model;

import java.util.List;

/**
 * The VIP cards of one type of a store.
 */
public class VIPCardTypeModel {

    private String typeName;
    private String imagePath;
    /**
     * cardList keeps the caller's list and order, and stays null until set.
     */
    private List<VIPCardModel> cardList;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public List<VIPCardModel> getCardList() {
        return cardList;
    }

    public void setCardList(List<VIPCardModel> cardList) {
        this.cardList = cardList;
    }
}
