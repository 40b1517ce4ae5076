/*
 * A mutable request bean carrying a card type, an image type, a name, an ID number, a user id and
 * a base64 string. Callers fill it through setters and read it back through getters, with no
 * validation or conversion.
 */
package com.norritra.greenlightpi.model;

/**
 * Request body of api/PersonalCenterApi/AiIdcard.
 */
public class SendAICard {

    private String cardType;
    private String imageType;
    private String name;
    private String idcardNo;
    /**
     * userId is an int, so it reads as 0 when it is never set.
     */
    private int userId;
    /**
     * base64 is held exactly as given. Nothing here checks that it is valid base64 or limits its
     * length.
     */
    private String base64;

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdcardNo() {
        return idcardNo;
    }

    public void setIdcardNo(String idcardNo) {
        this.idcardNo = idcardNo;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getBase64() {
        return base64;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }
}
