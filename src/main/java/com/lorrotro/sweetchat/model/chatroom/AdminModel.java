/*
 * Holds a user's icon, nickname, id, room id, admin status and sex as set by callers. Each
 * accessor only reads or writes its own field.
 */
package com.lorrotro.sweetchat.model.chatroom;

import com.lorrotro.sweetchat.base.BaseModel;

public class AdminModel extends BaseModel {

	private String icon_url;
	private String nickname;
	private String wowo_id;
	
	/**
	 * is_admin starts at 0, so an instance whose setter is never called reads as not an admin.
	 * setIs_admin accepts any int without checking it.
	 */
	private int is_admin = 0;//0不是管理员   1是管理员
	
	private String room_id;
	
	/**
	 * sex also defaults to 0 rather than being left unset.
	 */
	private int sex = 0;
	
	public String getWowo_id() {
		return wowo_id;
	}
	public void setWowo_id(String wowo_id) {
		this.wowo_id = wowo_id;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getIcon_url() {
		return icon_url;
	}
	public void setIcon_url(String icon_url) {
		this.icon_url = icon_url;
	}
	public int getIs_admin() {
		return is_admin;
	}
	public void setIs_admin(int is_admin) {
		this.is_admin = is_admin;
	}
	public String getRoom_id() {
		return room_id;
	}
	public void setRoom_id(String room_id) {
		this.room_id = room_id;
	}
	public int getSex() {
		return sex;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
}
