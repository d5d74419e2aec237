/*
 * Bundles a list of MatchModel users from the drift_bottle model package with a greeting number
 * kept as a String.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;
import com.lorrotro.sweetchat.drift_bottle.model.MatchModel;

import java.util.List;

public class MatchAllModel extends BaseModel {
	private List<MatchModel> users;

	/**
	 * greeting_number is a String, so a count held here must be parsed before arithmetic.
	 */
	private String greeting_number;

	public List<MatchModel> getUsers() {
		return users;
	}

	public void setUsers(List<MatchModel> users) {
		this.users = users;
	}

	public String getGreeting_number() {
		return greeting_number;
	}

	public void setGreeting_number(String greeting_number) {
		this.greeting_number = greeting_number;
	}
}
