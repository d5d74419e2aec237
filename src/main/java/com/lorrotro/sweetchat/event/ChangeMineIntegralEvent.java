/*
 * Wraps a single int given at construction. The setter lets a receiver change it in place, with no
 * range check.
 */
package com.lorrotro.sweetchat.event;

public class ChangeMineIntegralEvent {
    private int integral;

    public ChangeMineIntegralEvent(int integral) {
        this.integral = integral;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }
}
