package com.lorrotro.sweetchat.msg.online;

import java.util.List;

/**
 * Callbacks for contact-list and blacklist changes. Each one receives the accounts affected by
 * that change.
 */
public interface ContactChangedObserver {
    /**
     * 通讯录好友变更
     *
     * @param accounts
     */
    void onAddedOrUpdatedFriends(List<String> accounts);

    /**
     * 通讯录删除好友
     *
     * @param accounts
     */
    void onDeletedFriends(List<String> accounts);

    /**
     * 通讯录增加黑名单
     *
     * @param accounts
     */
    void onAddUserToBlackList(List<String> accounts);

    /**
     * 通讯录移除黑名单
     *
     * @param accounts
     */
    void onRemoveUserFromBlackList(List<String> accounts);
}
