/*
 * Two void, no-argument notifications, reclaim and onImmutable, for implementers.
 */
package com.lorrotro.sweetchat.msg.inter;

public interface IScrollStateListener {

    void reclaim();

    void onImmutable();
}
