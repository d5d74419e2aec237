/*
 * Drives the chat message list over an IMMessage list that the screen owns and updates. Position 0
 * is an empty header view, so every message sits one position later. The direction of a message
 * picks the left or right layout. Binding first hides every content part of the row and then shows
 * only the parts for this message's type. Custom attachments are dispatched in bindCustom. Avatar
 * taps and card buttons go to ChatEventCallBack, while image and voice taps go to the optional
 * OnItemClickListener.
 */
package com.lorrotro.sweetchat.msg.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.msg.custom_msg.AddFriendAttachment;
import com.lorrotro.sweetchat.msg.custom_msg.AddGxAttachment;
import com.lorrotro.sweetchat.msg.custom_msg.CreateRoomAttachment;
import com.lorrotro.sweetchat.msg.custom_msg.DecorateAttachment;
import com.lorrotro.sweetchat.msg.custom_msg.JumpH5Attachment;
import com.lorrotro.sweetchat.msg.custom_msg.SendGiftAttachment;
import com.lorrotro.sweetchat.msg.custom_msg.StickerAttachment;
import com.lorrotro.sweetchat.msg.custom_msg.TipsAttachment;
import com.lorrotro.sweetchat.msg.custom_msg.UnionAttachment;
import com.lorrotro.sweetchat.msg.holder.RViewHolder;
import com.lorrotro.sweetchat.msg.inter.ChatEventCallBack;
import com.lorrotro.sweetchat.msg.inter.OnItemClickListener;
import com.lorrotro.sweetchat.msg.module.ChatSession;
import com.lorrotro.sweetchat.utils.glide.GlideUtils;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 聊天消息列表. Position 0 is the load-more header, so message i sits at position i + 1. Incoming
 * messages use the left layout, outgoing ones the right; text, image, voice and the custom cards
 * (room invite, friend and relation requests, gift, union, decoration, H5, sticker, tip) each
 * show their own part of the row.
 */
public class MessageListAdapter extends RecyclerView.Adapter<RViewHolder> {
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_LEFT = 1;
    private static final int TYPE_RIGHT = 2;
    /**
     * Five minutes in milliseconds: 5 × 60 × 1000 = 300000.
     */
    private static final long SHOW_TIME_GAP = 5 * 60 * 1000L;

    private BaseActivity mActivity;
    /**
     * The screen's list is held by reference and not copied. The screen changes it and must notify
     * this adapter afterwards.
     */
    private List<IMMessage> mMsgList;
    /**
     * The session may be null. In that case the avatar URL is "" and the default head is shown.
     */
    private ChatSession mChatSession;
    private ChatEventCallBack mCallBack;
    private boolean isMyFriend;
    private OnItemClickListener mOnItemClickListener;

    public MessageListAdapter(BaseActivity activity, List<IMMessage> msgList, ChatSession chatSession, ChatEventCallBack callBack, boolean isMyFriend) {
        mActivity = activity;
        mMsgList = msgList;
        mChatSession = chatSession;
        mCallBack = callBack;
        this.isMyFriend = isMyFriend;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * 清除列表的图片缓存
     */
    public void CleanBitmapCache() {
        // Glide.get returns the app-wide instance, so this clears every image in Glide's memory
        // cache, not only this list's. Glide requires clearMemory to be called on the main thread.
        Glide.get(mActivity).clearMemory();
    }

    @Override
    public int getItemCount() {
        // The extra item is the header, so an empty chat still has one item.
        return mMsgList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEAD;
        }
        // For example, position 3 maps to message index 2 and uses the left layout if that message
        // is incoming.
        return mMsgList.get(position - 1).getDirect() == MsgDirectionEnum.In ? TYPE_LEFT : TYPE_RIGHT;
    }

    @NonNull
    @Override
    public RViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEAD) {
            // The header is a bare View with no content, and binding returns early for it.
            return new RViewHolder(new View(parent.getContext()));
        }
        int layout = viewType == TYPE_LEFT ? R.layout.msg_item_message_left : R.layout.msg_item_message_right;
        return new RViewHolder(inflater.inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RViewHolder holder, int position) {
        if (position == 0) {
            return;
        }
        final IMMessage msg = mMsgList.get(position - 1);
        final boolean in = msg.getDirect() == MsgDirectionEnum.In;
        // 时间: shown on the first message and after a gap of five minutes
        long prev = position > 1 ? mMsgList.get(position - 2).getTime() : 0;
        // The gap must be strictly greater than five minutes. For example, with the previous
        // message at 1000000 ms, a message at 1300000 ms (gap exactly 300000) hides its time, and
        // one at 1300001 ms shows it.
        holder.getTextView(R.id.tv_msg_time).setVisibility(msg.getTime() - prev > SHOW_TIME_GAP ? View.VISIBLE : View.GONE);
        holder.getTextView(R.id.tv_msg_time).setText(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(msg.getTime())));
        // 头像
        NimUserInfo info = mChatSession == null ? null : (in ? mChatSession.getChatInfo() : mChatSession.getMyInfo());
        ImageView head = holder.getImageView(R.id.iv_head);
        GlideUtils.loadCircleImage(mActivity, info == null ? "" : info.getAvatar(), head, R.drawable.ic_defalt_head);
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (in) {
                    mCallBack.enterFriendHome();
                } else {
                    mCallBack.enterMyHome();
                }
            }
        });
        // The failure marker is visible only when the message status is fail.
        holder.getView(R.id.tv_msg_fail).setVisibility(msg.getStatus() == MsgStatusEnum.fail ? View.VISIBLE : View.GONE);
        // reset every part, then show the one of this message
        holder.getTextView(R.id.tv_msg_text).setVisibility(View.GONE);
        holder.getImageView(R.id.iv_msg_image).setVisibility(View.GONE);
        holder.getView(R.id.ll_audio).setVisibility(View.GONE);
        holder.getView(R.id.ll_drift_voice).setVisibility(View.GONE);
        holder.getView(R.id.ll_card_actions).setVisibility(View.GONE);
        // The image and both voice parts share this tap handler, which reports the message with
        // the tag "0". Without a listener a tap does nothing.
        View.OnClickListener itemClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder, msg, "0");
                }
            }
        };
        if (msg.getMsgType() == MsgTypeEnum.image) {
            ImageAttachment image = (ImageAttachment) msg.getAttachment();
            // The local file is tried first, then the thumbnail, then the remote URL. A just-sent
            // image usually has a path, while a received one may only have a thumbnail or a URL.
            String path = !TextUtils.isEmpty(image.getPath()) ? image.getPath() : !TextUtils.isEmpty(image.getThumbPath()) ? image.getThumbPath() : image.getUrl();
            showImage(holder, path);
            holder.getImageView(R.id.iv_msg_image).setOnClickListener(itemClick);
        } else if (msg.getMsgType() == MsgTypeEnum.audio) {
            AudioAttachment audio = (AudioAttachment) msg.getAttachment();
            // The duration is in milliseconds, and integer division drops the remainder. For
            // example, 3500 becomes "3s".
            String time = (audio.getDuration() / 1000) + "s";
            // A remote extension with "bottle_voice" equal to "1" uses the drift-voice block. A
            // null extension or any other value uses the normal audio block.
            if (msg.getRemoteExtension() != null && "1".equals(msg.getRemoteExtension().get("bottle_voice"))) {
                holder.getView(R.id.ll_drift_voice).setVisibility(View.VISIBLE);
                holder.getTextView(R.id.my_time_tv).setText(time);
                holder.getView(R.id.ll_drift_voice).setOnClickListener(itemClick);
            } else {
                holder.getView(R.id.ll_audio).setVisibility(View.VISIBLE);
                holder.getTextView(R.id.tv_audio_time).setText(time);
                holder.getView(R.id.ll_audio).setOnClickListener(itemClick);
            }
        } else if (msg.getMsgType() == MsgTypeEnum.custom && msg.getAttachment() != null) {
            bindCustom(holder, msg, msg.getAttachment(), in);
        } else {
            // Text and every other message type are shown as their plain content.
            showText(holder, msg.getContent());
        }
    }

    private void showText(RViewHolder holder, String text) {
        holder.getTextView(R.id.tv_msg_text).setVisibility(View.VISIBLE);
        holder.getTextView(R.id.tv_msg_text).setText(text);
    }

    private void showImage(RViewHolder holder, String path) {
        ImageView imageView = holder.getImageView(R.id.iv_msg_image);
        imageView.setVisibility(View.VISIBLE);
        GlideUtils.loadImage(mActivity, path, imageView, R.drawable.touming);
    }

    /**
     * Shows the card's buttons; null text hides that button.
     */
    private void showActions(RViewHolder holder, String ok, String cancel, View.OnClickListener onOk, View.OnClickListener onCancel) {
        // Both listeners are always set, even to null, so a recycled row cannot keep a previous
        // card's action. setText(null) on a hidden button does no harm.
        holder.getView(R.id.ll_card_actions).setVisibility(View.VISIBLE);
        holder.getTextView(R.id.tv_card_ok).setVisibility(ok == null ? View.GONE : View.VISIBLE);
        holder.getTextView(R.id.tv_card_ok).setText(ok);
        holder.getTextView(R.id.tv_card_ok).setOnClickListener(onOk);
        holder.getTextView(R.id.tv_card_cancel).setVisibility(cancel == null ? View.GONE : View.VISIBLE);
        holder.getTextView(R.id.tv_card_cancel).setText(cancel);
        holder.getTextView(R.id.tv_card_cancel).setOnClickListener(onCancel);
    }

    /**
     * Each card shows its text and image. Only incoming request cards that are still pending get
     * action buttons, so outgoing ones show text only.
     */
    private void bindCustom(RViewHolder holder, final IMMessage msg, MsgAttachment attachment, boolean in) {
        if (attachment instanceof CreateRoomAttachment) {
            final CreateRoomAttachment room = (CreateRoomAttachment) attachment;
            showText(holder, mActivity.getStrRes(R.string.msg_card_room_invite) + " " + room.getRoomName());
            showImage(holder, room.getRoomIcon());
            showActions(holder, mActivity.getStrRes(R.string.msg_card_enter_room), null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallBack.enterRoom(room.getRoomId());
                }
            }, null);
        } else if (attachment instanceof AddFriendAttachment) {
            final AddFriendAttachment friend = (AddFriendAttachment) attachment;
            // The state codes match stateText: "1" is pending, "2" is agreed and "3" is refused.
            // The agree and refuse buttons report 2 and 3 respectively.
            showText(holder, mActivity.getStrRes(R.string.msg_card_friend_request) + stateText(friend.getState()));
            if (in && "1".equals(friend.getState())) {
                showActions(holder, mActivity.getStrRes(R.string.msg_card_agree), mActivity.getStrRes(R.string.msg_card_refuse), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCallBack.resultCallBack(friend, msg, friend.getFriendId(), 2);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCallBack.resultCallBack(friend, msg, friend.getFriendId(), 3);
                    }
                });
            }
        } else if (attachment instanceof AddGxAttachment) {
            final AddGxAttachment gx = (AddGxAttachment) attachment;
            // Relation requests work like friend requests, with the same state codes and the same
            // 2 and 3 results. They are keyed by the sender's wowo id.
            showText(holder, gx.getMsg() + stateText(gx.getState()));
            if (in && "1".equals(gx.getState())) {
                showActions(holder, mActivity.getStrRes(R.string.msg_card_agree), mActivity.getStrRes(R.string.msg_card_refuse), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCallBack.addGxCallBack(gx, msg, gx.getM_user_wowoid(), 2);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCallBack.addGxCallBack(gx, msg, gx.getM_user_wowoid(), 3);
                    }
                });
            }
        } else if (attachment instanceof SendGiftAttachment) {
            final SendGiftAttachment gift = (SendGiftAttachment) attachment;
            showText(holder, gift.getGiftInfo());
            showImage(holder, gift.getGiftImg());
            // an incoming gift plays its animation once; the screen then marks it played ("2")
            if (in && "1".equals(gift.getGifPlay()) && !TextUtils.isEmpty(gift.getGifId())) {
                mCallBack.getGift(gift, msg, gift.getGifId());
            }
        } else if (attachment instanceof UnionAttachment) {
            final UnionAttachment union = (UnionAttachment) attachment;
            showText(holder, mActivity.getStrRes(R.string.msg_card_union_invite));
            // && binds more tightly than ||, so this reads as (in && empty state) || (in && "0").
            // Only incoming invites without a decision get buttons. Unlike the other cards, agree
            // reports 1 and refuse reports 2.
            if (in && TextUtils.isEmpty(union.getUnionState()) || in && "0".equals(union.getUnionState())) {
                showActions(holder, mActivity.getStrRes(R.string.msg_card_agree), mActivity.getStrRes(R.string.msg_card_refuse), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCallBack.joinUnion(union, msg, union.getUnionId(), 1);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCallBack.joinUnion(union, msg, union.getUnionId(), 2);
                    }
                });
            }
        } else if (attachment instanceof DecorateAttachment) {
            final DecorateAttachment decorate = (DecorateAttachment) attachment;
            showText(holder, msg.getContent());
            showImage(holder, decorate.getDecorateIcon());
            // Only incoming decoration cards offer the use and check buttons.
            if (in) {
                showActions(holder, mActivity.getStrRes(R.string.msg_card_use), mActivity.getStrRes(R.string.msg_card_check), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCallBack.decorateGoods(decorate.getDecorateId(), decorate.getDecorateIcon(), decorate.getGift_type());
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCallBack.checkDecorate();
                    }
                });
            }
        } else if (attachment instanceof JumpH5Attachment) {
            final JumpH5Attachment h5 = (JumpH5Attachment) attachment;
            showText(holder, h5.getActive_title() + "\n" + h5.getActive_des());
            showImage(holder, h5.getActive_img());
            // The button label comes from the attachment's active_bottom, or from the default open
            // text when that is empty.
            showActions(holder, TextUtils.isEmpty(h5.getActive_bottom()) ? mActivity.getStrRes(R.string.msg_card_open) : h5.getActive_bottom(), null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallBack.jumpUrl(h5.getActive_url());
                }
            }, null);
        } else if (attachment instanceof StickerAttachment) {
            StickerAttachment sticker = (StickerAttachment) attachment;
            showImage(holder, "file:///android_asset/" + sticker.getStickerCategory() + "/" + sticker.getStickerName());
        } else if (attachment instanceof TipsAttachment) {
            showText(holder, ((TipsAttachment) attachment).getTips());
        } else {
            // Custom attachments of any other class fall back to the message's text content.
            showText(holder, msg.getContent());
        }
    }

    /**
     * Maps "2" to the agreed label and "3" to the refused label. Any other state, including "1"
     * and null, adds nothing. For example, a refused friend request shows the request text
     * followed by " (" plus the refused string plus ")".
     */
    private String stateText(String state) {
        if ("2".equals(state)) {
            return " (" + mActivity.getStrRes(R.string.msg_card_agreed) + ")";
        } else if ("3".equals(state)) {
            return " (" + mActivity.getStrRes(R.string.msg_card_refused) + ")";
        }
        return "";
    }
}
