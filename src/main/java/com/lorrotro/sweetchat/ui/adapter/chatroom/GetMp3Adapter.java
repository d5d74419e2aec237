/*
 * Binds each track's title and artist to a row. It registers btn_add as a child view, so the
 * host's item child click listener receives the tap along with the row's position.
 */
package com.lorrotro.sweetchat.ui.adapter.chatroom;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.model.Mp3Model;

import java.util.List;

/**
 * Scanned tracks; btn_add goes to the item child click listener, which adds the track.
 */
public class GetMp3Adapter extends BaseMyQuickAdapter<Mp3Model, BaseViewHolder> {

    public GetMp3Adapter(BaseActivity context, List<Mp3Model> data) {
        super(context, R.layout.adapter_mp3_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Mp3Model item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_songer, item.getArtist());
        helper.addOnClickListener(R.id.btn_add);
    }
}
