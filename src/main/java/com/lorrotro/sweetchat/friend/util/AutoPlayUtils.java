package com.lorrotro.sweetchat.friend.util;

/**
 * 动态列表自动播放: the list position of the player that started preparing last.
 */
public class AutoPlayUtils {
    public static int positionInList = -1;
}
