/*
 * Holds a mutable pair of int x and y coordinates, set by the constructor and changeable through
 * setters; unlike the models around it, it does not extend BaseModel.
 */
package com.lorrotro.sweetchat.model;

public class PointXY {

    int x;
    int y;

    public PointXY(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
}
