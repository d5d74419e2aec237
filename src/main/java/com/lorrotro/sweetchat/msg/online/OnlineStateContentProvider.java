/*
 * Formats an account's online status as short or detailed text.
 */
package com.lorrotro.sweetchat.msg.online;

/**
 * 获取用户状态的接口方法
 */
public interface OnlineStateContentProvider {
	String getSimpleDisplay(String account);

	String getDetailDisplay(String account);
}
