package com.lorrotro.sweetchat.msg.online;

import java.util.Set;

/**
 * 用户在线状态变更观察者
 */
public interface OnlineStateChangeObserver {
	/**
	 * 用户在线状态变更
	 *
	 * @param accountSet
	 */
	void onlineStateChange(Set<String> accountSet);
}
