/*
 * Carries the settings for one animation: a file name, three colour strings, two text strings with
 * int sizes, further int settings, and a left and a right MicPlaceModel. Every getter returns its
 * field directly and every setter overwrites it. No checks are made and no value is derived from
 * another.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;
import com.lorrotro.sweetchat.model.chatroom.MicPlaceModel;

/**
 * Fields are package-private, so code in com.lorrotro.sweetchat.model can read and write them
 * without the accessors.
 */
public class XdgbAnimateModel extends BaseModel{

	/**
	 * color_num, color_num_date and color_num_des are kept as Strings. Whatever format they carry
	 * is left to the code that reads this object to interpret.
	 */
	String file_name;
	String color_num;
	String color_num_date;
	String color_num_des;
	/**
	 * text_size, text_size_date and text_size_des are plain ints that stay 0 until set. Nothing
	 * here rejects zero or negative sizes.
	 */
	int text_size;
	String text_date;
	String text_des;
	
	int text_size_date;
	int text_size_des;
	int text_sub_num;
	int screen_frame;
	
	/**
	 * leftModel and rightModel are held by reference. Changes made to those MicPlaceModel objects
	 * elsewhere show through getLeftModel and getRightModel, and either one is null until its
	 * setter runs.
	 */
	MicPlaceModel leftModel;
	MicPlaceModel rightModel;
	
	
	/**
	 * need_close is explicitly initialized to 0, the same value an int field would get by default.
	 */
	int need_close = 0;
	
	
	
	public int getScreen_frame() {
		return screen_frame;
	}
	public void setScreen_frame(int screen_frame) {
		this.screen_frame = screen_frame;
	}
	public String getFile_name() {
		return file_name;
	}
	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}
	public String getColor_num() {
		return color_num;
	}
	public void setColor_num(String color_num) {
		this.color_num = color_num;
	}
	public String getColor_num_date() {
		return color_num_date;
	}
	public void setColor_num_date(String color_num_date) {
		this.color_num_date = color_num_date;
	}
	public String getColor_num_des() {
		return color_num_des;
	}
	public void setColor_num_des(String color_num_des) {
		this.color_num_des = color_num_des;
	}
	public int getText_size() {
		return text_size;
	}
	public void setText_size(int text_size) {
		this.text_size = text_size;
	}
	public String getText_date() {
		return text_date;
	}
	public void setText_date(String text_date) {
		this.text_date = text_date;
	}
	public String getText_des() {
		return text_des;
	}
	public void setText_des(String text_des) {
		this.text_des = text_des;
	}
	public int getText_size_date() {
		return text_size_date;
	}
	public void setText_size_date(int text_size_date) {
		this.text_size_date = text_size_date;
	}
	public int getText_size_des() {
		return text_size_des;
	}
	public void setText_size_des(int text_size_des) {
		this.text_size_des = text_size_des;
	}
	public int getText_sub_num() {
		return text_sub_num;
	}
	public void setText_sub_num(int text_sub_num) {
		this.text_sub_num = text_sub_num;
	}
	public MicPlaceModel getLeftModel() {
		return leftModel;
	}
	public void setLeftModel(MicPlaceModel leftModel) {
		this.leftModel = leftModel;
	}
	public MicPlaceModel getRightModel() {
		return rightModel;
	}
	public void setRightModel(MicPlaceModel rightModel) {
		this.rightModel = rightModel;
	}
	public int getNeed_close() {
		return need_close;
	}
	public void setNeed_close(int need_close) {
		this.need_close = need_close;
	}
	
}
