/*
 * Entry screen for one-to-one matching. It shows the user's nickname and avatar, opens the single
 * chat on a left fling, animates a hand hint, and sends invite or leave requests when bus events
 * ask for them. initView inflates the layout and subscribes to the bus. initListener sends label
 * taps to HSingleLabelActivity and passes touches on rlSingle to a gesture detector. The fling
 * path reads the saved room from preferences and either opens HSingleChatActivity with singleType
 * 0 or first asks to leave that room. GoSingleInviteEvent sends a leave or an invite request; a
 * successful invite opens the chat with singleType 1 and the returned SingleInfoModel.
 */
package com.lorrotro.sweetchat.ui.fragment.tab_wowo;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GestureDetectorCompat;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.StringUtils;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseFragment;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.BottleAudioOnOffEvent;
import com.lorrotro.sweetchat.event.ExploreShowEvent;
import com.lorrotro.sweetchat.event.GoSingleInviteEvent;
import com.lorrotro.sweetchat.event.chatroom.CloseRoomEvent;
import com.lorrotro.sweetchat.interfaces.DialogOKCallBack;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.SingleInfoModel;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.room.single.activity.HSingleChatActivity;
import com.lorrotro.sweetchat.room.single.activity.HSingleLabelActivity;
import com.lorrotro.sweetchat.ui.dialog.HOkAndCancelDialog;
import com.lorrotro.sweetchat.utils.BaseJson;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;

import java.io.IOException;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HSingleFragment extends BaseFragment {

    @Bind(R.id.iv_bg_photo)
    ImageView ivBgPhoto;
    @Bind(R.id.iv_photo)
    ImageView ivPhoto;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_prompt)
    TextView tvPrompt;
    @Bind(R.id.fl_label)
    FrameLayout flLabel;
    @Bind(R.id.fl_name)
    FrameLayout flName;
    @Bind(R.id.tv_label)
    TextView tvLabel;
    @Bind(R.id.iv_hand)
    ImageView ivHand;
    @Bind(R.id.rl_single)
    RelativeLayout rlSingle;
    /**
     * Only this code is parsed in onParseCallback, so a reply to INT_LEAVE parses to null and
     * onSuccessCallback ignores it.
     */
    private static final int INT_SINGLE_INVITE = 7000203;
    private static final int INT_LEAVE = 7000210;

    private GestureDetectorCompat mDetector;

    /**
     * Holds at most one running hint animator; startAnimator cancels and replaces it, endAnimator
     * cancels it.
     */
    private ObjectAnimator mHandAnimator;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_single, null);
        ButterKnife.bind(this, mRootView);
        EventUtil.register(this);
    }

    @Override
    public void initAdapter() {

    }

    @Override
    public void initListener() {

        tvLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, HSingleLabelActivity.class);
                startActivity(intent);

            }
        });

         // The detector is created before the touch listener that uses it, so the first touch
         // already has a detector.
         mDetector = new GestureDetectorCompat(mContext,new MyGestureListener());
        rlSingle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                try {
                    // Stops the parent from intercepting the rest of the gesture, so horizontal
                    // moves reach the detector and are not taken as scrolling.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    mDetector.onTouchEvent(motionEvent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning true consumes the down event; without it Android would not deliver the
                // later move and up events, and onFling would never fire.
                return true;
            }
        });
    }


    class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            try {
                // Counts a fling as a left swipe when it moves more than 200 px left, for example
                // from x 500 to x 250. Speed is not checked.
                if (e1.getX() - e2.getX() > 200) { //向左滑动
                    String roomInfo = SharedPreferencesUtils.getParam(mContext, "ROOM_INFO", "") + "";
                    // An empty stored value means no saved room, so the chat opens at once (the
                    // else branch below).
                    if (!StringUtils.isEmpty(roomInfo)) {
                        RoomModel roomModel = (RoomModel) BaseJson.parserObject(RoomModel.class, roomInfo);
                        // When the saved room id equals the user's own wowo_id, the chat opens
                        // with no prompt.
                        if (roomModel.getRoom_id().equals(mContext.getSafeUser().getWowo_id())) {
                            Intent intent = new Intent(mContext, HSingleChatActivity.class);
                            intent.putExtra("singleType", 0);
                            startActivity(intent);
                        }else{
                            HOkAndCancelDialog dialog = new HOkAndCancelDialog(mContext, getString(R.string.single_match_exit), new DialogOKCallBack() {
                                @Override
                                public void onClickOK() {
                                    try {
                                        // Posts CloseRoomEvent(false) to ask the current room to
                                        // close before the chat activity starts.
                                        EventUtil.post(new CloseRoomEvent(false));

                                        Intent intent = new Intent(mContext, HSingleChatActivity.class);
                                        intent.putExtra("singleType", 0);
                                        startActivity(intent);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onClickCancel() {

                                }
                            });
                            dialog.show();

                        }
                    } else {
                        Intent intent = new Intent(mContext, HSingleChatActivity.class);
                        intent.putExtra("singleType", 0);
                        startActivity(intent);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The fling is reported as handled in every case, even when it was not a left swipe.
            return true;
        }
    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestCode, String response) throws IOException {
                switch (requestCode) {
                    case INT_SINGLE_INVITE:
                        return JSON.parseObject(response,
                                new TypeReference<ApiObjResponse<SingleInfoModel>>() {
                                });
                    default:
                        break;
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestCode, Object response) {
                switch (requestCode) {
                    case INT_SINGLE_INVITE:
                        try {
                            ApiObjResponse dataResponse = (ApiObjResponse) response;
                            // The chat opens only for a successful reply with a result; a failed
                            // reply shows the server message.
                            if (dataResponse != null && dataResponse.isSuccessed() && dataResponse.getResult() != null) {
                                SingleInfoModel model = (SingleInfoModel) dataResponse.getResult();
                                Intent intent = new Intent(mContext, HSingleChatActivity.class);
                                // singleType 1 marks a chat opened from an invite with its
                                // SingleInfoModel; the fling path passes 0 and no model.
                                intent.putExtra("singleType", 1);
                                intent.putExtra("singleInfoModel", model);
                                startActivity(intent);
                            } else {
                                if (dataResponse != null) {
                                    showToast(dataResponse.getMsg());
                                } else {
                                    showToast(mContext.getStrRes(R.string.fuwuduanfanhuishibai_ad3ea8bddb17db92ac5a8b1ad6dd597a) + requestCode);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }

            // Failures of both invite and leave requests are ignored, so the user sees no message.
            @Override
            public void onFailureCallback(int requestCode, int errorType, Exception event) {

            }
        };
    }

    @Override
    public void initValue() {
        if (mContext != null) {
            UserModel mUser = mContext.getSafeUser();
            if (mUser != null) {
                // Appending an empty string shows a null nickname as the text "null" instead of
                // throwing.
                tvName.setText(mUser.getNickname() + "");
                GlideUtils.loadCircleImage(mContext, mUser.getIcon_url(), ivPhoto);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the infinite hint animator when the fragment is destroyed, so it no longer moves
        // ivHand.
        endAnimator();
    }

    /**
     * Moves ivHand by translationX from 0 to -60 and back to 0 px over 2000 ms, repeating without
     * end; returns null if building it throws.
     */
    private ObjectAnimator getHand(){
        try {
            ObjectAnimator leftAnimation = ObjectAnimator.ofFloat(ivHand, "translationX", 0, -60, 0);
            leftAnimation.setDuration(2000);
            leftAnimation.setRepeatCount(ValueAnimator.INFINITE);
            return leftAnimation;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds a fresh animator from getHand on every call, replacing the one kept in mHandAnimator.
     * A null result is skipped.
     */
    private void startAnimator() {
        try {
            // The old animator is cancelled first because it repeats forever and would keep
            // running next to the new one.
            if (mHandAnimator != null)
                mHandAnimator.cancel();
            mHandAnimator = getHand();
            if (mHandAnimator != null)
                mHandAnimator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void endAnimator() {
        try {
            if (mHandAnimator != null)
                mHandAnimator.cancel();
            // clearAnimation removes a view Animation; the property animator itself is stopped by
            // the cancel above.
            ivHand.clearAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller's callId goes to the server as wowo_id, together with the invited user's id.
     */
    private void goInvite(String callId, String to_user_id) {
        HashMap params = getBaseParams();
        params.put("wowo_id", callId);
        params.put("to_user_id", to_user_id);
        startHttp("POST", InterfaceAddress.URL_SINGLE_INVITE, params, INT_SINGLE_INVITE);
    }

    private void leavePage(){
        HashMap params = getBaseParams();
        params.put("wowo_id", mContext.getSafeUser().getWowo_id());
        // Status "1" is the same value that goSingleInviteEvent checks to choose this request over
        // an invite.
        params.put("status", "1");
        startHttp("POST", InterfaceAddress.URL_SINGLE_LEAVE, params, INT_LEAVE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exploreShowEvent(ExploreShowEvent event) {
        try {
            // Only explore type 0 starts the hint; any other type, or a null event, stops it.
            if (event != null && event.getExploreType() == 0) {
                startAnimator();
            } else {
                endAnimator();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goSingleInviteEvent(GoSingleInviteEvent event) {
        try {
            if (event != null) {
                // Status "1" sends the leave request; otherwise an invite is sent only when both
                // the call id and the target user id are present.
                if ("1".equals(event.getStatus())) {
                    leavePage();
                } else {
                    if (event.getCallId() != null && event.getTo_user_id() != null) {
                        goInvite(event.getCallId(), event.getTo_user_id());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bottleAudioOnOffEvent(BottleAudioOnOffEvent event) {
        try {
            // Any audio on/off event stops the hand hint, whatever its value.
            endAnimator();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
