/*
 * Fills a dialog list row whose item is a Pair of display text and a color resource id.
 */
package com.lorrotro.sweetchat.msg.holder;

import android.util.Pair;
import android.widget.TextView;

import com.lorrotro.sweetchat.R;

public class CustomDialogViewHolder extends TViewHolder {

    private TextView itemView;

    @Override
    protected int getResId() {
        return R.layout.msg_nim_custom_dialog_list_item;
    }

    @Override
    protected void inflate() {
        itemView = (TextView) view.findViewById(R.id.custom_dialog_text_view);
    }

    @Override
    public void refresh(Object item) {
        // Items that are not a Pair are ignored and the row keeps its old text; pair.second must
        // be an Integer color resource id.
        if (item instanceof Pair) {
            Pair pair = (Pair) item;
            itemView.setText((CharSequence) pair.first);
            itemView.setTextColor(context.getResources().getColor((Integer) pair.second));
        }
    }
}
