/*
 * Holds one gift entry: ids, a name, two image strings, int counts and price values, and a boolean
 * isChecked. Each accessor touches one field only, and nothing is validated or derived.
 */
package com.lorrotro.sweetchat.model.chatroom;

import com.lorrotro.sweetchat.base.BaseModel;

public class GiftBagModel extends BaseModel {

	String gift_id;
	String gift_name;
	String gift_img;
	String gift_small_img;
	/**
	 * gif_id is a separate field from gift_id. The two are never kept in sync.
	 */
	String gif_id;
	/**
	 * use_account, price, inc_charm and inc_hot are ints that stay 0 until set. No setter rejects
	 * negative values.
	 */
	int use_account;
	int price;
	
	int inc_charm;
	int inc_hot;
	
	/**
	 * isChecked has no initializer, so it is false until setChecked(true). Its accessors use the
	 * boolean isChecked/setChecked naming.
	 */
	boolean isChecked;

	
	public boolean isChecked() {
		return isChecked;
	}
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	public String getGift_id() {
		return gift_id;
	}
	public void setGift_id(String gift_id) {
		this.gift_id = gift_id;
	}
	public String getGift_name() {
		return gift_name;
	}
	public void setGift_name(String gift_name) {
		this.gift_name = gift_name;
	}
	public String getGift_img() {
		return gift_img;
	}
	public void setGift_img(String gift_img) {
		this.gift_img = gift_img;
	}
	public String getGift_small_img() {
		return gift_small_img;
	}
	public void setGift_small_img(String gift_small_img) {
		this.gift_small_img = gift_small_img;
	}
	public String getGif_id() {
		return gif_id;
	}
	public void setGif_id(String gif_id) {
		this.gif_id = gif_id;
	}
	public int getUse_account() {
		return use_account;
	}
	public void setUse_account(int use_account) {
		this.use_account = use_account;
	}
	public int getPrice() {
		return price;
	}
	public void setPrice(int price) {
		this.price = price;
	}
	public int getInc_charm() {
		return inc_charm;
	}
	public void setInc_charm(int inc_charm) {
		this.inc_charm = inc_charm;
	}
	public int getInc_hot() {
		return inc_hot;
	}
	public void setInc_hot(int inc_hot) {
		this.inc_hot = inc_hot;
	}
}
