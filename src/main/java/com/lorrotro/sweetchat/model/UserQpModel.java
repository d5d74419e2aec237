/*
 * Mutable container of ten String fields. Each field has a getter and setter that store and return
 * the value unchanged. Nothing ties the fields together or checks them, so an instance is only as
 * complete as the setters called on it, and every unset field reads as null.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class UserQpModel extends BaseModel {

	private String a_c;
	private String qp_type;
	private String qp_id;
	private String msg_color;
	/**
	 * msg_bg and msg_bg_ios are distinct fields. Setting one never fills in the other, so each
	 * must be assigned on its own.
	 */
	private String msg_bg;
	private String msg_bg_ios;
	/**
	 * msg_l_t, msg_r_t, msg_l_b and msg_r_b are independent Strings. Setting one leaves the other
	 * three untouched and null until they are assigned.
	 */
	private String msg_l_t;
	private String msg_r_t;
	private String msg_l_b;
	private String msg_r_b;
	
	
	public String getA_c() {
		return a_c;
	}
	public void setA_c(String a_c) {
		this.a_c = a_c;
	}
	public String getQp_id() {
		return qp_id;
	}
	public void setQp_id(String qp_id) {
		this.qp_id = qp_id;
	}
	public String getMsg_color() {
		return msg_color;
	}
	public void setMsg_color(String msg_color) {
		this.msg_color = msg_color;
	}
	public String getMsg_bg() {
		return msg_bg;
	}
	public void setMsg_bg(String msg_bg) {
		this.msg_bg = msg_bg;
	}
	public String getMsg_bg_ios() {
		return msg_bg_ios;
	}
	public void setMsg_bg_ios(String msg_bg_ios) {
		this.msg_bg_ios = msg_bg_ios;
	}
	public String getMsg_r_t() {
		return msg_r_t;
	}
	public void setMsg_r_t(String msg_r_t) {
		this.msg_r_t = msg_r_t;
	}
	public String getMsg_l_b() {
		return msg_l_b;
	}
	public void setMsg_l_b(String msg_l_b) {
		this.msg_l_b = msg_l_b;
	}
	public String getMsg_r_b() {
		return msg_r_b;
	}
	public void setMsg_r_b(String msg_r_b) {
		this.msg_r_b = msg_r_b;
	}
	public String getMsg_l_t() {
		return msg_l_t;
	}
	public void setMsg_l_t(String msg_l_t) {
		this.msg_l_t = msg_l_t;
	}
	public String getQp_type() {
		return qp_type;
	}
	public void setQp_type(String qp_type) {
		this.qp_type = qp_type;
	}
	
}
