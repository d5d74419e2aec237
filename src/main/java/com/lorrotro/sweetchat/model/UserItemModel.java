/*
 * Plain mutable data holder for one user entry. Every field is private and reached only through
 * its paired getter and setter, and there is no validation, conversion or link between fields, so
 * whatever a caller or deserializer stores comes back unchanged. Most values, including the lock
 * marker, the times and the price, are kept as Strings. Callers must parse them and handle null or
 * non-numeric text.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class UserItemModel extends BaseModel{
	
	private String icon_url;
	private String nickname;
	/**
	 * sex starts at 0 instead of being left unset, so a user whose sex is never assigned reads
	 * back as 0 through getSex.
	 */
	private int sex = 0;
	private String tag_left;
	private String tag_right;
	private String loved;
	private String rid;
	/**
	 * loved, all_loved, loved_max and all_num are separate Strings. No getter combines or converts
	 * them, so any comparison or arithmetic between them needs an explicit parse by the caller.
	 */
	private String all_loved;
	private String real_icon;
	private String upTime;
	private String loved_max;
	private String all_num;
	private String remain_time;
	private String unlock_price;
	/**
	 * isLock is a String, not a boolean, so a test against it has to be a string comparison that
	 * also copes with null when setIsLock was never called.
	 */
	private String isLock;
	private String yunxin_accid;
	private String yunxin_token;
	
	/**
	 * isClose defaults to false. Its accessors follow the boolean naming pattern isClose/setClose
	 * rather than getIsClose.
	 */
	private boolean isClose = false;
	private String wowo_id;
	
	
	public String getWowo_id() {
		return wowo_id;
	}
	public void setWowo_id(String wowo_id) {
		this.wowo_id = wowo_id;
	}
	public boolean isClose() {
		return isClose;
	}
	public void setClose(boolean isClose) {
		this.isClose = isClose;
	}
	public String getIcon_url() {
		return icon_url;
	}
	public void setIcon_url(String icon_url) {
		this.icon_url = icon_url;
	}
	public String getTag_left() {
		return tag_left;
	}
	public void setTag_left(String tag_left) {
		this.tag_left = tag_left;
	}
	public String getUpTime() {
		return upTime;
	}
	public void setUpTime(String upTime) {
		this.upTime = upTime;
	}
	public String getReal_icon() {
		return real_icon;
	}
	public void setReal_icon(String real_icon) {
		this.real_icon = real_icon;
	}
	public String getAll_loved() {
		return all_loved;
	}
	public void setAll_loved(String all_loved) {
		this.all_loved = all_loved;
	}
	public String getLoved() {
		return loved;
	}
	public void setLoved(String loved) {
		this.loved = loved;
	}
	public String getRid() {
		return rid;
	}
	public void setRid(String rid) {
		this.rid = rid;
	}
	public String getTag_right() {
		return tag_right;
	}
	public void setTag_right(String tag_right) {
		this.tag_right = tag_right;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public int getSex() {
		return sex;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
	public String getLoved_max() {
		return loved_max;
	}
	public void setLoved_max(String loved_max) {
		this.loved_max = loved_max;
	}
	public String getRemain_time() {
		return remain_time;
	}
	public void setRemain_time(String remain_time) {
		this.remain_time = remain_time;
	}
	public String getIsLock() {
		return isLock;
	}
	public void setIsLock(String isLock) {
		this.isLock = isLock;
	}
	public String getUnlock_price() {
		return unlock_price;
	}
	public void setUnlock_price(String unlock_price) {
		this.unlock_price = unlock_price;
	}
	public String getAll_num() {
		return all_num;
	}
	public void setAll_num(String all_num) {
		this.all_num = all_num;
	}
	public String getYunxin_token() {
		return yunxin_token;
	}
	public void setYunxin_token(String yunxin_token) {
		this.yunxin_token = yunxin_token;
	}
	public String getYunxin_accid() {
		return yunxin_accid;
	}
	public void setYunxin_accid(String yunxin_accid) {
		this.yunxin_accid = yunxin_accid;
	}
	
	
}
