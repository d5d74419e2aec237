/*
 * Binds each UserModel to an adapter_test_kotlin row and shows its wowo_id in tv_wowoid. The
 * activity first passes its empty list, then supplies fetched users through setNewData.
 */
package com.lorrotro.sweetchat.kotlin_test

import com.chad.library.adapter.base.BaseViewHolder
import com.lorrotro.sweetchat.R
import com.lorrotro.sweetchat.base.BaseActivity
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter
import com.lorrotro.sweetchat.model.user.UserModel

class TestKotlinAdapter(context: BaseActivity, data: List<UserModel>): BaseMyQuickAdapter<UserModel, BaseViewHolder>(context, R.layout.adapter_test_kotlin,data) {


    override fun convert(helper: BaseViewHolder?, item: UserModel?) {
        // A null holder skips binding. A null item sets the text to null.
        helper?.apply {
            setText(R.id.tv_wowoid,item?.wowo_id)

        }

    }

}
