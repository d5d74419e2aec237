/*
 * Two-field holder whose getters return exactly what the setters stored. Both values are Strings,
 * so ordering or comparing them numerically needs parsing by the caller.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class UserRankInfoModel extends BaseModel{

	private String rank_index;
	private String rank_own_num;
	
	
	
	public String getRank_index() {
		return rank_index;
	}
	public void setRank_index(String rank_index) {
		this.rank_index = rank_index;
	}
	public String getRank_own_num() {
		return rank_own_num;
	}
	public void setRank_own_num(String rank_own_num) {
		this.rank_own_num = rank_own_num;
	}
	
	
}
