/*
 * Integer codes 0 to 3 for four colours, shared as public constants.
 */
package com.lorrotro.sweetchat.utils;

public class Consts {
    /**
     * 蓝色
     */
    public static final int BLUE = 0;
    /**
     * 红色
     */
    public static final int RED = 1;
    /**
     * 绿色
     */
    public static final int GREEN = 2;
    /**
     * 黄色
     */
    public static final int YELLOW = 3;
}
