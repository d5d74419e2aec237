/*
 * Serializable id-and-title pair with plain accessors; since id is an int, an object whose id was
 * never set reads as 0, the same value the class comment assigns to one of the tabs.
 */
package com.lorrotro.sweetchat.friend.entity;

import java.io.Serializable;

/**
 * 动态分类标签: id 0 全部, 1 关注.
 */
public class DynamicsCategory implements Serializable {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
