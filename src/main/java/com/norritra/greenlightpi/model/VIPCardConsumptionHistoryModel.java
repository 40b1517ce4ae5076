/*
 * A bean for a card's usage history: a due time, a remaining number, a card type and a list of
 * usage entries. isCardTypeByTimes derives a boolean from the int type.
 */
package com.norritra.greenlightpi.model;

import java.util.List;

/**
 * The uses of a VIP card.
 */
public class VIPCardConsumptionHistoryModel {

    private String dueTime;
    private int number; //剩余次数或天数
    private int cardType; //1 次卡, 2 天卡
    /**
     * userExpenses stays null until set and keeps the caller's list reference.
     */
    private List<VIPCardConsumptionHistoryItemModel> userExpenses;

    public String getDueTime() {
        return dueTime;
    }

    public void setDueTime(String dueTime) {
        this.dueTime = dueTime;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public List<VIPCardConsumptionHistoryItemModel> getUserExpenses() {
        return userExpenses;
    }

    public void setUserExpenses(List<VIPCardConsumptionHistoryItemModel> userExpenses) {
        this.userExpenses = userExpenses;
    }

    /**
     * Only cardType 1 returns true. The value 2, the default 0, and any other value all return
     * false, so this method cannot tell an unset type from another type.
     */
    public boolean isCardTypeByTimes() {
        return cardType == 1;
    }
}
