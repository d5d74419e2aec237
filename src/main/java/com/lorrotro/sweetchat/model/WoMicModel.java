/*
 * Pairs an int mic_num with a String mic_wowo_id. Both are fixed at construction and can be
 * replaced later through the setters.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class WoMicModel extends BaseModel {

	int mic_num;
	/**
	 * The initializer is always replaced by the constructor argument, because this is the only
	 * constructor. Passing null therefore leaves the field null.
	 */
	String mic_wowo_id = "";
	
	
	
	public WoMicModel(int mic_num, String mic_wowo_id){
		this.mic_num = mic_num;
		this.mic_wowo_id = mic_wowo_id;
	}
	
	
	public int getMic_num() {
		return mic_num;
	}
	public void setMic_num(int mic_num) {
		this.mic_num = mic_num;
	}
	public String getMic_wowo_id() {
		return mic_wowo_id;
	}
	public void setMic_wowo_id(String mic_wowo_id) {
		this.mic_wowo_id = mic_wowo_id;
	}
}
