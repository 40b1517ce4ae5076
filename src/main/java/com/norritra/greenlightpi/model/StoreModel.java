/*
 * A Serializable store bean holding an id, name, address, phone, image, an int distance and an int
 * card flag. Besides the plain accessors, it has two derived readers. One turns the int flag into
 * a boolean, and the other turns the distance into a display string.
 */
package com.norritra.greenlightpi.model;

import java.io.Serializable;
import java.text.DecimalFormat;

/**
 * A store.
 */
public class StoreModel implements Serializable {

    private int store_id;
    private String store_name;
    private String address;
    private String telephone;
    private CommonImageModel image;
    private int distance; //米
    /**
     * isHasCard is kept as an int. getIsHasCardBoolean is the only place it becomes a boolean.
     */
    private int isHasCard;

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public CommonImageModel getImage() {
        return image;
    }

    public void setImage(CommonImageModel image) {
        this.image = image;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getIsHasCard() {
        return isHasCard;
    }

    public void setIsHasCard(int isHasCard) {
        this.isHasCard = isHasCard;
    }

    /**
     * Only the value 1 yields true. The default 0, the value 2, or any other value yields false.
     */
    public boolean getIsHasCardBoolean() {
        return isHasCard == 1;
    }

    /**
     * 850 metres read "850m", 1234 read "1.2km".
     */
    public String getFormattedDistance() {
        // Values below 1000 take the metre branch unchanged, so 999 gives "999m". A negative
        // distance also lands here.
        if (distance < 1000) {
            return distance + "m";
        }
        // Dividing by 1000.0 keeps the fraction, and "0.0" keeps one decimal using DecimalFormat's
        // default half-even rounding. So 1000 gives "1.0km" and 1250 gives "1.2km". The decimal
        // separator follows the default locale, and a new formatter is built on each call.
        return new DecimalFormat("0.0").format(distance / 1000.0) + "km";
    }
}
