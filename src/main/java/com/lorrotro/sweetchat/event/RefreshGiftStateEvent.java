/*
 * Carries an account string and an optional int position.
 */
package com.lorrotro.sweetchat.event;

public class RefreshGiftStateEvent {
    private String use_account;
    private int mPosition;

    /**
     * This one-argument form leaves mPosition at the Java default of 0, so a reader cannot tell it
     * apart from an explicit position 0.
     */
    public RefreshGiftStateEvent(String use_account) {
        this.use_account = use_account;
    }

    /**
     * The parameter mip is stored into mPosition.
     */
    public RefreshGiftStateEvent(String use_account, int mip) {
        this.use_account = use_account;
        this.mPosition = mip;
    }

    public String getUse_account() {
        return use_account;
    }

    public void setUse_account(String use_account) {
        this.use_account = use_account;
    }

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }
}
