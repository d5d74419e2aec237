/*
 * Shows an avatar image full screen at a reduced size. The URL given at construction is rewritten
 * in onCreate, which runs on the first show, to carry an image resize query. The image is then
 * loaded through the activity's loadImage. show() skips a finishing activity and makes the dialog
 * cancelable.
 */
package com.lorrotro.sweetchat.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import com.lorrotro.sweetchat.R
import com.lorrotro.sweetchat.base.BaseActivity
import com.lorrotro.sweetchat.base.BaseDialog

/**
 * 系统全屏头像弹窗
 */
class HeadBigDialog : BaseDialog {

    lateinit var mView: View
    private var icon_url:String

    constructor(context: BaseActivity, icon_url:String) : super(context) {
        this.icon_url = icon_url
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_head_big,null)
        setContentView(mView)

        // Drop the existing query and request a resized image instead
        val index = icon_url.indexOf("?")
        // For example, a.jpg?v=2 becomes a.jpg and then a.jpg?x-oss-process=image/resize,w_500; a
        // URL with no ? is kept whole before the suffix is added.
        var url = if (index >= 0) icon_url.substring(0, index) else icon_url
        val s = "?x-oss-process=image/resize,w_500"
        url += s
        mContext.loadImage(url,findViewById<ImageView>(R.id.iv_icon))
        findViewById<ImageView>(R.id.iv_icon)!!.setOnClickListener { dismiss() }
        // Tapping the image or the surrounding layout dismisses the dialog, and show() also
        // enables back presses and outside taps.
        findViewById<RelativeLayout>(R.id.rl_all)!!.setOnClickListener { dismiss() }
    }

    override fun initNetCallback() {

    }


    override fun show() {
        if (!mContext.isFinishing) {
            try {
                super.show()
                setCanceledOnTouchOutside(true)
                setCancelable(true)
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
