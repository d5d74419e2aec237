/*
 * Binds rows the same way as the add-button list, but uses the adapter_mp3_list_delete layout. Its
 * delete button is the only child view that reports clicks.
 */
package com.lorrotro.sweetchat.ui.adapter.chatroom

import com.chad.library.adapter.base.BaseViewHolder
import com.lorrotro.sweetchat.R
import com.lorrotro.sweetchat.base.BaseActivity
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter
import com.lorrotro.sweetchat.model.Mp3Model

/**
 * 删除专用适配器
 */
class Mp3ScanRequestDeleteAdapter(context : BaseActivity, data: MutableList<out Mp3Model>?) : BaseMyQuickAdapter<Mp3Model,BaseViewHolder>(context,R.layout.adapter_mp3_list_delete,data) {
    override fun convert(helper: BaseViewHolder, item: Mp3Model) {
            helper.setText(R.id.tv_title,item.title)
            helper.setText(R.id.tv_songer,item.artist)
            // The owner receives these clicks in the adapter's item-child click callback, along
            // with the row position.
            helper.addOnClickListener(R.id.btn_delete)
    }
}
