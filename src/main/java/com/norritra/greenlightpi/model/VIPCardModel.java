/*
 * A Serializable bean for a purchasable card with id, name, expiry text, rights text, a double
 * price and an int bought flag. Two derived readers convert the flag to a boolean and format the
 * price with a leading currency sign.
 */
package com.norritra.greenlightpi.model;

import java.io.Serializable;
import java.text.DecimalFormat;

/**
 * A VIP card a store sells.
 */
public class VIPCardModel implements Serializable {

    private int cardId;
    private String cardName;
    private String cardExpire;
    private String cardRights;
    /**
     * cardPrice is a double, so formatting is done on display rather than stored as text.
     */
    private double cardPrice;
    private int isBuy;

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardExpire() {
        return cardExpire;
    }

    public void setCardExpire(String cardExpire) {
        this.cardExpire = cardExpire;
    }

    public String getCardRights() {
        return cardRights;
    }

    public void setCardRights(String cardRights) {
        this.cardRights = cardRights;
    }

    public double getCardPrice() {
        return cardPrice;
    }

    public void setCardPrice(double cardPrice) {
        this.cardPrice = cardPrice;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    /**
     * Only 1 counts as bought. The default 0 or any other value returns false.
     */
    public boolean getIsBuyBoolean() {
        return isBuy == 1;
    }

    public String getCardPriceFormatted() {
        // "0.00" always shows two decimals with no grouping, so 12.5 becomes "￥12.50" and 1234.567
        // becomes "￥1234.57". The decimal separator follows the default locale.
        return "￥" + new DecimalFormat("0.00").format(cardPrice);
    }
}
