/*
 * Describes one membership card held by the user: card name, type and status, price, validity days
 * and expiry, rights text, issuing store details, images, activation and purchase dates, card
 * number and user card id. Almost all members are plain getters and setters. The one derived value
 * is the card number split into groups of four characters, counted from the right, for display.
 * The class is Serializable so the whole card can be passed between screens.
 */
package com.norritra.greenlightpi.model;

import android.text.TextUtils;

import java.io.Serializable;

public class MyVIPCardModel implements Serializable {

	private String cardName;
	private String dueTime;
	private String cardTypeName;
	private String statusName;

	/**
	 * 现价
	 */
	private double card_price;
	/**
	 * 亲子会员卡有效天数
	 */
	private int card_days;
	/**
	 * 会员卡有效期
	 */
	private String card_expire;
	/**
	 * 卡介绍
	 */
	private String card_rights;
	/**
	 * 发卡商系统ID
	 */
	private int store_id;
	/**
	 * 发卡商名称
	 */
	private String store_name;
	/**
	 * 发卡商地址
	 */
	private String store_address;
	/**
	 * 发卡商图片
	 */
	private String storeImagePath;
	/**
	 * 会员卡图片
	 */
	private String cardImagePath;
	/**
	 * 激活时间
	 */
	private String activation_date;
	/**
	 * 购买时间
	 */
	private String buy_date;
	/**
	 * 卡号
	 */
	private String card_number;
	/**
	 * 卡id
	 */
	private int userCard_id;

	public int getUserCard_id() {
		return userCard_id;
	}

	public void setUserCard_id(int userCard_id) {
		this.userCard_id = userCard_id;
	}

	public String getCard_number() {
		return card_number;
	}
	public String getCardNumberSeparated(){
		// A null or empty number gives an empty string rather than null, so callers can set it on
		// a view directly.
		if(TextUtils.isEmpty(card_number))return "";
		int len=card_number.length();
		int lenSeparated;//分割空格的最终个数
		// A length divisible by 4 needs one space fewer, or a space would lead the text. For
		// example, 8 characters gives 1 space, "1234 5678", while 10 characters gives 2.
		if((len%4)==0){
			lenSeparated=(len/4)-1;
		}else{
			lenSeparated=len/4;
		}
		StringBuilder builder=new StringBuilder(card_number);
		// Spaces go in from the right end leftward. Each insert lands to the left of the earlier
		// ones, so the offsets len-4, len-8 and so on stay valid. For example, 1234567890 gets a
		// space at 6 and then at 2, giving "12 3456 7890".
		for (int i=1;i<=lenSeparated;i++){
			builder.insert(len-(i*4)," ");
		}
		return builder.toString();
	}
	public void setCard_number(String card_number) {
		this.card_number = card_number;
	}

	public String getActivation_date() {
		return activation_date;
	}

	public void setActivation_date(String activation_date) {
		this.activation_date = activation_date;
	}

	public String getBuy_date() {
		return buy_date;
	}

	public void setBuy_date(String buy_date) {
		this.buy_date = buy_date;
	}

	public String getDueTime() {
		return dueTime;
	}

	public void setDueTime(String dueTime) {
		this.dueTime = dueTime;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public int getCard_days() {
		return card_days;
	}

	public void setCard_days(int card_days) {
		this.card_days = card_days;
	}

	public String getCard_expire() {
		return card_expire;
	}

	public void setCard_expire(String card_expire) {
		this.card_expire = card_expire;
	}

	public double getCard_price() {
		return card_price;
	}

	public void setCard_price(double card_price) {
		this.card_price = card_price;
	}

	public String getCardTypeName() {
		return cardTypeName;
	}

	public void setCardTypeName(String cardTypeName) {
		this.cardTypeName = cardTypeName;
	}

	public String getCard_rights() {
		return card_rights;
	}

	public void setCard_rights(String card_rights) {
		this.card_rights = card_rights;
	}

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

	public String getStore_address() {
		return store_address;
	}

	public void setStore_address(String store_address) {
		this.store_address = store_address;
	}

	public String getStoreImagePath() {
		return storeImagePath;
	}

	public void setStoreImagePath(String storeImagePath) {
		this.storeImagePath = storeImagePath;
	}

	public String getCardImagePath() {
		return cardImagePath;
	}

	public void setCardImagePath(String cardImagePath) {
		this.cardImagePath = cardImagePath;
	}

	public String getCardName() {
		return cardName;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}
}
