/*
 * Multi-layout RecyclerView adapter base that keeps the hosting BaseActivity and uses it for
 * starting activities, showing toasts and loading images through GlideUtils.
 */
package com.lorrotro.sweetchat.base;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.msg.share.ToastHelper;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

import java.util.List;

/**
 * 多布局 RecyclerView 适配器基类，与 BaseMyQuickAdapter 相同的跳转、吐司和图片加载（只留用到的）
 */

public abstract class BaseMyMultiRecyclerAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, K> {
    protected BaseActivity mBaseActivity;

    /**
     * data is handed to the superclass as the item list, and the activity is kept for every helper
     * below.
     */
    public BaseMyMultiRecyclerAdapter(BaseActivity context, List<T> data) {
        super(data);
        this.mBaseActivity = context;
    }

    protected void launchActivity(Intent intent) {
        mBaseActivity.startActivity(intent);
    }

    /**
     * 公共弹框显示，内容为空时不显示
     */
    public void showToast(String text) {
        // Null or empty text shows nothing. Any exception from ToastHelper is printed and
        // swallowed, so it does not reach the caller.
        try {
            if (!TextUtils.isEmpty(text)) {
                ToastHelper.showToast(mBaseActivity, text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadImage(String url, ImageView iv, int deafult){
        GlideUtils.loadImage(mBaseActivity,url,iv,deafult);
    }
    public void loadImage(String url, ImageView iv){
        // Passes R.drawable.touming as the default resource argument to the three-argument
        // overload.
        loadImage(url,iv,R.drawable.touming);
    }

    public void loadImage(int resourceId, ImageView iv){
        GlideUtils.loadImage(mBaseActivity,resourceId,iv);
    }

    public void loadCircleImage(String url, ImageView iv){
        GlideUtils.loadCircleImage(mBaseActivity,url,iv);
    }

}
