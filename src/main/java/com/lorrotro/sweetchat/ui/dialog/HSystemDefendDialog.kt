/*
 * Shows a full-screen message dialog that cannot be cancelled, and its only action finishes the
 * hosting activity. The message is stored at construction and written into dialog_system in
 * onCreate, which runs on the first show. show() does nothing while the activity is finishing;
 * otherwise it blocks cancellation and stretches the window.
 */
package com.lorrotro.sweetchat.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.lorrotro.sweetchat.R
import com.lorrotro.sweetchat.base.BaseActivity
import com.lorrotro.sweetchat.base.BaseDialog

/**
 * 系统提示弹窗，确认后关闭当前页面
 */
class HSystemDefendDialog : BaseDialog {

    lateinit var mView: View
    var msg:String

    constructor(context: BaseActivity, msg:String) : super(context) {
        this.msg = msg
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_system,null)
        setContentView(mView)

        val tv_msg = findViewById<TextView>(R.id.tv_msg)!!
        tv_msg.text = msg

        // OK finishes the activity rather than dismissing the dialog.
        findViewById<TextView>(R.id.btn_ok)!!.setOnClickListener { mContext.finish() }
    }

    override fun initNetCallback() {

    }


    override fun show() {
        if (!mContext.isFinishing) {
            try {
                super.show()
                // Back presses and outside taps are both disabled, so btn_ok is the only way out.
                setCanceledOnTouchOutside(false)
                setCancelable(false)
                val window = window
                window!!.setGravity(Gravity.CENTER)
                window.setWindowAnimations(R.style.dialog_scale_anim)
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

}
