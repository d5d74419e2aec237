/*
 * Fills each row of an MP3 list with the song's title and artist, using the adapter_mp3_list
 * layout.
 */
package com.lorrotro.sweetchat.ui.adapter.chatroom

import com.chad.library.adapter.base.BaseViewHolder
import com.lorrotro.sweetchat.R
import com.lorrotro.sweetchat.base.BaseActivity
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter
import com.lorrotro.sweetchat.model.Mp3Model

class Mp3ScanRequestAdapter(context : BaseActivity, data: MutableList<out Mp3Model>?) : BaseMyQuickAdapter<Mp3Model,BaseViewHolder>(context,R.layout.adapter_mp3_list,data) {
    override fun convert(helper: BaseViewHolder, item: Mp3Model) {
            helper.setText(R.id.tv_title,item.title)
            helper.setText(R.id.tv_songer,item.artist)
            // Taps on btn_add go to the item-child click listener the owner sets on this adapter,
            // not to the row click.
            helper.addOnClickListener(R.id.btn_add)
    }
}
