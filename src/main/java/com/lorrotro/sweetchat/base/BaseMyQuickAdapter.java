/*
 * Gives list adapters built on BaseQuickAdapter a handle on the hosting BaseActivity, so
 * row-binding code can start screens, show toasts and load images without passing a context
 * around. Every helper goes through mBaseActivity: the launch overloads end in startActivity,
 * image loads go to GlideUtils with the activity as context, and showAgeThumb picks one of two
 * icon views from an age label. The activity must be supplied at construction, because no helper
 * checks it for null.
 */
package com.lorrotro.sweetchat.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.msg.share.ToastHelper;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

import java.util.List;

/**
 * RecyclerView适配器基类
 *
 */

public abstract class BaseMyQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    /**
     * Host activity set by both constructors and used as the Context for intents, toasts and Glide
     * loads; the adapter keeps a strong reference to it for as long as the adapter lives.
     */
    protected BaseActivity mBaseActivity;

    /**
     * layoutResId is handed to BaseQuickAdapter as the row layout, together with the initial data
     * list.
     */
    public BaseMyQuickAdapter(BaseActivity context, int layoutResId, List<T> data) {
        super(layoutResId, data);
        this.mBaseActivity = context;
    }

    /**
     * Passes no layout id to BaseQuickAdapter, leaving the row layout to be chosen elsewhere.
     */
    public BaseMyQuickAdapter(BaseActivity context, List<T> data) {
        super(data);
        this.mBaseActivity = context;
    }

    protected void launchActivity(Class<?> cls) {
        launchActivity(cls, null);
    }

    /**
     * Builds an explicit Intent from the host activity to cls and copies extras only when they are
     * non-null, so launchActivity(cls) starts the screen with no extras.
     */
    protected void launchActivity(Class<?> cls, Bundle extras) {
        Intent tIntent = new Intent(mBaseActivity, cls);
        if (extras != null) {
            tIntent.putExtras(extras);
        }
        launchActivity(tIntent);
    }

    /**
     * Every launch overload ends here, so a change to how screens are started needs to be made
     * only in this method.
     */
    protected void launchActivity(Intent intent) {
        mBaseActivity.startActivity(intent);
    }

    /**
     * 公共弹框显示，内容为空时不显示
     */
    public void showToast(String text) {
        // Null or empty text is skipped, and any exception from showing the toast is printed and
        // swallowed, so a bind call never fails because of a toast.
        try {
            if (!TextUtils.isEmpty(text)) {
                ToastHelper.showToast(mBaseActivity, text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * deafult is forwarded unchanged to GlideUtils together with the host activity.
     */
    public void loadImage(String url, ImageView iv, int deafult){
        GlideUtils.loadImage(mBaseActivity,url,iv,deafult);
    }
    public void loadDefaltImage(String url, ImageView iv){
        GlideUtils.loadDefaltImage(mBaseActivity,url,iv);
    }

    /**
     * When no default is given, R.drawable.touming is passed as the default resource.
     */
    public void loadImage(String url, ImageView iv){
        loadImage(url,iv,R.drawable.touming);
    }

    public void loadImage(int resourceId, ImageView iv){
        GlideUtils.loadImage(mBaseActivity,resourceId,iv);
    }

    public void loadCircleImage(String url, ImageView iv, int deafult){
        GlideUtils.loadCircleImage(mBaseActivity,url,iv,deafult);
    }

    public void loadCircleImage(String url, ImageView iv){
        GlideUtils.loadCircleImage(mBaseActivity,url,iv);
    }

    public void loadCircleImage(int resourceId, ImageView iv){
        GlideUtils.loadCircleImage(mBaseActivity,resourceId,iv);
    }

    public void loadRoundImage(String url, ImageView iv, int radius){
        GlideUtils.loadRoundImage(mBaseActivity,url,iv,radius);
    }

    public void loadRoundImage(String url, ImageView iv, int radius, int cornerType){
        GlideUtils.loadRoundImage(mBaseActivity,url,iv,radius,cornerType);
    }

    public void loadRoundImage(int resourceId, ImageView iv, int radius){
        GlideUtils.loadRoundImage(mBaseActivity,resourceId,iv,radius);
    }


    /**
     * With a non-empty roomAge, exactly one of the two views is shown. The first label compared
     * shows roomIvAgeAged and hides roomIvAgeAfter. Any other label does the reverse and sets a
     * background on roomIvAgeAfter when the label matches a branch. A null or empty roomAge leaves
     * both views untouched. An unmatched label leaves roomIvAgeAfter visible with whatever
     * background it already had, which matters when rows are recycled.
     */
    public void showAgeThumb(String roomAge, ImageView roomIvAgeAged, ImageView roomIvAgeAfter) {
        if (!TextUtils.isEmpty(roomAge)) {
            if ("老年人".equals(roomAge)) {
                roomIvAgeAged.setVisibility(View.VISIBLE);
                roomIvAgeAfter.setVisibility(View.GONE);
                roomIvAgeAged.setBackgroundResource(R.drawable.msg_ic_chatroom_age_aged);
            } else {
                roomIvAgeAged.setVisibility(View.GONE);
                roomIvAgeAfter.setVisibility(View.VISIBLE);
                if ("90后".equals(roomAge)) {
                    roomIvAgeAfter.setBackgroundResource(R.drawable.msg_ic_chatroom_age_after90);
                } else if ("00后".equals(roomAge)) {
                    roomIvAgeAfter.setBackgroundResource(R.drawable.msg_ic_chatroom_age_after00);
                } else if ("80后".equals(roomAge)) {
                    roomIvAgeAfter.setBackgroundResource(R.drawable.msg_ic_chatroom_age_after80);
                } else if ("85后".equals(roomAge)) {
                    roomIvAgeAfter.setBackgroundResource(R.drawable.msg_ic_chatroom_age_after85);
                } else if ("90后".equals(roomAge)) {
                    roomIvAgeAfter.setBackgroundResource(R.drawable.msg_ic_chatroom_age_after90);
                } else if ("95后".equals(roomAge)) {
                    roomIvAgeAfter.setBackgroundResource(R.drawable.msg_ic_chatroom_age_after95);
                } else if ("保密".equals(roomAge)) {
                    roomIvAgeAfter.setBackgroundResource(R.drawable.msg_ic_chatroom_age_secrecy);
                }
            }
        }
    }
}
