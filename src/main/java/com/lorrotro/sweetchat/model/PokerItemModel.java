/*
 * Stores five int fields for a card (color, num, show, open and dis_card) and gives cards a
 * natural order through compareTo.
 */
package com.lorrotro.sweetchat.model;

import com.lorrotro.sweetchat.base.BaseModel;

/**
 * One poker card: color and num name its picture (p_color_num); show 2 means face up. Cards sort
 * by num, then by color.
 */
public class PokerItemModel extends BaseModel implements Comparable<PokerItemModel> {

    int color;
    int num;
    int show;
    int open;
    int dis_card;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public int getDis_card() {
        return dis_card;
    }

    public void setDis_card(int dis_card) {
        this.dis_card = dis_card;
    }

    @Override
    public int compareTo(PokerItemModel o) {
        // Only num and color are compared, so two cards with equal num and color compare as 0 even
        // when show, open or dis_card differ. Example: num 5 color 3 against num 5 color 1 returns
        // 1; num 2 against num 9 returns -1 whatever the colors.
        if (num != o.num) {
            return num < o.num ? -1 : 1;
        }
        return color < o.color ? -1 : (color == o.color ? 0 : 1);
    }
}
