/*
 * Lets an adapter ask whether a view type is enabled, how many view types exist, and which
 * TViewHolder class a position uses.
 */
package com.lorrotro.sweetchat.msg.inter;

import com.lorrotro.sweetchat.msg.holder.TViewHolder;

public interface TAdapterDelegate {

    public boolean enabled(int viewType);

    int getViewTypeCount();

    Class<? extends TViewHolder> viewHolderAtPosition(int position);

}
