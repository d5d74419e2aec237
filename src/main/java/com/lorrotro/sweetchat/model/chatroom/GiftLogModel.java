/*
 * Holds one gift record. It has two sets of nickname and wowoid fields, prefixed m_ and to_, plus
 * the gift's name, count, icon, price, use_account, random-gift details and a time string. Every
 * field is package-private and has a plain getter/setter pair with no checks.
 */
package com.lorrotro.sweetchat.model.chatroom;

import com.lorrotro.sweetchat.base.BaseModel;

public class GiftLogModel extends BaseModel {

	/**
	 * id is an int defaulting to 0, so an unset id cannot be told apart from a real id of 0.
	 */
	int id;
	String icon_url;
	String m_nickname;
	String m_wowoid;
	String to_nickname;
	String to_wowoid;
	
	String gift_name;
	/**
	 * gift_num, price and use_account are stored separately, and the class computes no totals from
	 * them. Any product or sum is up to the caller.
	 */
	int gift_num;
	String gift_icon;
	
	int price;
	int use_account;
	
	/**
	 * open_gift_name and open_gift_icon are stored whatever is_random_gift holds. Code that reads
	 * them must decide for itself when they apply.
	 */
	int is_random_gift;
	String open_gift_name;
	String open_gift_icon;
	
	/**
	 * gift_time is a String, so sorting or formatting records by time requires parsing it first.
	 */
	String gift_time;
	
	
	public String getGift_time() {
		return gift_time;
	}
	public void setGift_time(String gift_time) {
		this.gift_time = gift_time;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getIcon_url() {
		return icon_url;
	}
	public void setIcon_url(String icon_url) {
		this.icon_url = icon_url;
	}
	public String getM_nickname() {
		return m_nickname;
	}
	public void setM_nickname(String m_nickname) {
		this.m_nickname = m_nickname;
	}
	public String getM_wowoid() {
		return m_wowoid;
	}
	public void setM_wowoid(String m_wowoid) {
		this.m_wowoid = m_wowoid;
	}
	public String getTo_nickname() {
		return to_nickname;
	}
	public void setTo_nickname(String to_nickname) {
		this.to_nickname = to_nickname;
	}
	public String getTo_wowoid() {
		return to_wowoid;
	}
	public void setTo_wowoid(String to_wowoid) {
		this.to_wowoid = to_wowoid;
	}
	public String getGift_name() {
		return gift_name;
	}
	public void setGift_name(String gift_name) {
		this.gift_name = gift_name;
	}
	public int getGift_num() {
		return gift_num;
	}
	public void setGift_num(int gift_num) {
		this.gift_num = gift_num;
	}
	public String getGift_icon() {
		return gift_icon;
	}
	public void setGift_icon(String gift_icon) {
		this.gift_icon = gift_icon;
	}
	public int getPrice() {
		return price;
	}
	public void setPrice(int price) {
		this.price = price;
	}
	public int getUse_account() {
		return use_account;
	}
	public void setUse_account(int use_account) {
		this.use_account = use_account;
	}
	public int getIs_random_gift() {
		return is_random_gift;
	}
	public void setIs_random_gift(int is_random_gift) {
		this.is_random_gift = is_random_gift;
	}
	public String getOpen_gift_name() {
		return open_gift_name;
	}
	public void setOpen_gift_name(String open_gift_name) {
		this.open_gift_name = open_gift_name;
	}
	public String getOpen_gift_icon() {
		return open_gift_icon;
	}
	public void setOpen_gift_icon(String open_gift_icon) {
		this.open_gift_icon = open_gift_icon;
	}
}
