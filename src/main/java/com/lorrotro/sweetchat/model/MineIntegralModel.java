/*
 * Holds a key, a title, int points and dec_points, an inc_diamond string, an int num, add_time and
 * a select flag, all with plain accessors.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

public class MineIntegralModel extends BaseModel {

    String key;
    String title;
    /**
     * points and dec_points are separate ints, and nothing here subtracts one from the other, so a
     * remainder such as 100 - 30 = 70 is computed by callers.
     */
    int points;
    int dec_points;
    /**
     * inc_diamond is a String, unlike the int counts beside it, so it needs parsing before any
     * arithmetic.
     */
    String inc_diamond;
    int num;
    String add_time;
    /**
     * select is a mutable flag that defaults to false and changes only through setSelect.
     */
    boolean select;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getDec_points() {
        return dec_points;
    }

    public void setDec_points(int dec_points) {
        this.dec_points = dec_points;
    }

    public String getInc_diamond() {
        return inc_diamond;
    }

    public void setInc_diamond(String inc_diamond) {
        this.inc_diamond = inc_diamond;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
