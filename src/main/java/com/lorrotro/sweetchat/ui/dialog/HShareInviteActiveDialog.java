/*
 * Bottom action sheet offering three ways to share an activity invite: an in-app route that opens
 * HFriendToJumpH5ActiveActivity with the activity's image, text, url and token as extras, a
 * Facebook share dialog and a Twitter tweet composer. The constructor inflates the layout, binds
 * the views and wires all three click listeners, so the views exist before onCreate sets mView as
 * content. After the Facebook or Twitter path opens its composer, SendTask posts a task request
 * through the base dialog's HTTP helper. show registers the dialog on the event bus and dismiss
 * unregisters it, so a CloseShareInviteDialogEvent closes the sheet only while it is showing.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.AppUtils;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseDialog;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.CloseShareInviteDialogEvent;
import com.lorrotro.sweetchat.msg.activity.HFriendToJumpH5ActiveActivity;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分享邀请弹窗
 */
public class HShareInviteActiveDialog extends BaseDialog {

    private View mView;
    /**
     * Bound from mView by ButterKnife in the constructor; each row starts one of the three share
     * paths.
     */
    @Bind(R.id.ll_share_facebook) LinearLayout llShareFacebook; @Bind(R.id.ll_share_twitter) LinearLayout llShareTwitter; @Bind(R.id.ll_share_wowo) LinearLayout llShareWowo;
    @Bind(R.id.tv_title) TextView tvTitle;
    /**
     * These start as empty strings and are overwritten in the constructor with the given title,
     * description and image.
     */
    private String title = "";
    private String description = "";
    private String icon_url = "";
    private String jump_url = "";
    /**
     * Request code handed to startHttp on every SendTask call to tag that request.
     */
    private static final int URL_SEND_TASK = 191919;

    private String mWxAppid;
    private String mRegisterPackageName;
    /**
     * The in-app click listener reads the same-named constructor parameters rather than these
     * fields, though both hold the same values.
     */
    String active_img,active_des,active_title,active_bottom,active_url,token;


    /**
     * 分享邀请弹窗
     *
     * @param activity
     */
    public HShareInviteActiveDialog(BaseActivity activity, String active_img, String active_des, String active_title, String active_bottom, String active_url, String token, String jump_url) {
        super(activity);
        mView = LayoutInflater.from(activity).inflate(R.layout.dialog_share, null);
        // Binding must follow inflation because the bound views are looked up inside mView, and
        // the listeners below dereference them.
        ButterKnife.bind(this, mView);
        title = active_title;
        description = active_des;
        icon_url = active_img;
        this.jump_url = jump_url;
        this.active_img =active_img;
        this.active_des =active_des;
        this.active_title =active_title;
        this.active_bottom =active_bottom;
        this.active_url =active_url;
        this.token =token;
        // The shared dialog_share layout has a title row that this dialog hides.
        tvTitle.setVisibility(View.GONE);
        mWxAppid = "YOUR_WX_APP_ID";
        mRegisterPackageName = AppUtils.getAppPackageName();
        // In-app path: forwards the six activity values as intent extras under their own names;
        // unlike the other two paths it does not call SendTask.
        llShareWowo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               Intent intent = new Intent(mContext, HFriendToJumpH5ActiveActivity.class);
                intent.putExtra("active_img", active_img);
                intent.putExtra("active_des", active_des);
                intent.putExtra("active_title", active_title);
                intent.putExtra("active_bottom", active_bottom);
                intent.putExtra("active_url", active_url);
                intent.putExtra("token", token);
                mContext.launchActivity(intent);
            }
        });
        //facebook
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse("https://developers.facebook.com"))
                .build();
        // The link content is built once in the constructor and reused on every click.
        llShareFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ShareDialog.show(mContext,content);
                // SendTask runs as soon as the share dialog is asked to show; no share result is
                // waited for.
                SendTask();
            }
        });
        //推特
        llShareTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // If new URL threw MalformedURLException, neither the composer nor SendTask would
                // run; the exception is only logged.
                try {
                    new TweetComposer.Builder(mContext)
                            .url(new URL("https://www.google.com/"))
                            .show();
                    SendTask();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 调用任务
     */
    private void SendTask() {
        // Starts from the common parameters of getBaseParams, then adds the current user's id,
        // task_type "8" and update_type "1" and posts them to the send-task address tagged with
        // URL_SEND_TASK.
        HashMap params = getBaseParams();
        params.put("user_id", mContext.getUser_2().getUser_id());
        params.put("task_type", "8");
        params.put("update_type", "1");
        startHttp("POST", InterfaceAddress.URL_SEND_TASK, params, URL_SEND_TASK);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an activity window the content view is never set.
        if (mContext.getWindow() == null) {
            return;
        }
        // Tapping outside or pressing back closes the sheet.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(mView);
    }

    @Override
    public void show() {
        super.show();
        // The subscription spans the visible period: registered here, removed in dismiss.
        EventUtil.register(this);
        Window window = getWindow();
        // The window exists only after super.show(). These settings give a full-width sheet at
        // the bottom.
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        EventUtil.unregister(this);
    }


    /**
     * 生成请求的唯一标识
     *
     * @param type 前缀，可为空
     * @return 请求的唯一标识
     */
    private String buildTransaction(final String type) {
        // Returns the current time in milliseconds, prefixed by type when it is not null; e.g.
        // type "img" at time 1000 gives "img1000", and null gives "1000".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Delivered on the main thread because dismiss touches the window; only received between show
     * and dismiss, while registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CloseShareInviteDialogEvent(CloseShareInviteDialogEvent event) {
        dismiss();
    }

    @Override
    public void initNetCallback() {
    }

}
