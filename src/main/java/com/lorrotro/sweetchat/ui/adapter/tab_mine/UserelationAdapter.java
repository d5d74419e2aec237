/*
 * Shows a list of tabs, each labelled with its model's first tab value. Tapping a tab forwards its
 * position and both tab values to an optional UserelatonCallback. The list and the callback are
 * supplied through setters after construction, and the list must be set before any row can show.
 */
package com.lorrotro.sweetchat.ui.adapter.tab_mine;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.interfaces.UserelatonCallback;
import com.lorrotro.sweetchat.model.tab_mine.UserelationModel;

import java.util.List;

public class UserelationAdapter extends RecyclerView.Adapter<UserelationAdapter.TabViewHolder> {
    private Activity mActivity;
    /**
     * Null until setMlist; getItemCount reports 0 while it is null.
     */
    private List<UserelationModel> mlist;

    /**
     * Optional; taps are ignored until it is set.
     */
    private UserelatonCallback userelatonCallback;


    public UserelationAdapter(Activity activity) {

        this.mActivity = activity;
    }


    @NonNull
    @Override
    public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_user_tab, parent, false);


        return new TabViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
        final UserelationModel userelationModel = mlist.get(position);
        // A null entry leaves the holder untouched, so the text and listener it had from earlier
        // binds remain.
        if (userelationModel != null) {

            holder.tvTab.setText(userelationModel.getTabone());
            // The listener captures the position given at bind time, so a tap reports that index
            // even if items have moved since without a rebind.
            holder.llTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userelatonCallback != null) {
                        userelatonCallback.clickItem(position, userelationModel.getTabone(), userelationModel.getTabtwo());
                    }
                }
            });

        }


    }

    @Override
    public int getItemCount() {
        return mlist != null ? mlist.size() : 0;
    }


    /**
     * Stores the list reference only; the caller must notify the adapter for the change to show.
     */
    public void setMlist(List<UserelationModel> mlist) {
        this.mlist = mlist;
    }


    public void setUserelatonCallback(UserelatonCallback userelatonCallback) {
        this.userelatonCallback = userelatonCallback;
    }

    /**
     * Looks up the clickable container and its label once per holder.
     */
    class TabViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llTab;
        private TextView tvTab;


        public TabViewHolder(@NonNull View itemView) {
            super(itemView);
            llTab = itemView.findViewById(R.id.ll_tab);
            tvTab = itemView.findViewById(R.id.tv_tab);
        }
    }


}
