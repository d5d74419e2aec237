/*
 * Bundles an int type, a DefModel, a DefInfoModel and an int diamond_num. Each accessor reads or
 * replaces exactly one of them.
 */
package com.lorrotro.sweetchat.model.chatroom;

import com.lorrotro.sweetchat.base.BaseModel;
import com.lorrotro.sweetchat.model.DefInfoModel;

public class DefBuyOverModel extends BaseModel {

	int type;
	
	/**
	 * Both model references are stored as passed. Either one is null when its setter was never
	 * called, so callers must check before using it.
	 */
	DefModel defModel;
	DefInfoModel defInfoModel;
	
	int diamond_num;
	
	
	public DefInfoModel getDefInfoModel() {
		return defInfoModel;
	}

	public void setDefInfoModel(DefInfoModel defInfoModel) {
		this.defInfoModel = defInfoModel;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public DefModel getDefModel() {
		return defModel;
	}

	public void setDefModel(DefModel defModel) {
		this.defModel = defModel;
	}

	public int getDiamond_num() {
		return diamond_num;
	}

	public void setDiamond_num(int diamond_num) {
		this.diamond_num = diamond_num;
	}
	
}
