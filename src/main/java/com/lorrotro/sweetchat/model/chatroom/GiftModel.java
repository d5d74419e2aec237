/*
 * Holds one gift entry. It includes ids, names, image strings, int count and price values, a
 * random-gift marker with old_ name and image fields, a quantity, a checked flag and four tag
 * image strings. Every accessor reads or writes one field directly and none derives values from
 * the others. For example, changing is_random_gift leaves old_gift_name and old_gift_small_img
 * exactly as they were.
 */
package com.lorrotro.sweetchat.model.chatroom;

import com.lorrotro.sweetchat.base.BaseModel;

public class GiftModel extends BaseModel {

	String gift_id;
	String gift_name;
	String gift_img;
	String gift_small_img;
	/**
	 * gif_id and gift_id are separate fields and are never synchronized.
	 */
	String gif_id;
	int use_account;
	int price;
	
	int inc_charm;
	int inc_hot;
	/**
	 * points_num joins use_account, price, inc_charm and inc_hot as ints that are all 0 until set.
	 */
	int points_num;
	
	/**
	 * setIs_random_gift accepts any int. Values other than the two listed are stored as they are.
	 */
	int is_random_gift;// 1:random   0:not random
	
	/**
	 * old_gift_name and old_gift_small_img are kept alongside gift_name and gift_small_img, and
	 * neither pair ever overwrites the other.
	 */
	String old_gift_name;
	String old_gift_small_img;
	
	/**
	 * quantity is 0 at creation and changes only through setQuantity. The class never decrements
	 * or bounds it.
	 */
	int quantity = 0;
	
	/**
	 * isChecked starts false until setChecked(true) is called.
	 */
	boolean isChecked;
	
	/**
	 * tag_img and tag_img_1 through tag_img_3 are four independent Strings. getTag_img does not
	 * fall back to any of the numbered ones when it is null.
	 */
	String tag_img;
	String tag_img_1;
	String tag_img_2;
	String tag_img_3;

	
	
	public String getTag_img() {
		return tag_img;
	}
	public void setTag_img(String tag_img) {
		this.tag_img = tag_img;
	}
	public int getIs_random_gift() {
		return is_random_gift;
	}
	public void setIs_random_gift(int is_random_gift) {
		this.is_random_gift = is_random_gift;
	}
	public String getOld_gift_name() {
		return old_gift_name;
	}
	public void setOld_gift_name(String old_gift_name) {
		this.old_gift_name = old_gift_name;
	}
	public String getOld_gift_small_img() {
		return old_gift_small_img;
	}
	public void setOld_gift_small_img(String old_gift_small_img) {
		this.old_gift_small_img = old_gift_small_img;
	}
	public int getQuantity() {
		return quantity;
	}
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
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
	public int getPoints_num() {
		return points_num;
	}
	public void setPoints_num(int points_num) {
		this.points_num = points_num;
	}
	public String getTag_img_1() {
		return tag_img_1;
	}
	public void setTag_img_1(String tag_img_1) {
		this.tag_img_1 = tag_img_1;
	}
	public String getTag_img_2() {
		return tag_img_2;
	}
	public void setTag_img_2(String tag_img_2) {
		this.tag_img_2 = tag_img_2;
	}
	public String getTag_img_3() {
		return tag_img_3;
	}
	public void setTag_img_3(String tag_img_3) {
		this.tag_img_3 = tag_img_3;
	}
	
}
