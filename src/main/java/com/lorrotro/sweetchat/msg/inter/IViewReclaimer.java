/*
 * One callback, reclaimView, that passes an Android View to the implementer.
 */
package com.lorrotro.sweetchat.msg.inter;

import android.view.View;

public interface IViewReclaimer {

    void reclaimView(View view);
}
