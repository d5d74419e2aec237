/*
 * Offers sharing through Facebook, Twitter and, for room shares, an in-app friend picker, in a
 * full-width sheet at the bottom. Both constructors inflate and bind the layout, store the
 * description, url and icon, and build a Facebook ShareLinkContent once. Each button handler opens
 * its share path, calls SendTask and then dismisses. SendTask sends a POST to
 * InterfaceAddress.URL_SEND_TASK through the base dialog's startHttp. The first constructor takes
 * the texts directly and always hides the friend row; the second reads them from a RoomModel and
 * shows that row only on request.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseDialog;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;
import com.lorrotro.sweetchat.msg.activity.HFriendToShareMutiActivity;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public class HShareDialog extends BaseDialog {
    private String mWxAppid;
    /**
     * These fields start as empty strings, so a null RoomModel in the second constructor still
     * leaves text values.
     */
    private String title = "";
    private String description = "";
    private String url = "";
    private String share_icon = "";
    /**
     * Only the second constructor can set this to true.
     */
    boolean isShowWowoShare;
    private View mView;
    @Bind(R.id.ll_share_wowo) LinearLayout llShareWowo;
    @Bind(R.id.ll_share_facebook) LinearLayout llShareFacebook;
    @Bind(R.id.ll_share_twitter) LinearLayout llShareTwitter;

    public HShareDialog(BaseActivity context, String title, String description, String share_icon, String url) {
        super(context);
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        ButterKnife.bind(this, mView);
        try {
            this.title = title;
            this.description = description;
            this.url = url;
            this.share_icon = share_icon;
            isShowWowoShare = false;
            llShareWowo.setVisibility(View.GONE);
            mWxAppid = "YOUR_WECHAT_APP_ID";
            // The "" + prefix turns a null description or url into the text "null" instead of
            // passing null to the builder or to Uri.parse.
            final ShareLinkContent content = new ShareLinkContent.Builder()
                    .setQuote("" + this.description)
                    .setContentUrl(Uri.parse("" + this.url))
                    .build();
            llShareFacebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        ShareDialog.show(mContext, content);
                        // SendTask runs only if ShareDialog.show returns without throwing, while
                        // dismiss runs either way.
                        SendTask();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dismiss();
                }
            });
            llShareTwitter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        final TweetComposer.Builder builder = new TweetComposer.Builder(mContext)
                                .image(Uri.parse(share_icon))
                                .text(HShareDialog.this.description)
                                .url(new URL("" + HShareDialog.this.url));
                        builder.show();
                        SendTask();
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public HShareDialog(BaseActivity context, boolean isShowWowoShare, final RoomModel roomModel) {
        super(context);
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        ButterKnife.bind(this, mView);
        try {
            this.isShowWowoShare = isShowWowoShare;
            // Unlike in the first constructor, the friend row stays visible when isShowWowoShare
            // is true.
            if (!isShowWowoShare) {
                llShareWowo.setVisibility(View.GONE);
            }
            // With a null roomModel, the share fields keep their empty-string defaults.
            if (roomModel != null) {
                this.title = roomModel.getShare_title();
                this.description = roomModel.getShare_desc();
                this.url = roomModel.getShare_url();
                this.share_icon = roomModel.getShare_icon();
            }
            mWxAppid = "YOUR_WECHAT_APP_ID";
            final ShareLinkContent content = new ShareLinkContent.Builder()
                    .setQuote(HShareDialog.this.description)
                    .setContentUrl(Uri.parse("" + HShareDialog.this.url))
                    .build();
            llShareWowo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        if (roomModel != null) {
                            // The whole RoomModel is passed as the "roomData" extra to the friend
                            // picker activity.
                            Intent intent = new Intent(mContext, HFriendToShareMutiActivity.class);
                            intent.putExtra("roomData", roomModel);
                            mContext.launchActivity(intent);
                            goPoint("room_share_friend");
                        } else {
                            showToast(mContext.getStrRes(R.string.fangjianxinxiweikong_01e35af87364ee44cfa58fb384afd243));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dismiss();
                }
            });
            llShareFacebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        ShareDialog.show(mContext, content);
                        // goPoint gets a label for each channel: room_share_fb here, and
                        // room_share_friend and room_share_tw in the other handlers.
                        goPoint("room_share_fb");
                        SendTask();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dismiss();
                }
            });
            llShareTwitter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        TweetComposer.Builder builder;
                        if (roomModel != null) {
                            builder = new TweetComposer.Builder(mContext)
                                    .image(Uri.parse(share_icon))
                                    .text(HShareDialog.this.description)
                                    .url(new URL("" + HShareDialog.this.url));
                        } else {
                            builder = new TweetComposer.Builder(mContext)
                                    .image(Uri.parse(share_icon))
                                    .text(HShareDialog.this.description)
                                    .url(new URL("" + HShareDialog.this.url));
                        }
                        builder.show();
                        goPoint("room_share_tw");
                        SendTask();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code passed to startHttp to tag the SendTask call.
     */
    private static final int URL_SEND_TASK = 191919;

    private void SendTask() {
        // Adds the current user's id, plus the fixed values "8" for task_type and "1" for
        // update_type, to the base parameters.
        HashMap params = getBaseParams();
        params.put("user_id", mContext.getUser_2().getUser_id());
        params.put("task_type", "8");
        params.put("update_type", "1");

        startHttp("POST", InterfaceAddress.URL_SEND_TASK, params, URL_SEND_TASK);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the activity has no window, the content view is never installed.
        if (mContext.getWindow() == null) return;
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        setContentView(mView);
    }

    @Override
    public void show() {
        super.show();
        Window window = this.getWindow();
        // The window spans the full width and sits at the bottom edge of the screen.
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        //设置dialog出现和消失时的动画
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private String buildTransaction(final String type) {
        // Returns the current time in milliseconds as text, prefixed by type when a type is given;
        // for example, type "img" at 1234 ms gives "img1234".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void initNetCallback() {
    }


}
