/*
 * Binds each button of a chat-room user action dialog and turns a click into an event posted
 * through EventUtil. convert picks the label and the click listener from the item's numeric type.
 * Most actions check isAdmin when clicked; if it is false, they show a toast and leave the dialog
 * open. Every action that goes through posts one event and then dismisses mDialog, so the event's
 * subscribers do the actual work.
 */
package com.lorrotro.sweetchat.ui.adapter.chatroom;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseDialog;
import com.lorrotro.sweetchat.base.BaseMyQuickAdapter;
import com.lorrotro.sweetchat.event.ChangeMasterEvent;
import com.lorrotro.sweetchat.event.LockAndUnLockMicEvent;
import com.lorrotro.sweetchat.event.chatroom.BaoMicDialogEvent;
import com.lorrotro.sweetchat.event.chatroom.CleanOneXDZEvent;
import com.lorrotro.sweetchat.event.chatroom.DownMicEvent;
import com.lorrotro.sweetchat.event.chatroom.GetOutEvent;
import com.lorrotro.sweetchat.event.chatroom.LikeEvent;
import com.lorrotro.sweetchat.event.chatroom.NoLikeEvent;
import com.lorrotro.sweetchat.event.chatroom.SetAdminEvent;
import com.lorrotro.sweetchat.event.chatroom.ShutDownEvent;
import com.lorrotro.sweetchat.model.chatroom.BtnInfoModel;
import com.lorrotro.sweetchat.utils.EventUtil;
import com.lorrotro.sweetchat.utils.LogUtil;

import java.util.List;

public class BtnUserDialogAdapter extends BaseMyQuickAdapter<BtnInfoModel, BaseViewHolder> {
    /**
     * The dialog that hosts these buttons. Each successful click dismisses it, so the menu closes
     * once its event is posted.
     */
    BaseDialog mDialog;
    BaseActivity mContext;
    /**
     * Whether the viewer may use the admin-only buttons. It is read inside each listener at click
     * time, not while binding, and in the code shown only the constructor sets it.
     */
    boolean isAdmin = false;

    /**
     * The list goes to the base adapter with the item_userdialog_btn_new row layout. mContext is
     * also kept here for getStrRes and getUser_2, and the type of each model decides which button
     * its row becomes.
     */
    public BtnUserDialogAdapter(BaseActivity mContext, List<BtnInfoModel> btnInfoModels, BaseDialog mDialog, boolean isAdmin) {
        super(mContext, R.layout.item_userdialog_btn_new, btnInfoModels);
        this.mContext = mContext;
        this.mDialog = mDialog;
        this.isAdmin = isAdmin;
    }

    @Override
    protected void convert(BaseViewHolder helper, BtnInfoModel item) {

        // A type outside 0 to 7, 18, 21 and 22 matches no case, so the row's text and click
        // listener are not set. Case order does not matter to a switch, which is why 21 can follow
        // 22.
        switch (item.getType()) {
            case 0: {
                //下麦
                helper.setText(R.id.tv_btn, mContext.getStrRes(R.string.xiamai_ab8f0892a6a0eddd379cd58ac0b7564c));
                helper.getView(R.id.rl_all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.e("xxx", "点击菜单准备下麦的麦位ID==" + item.getMic_num());
                        // Compares the target id with the signed-in user's id from getUser_2, so
                        // getTo_wowoid must be non-null here. A match posts DownMicEvent with true
                        // and needs no admin rights; any other target posts it with false, and
                        // only for an admin.
                        if (item.getTo_wowoid().equals(mContext.getUser_2().getWowo_id())) {
                            EventUtil.post(new DownMicEvent(true, item.getTo_wowoid(), item.getMic_num()));
                        } else {
                            if (isAdmin) {
                                EventUtil.post(new DownMicEvent(false, item.getTo_wowoid(), item.getMic_num()));
                                LogUtil.e("test_love", "要被动下麦的麦位号===" + item.getMic_num());
                            } else {
                                showToast(mContext.getStrRes(R.string.ninbushiguanliyuanw));
                            }
                        }
                        // Unlike the other admin checks, this dismiss runs on every path, so a
                        // non-admin sees the toast and the dialog still closes.
                        mDialog.dismiss();
                    }
                });
                break;
            }
            case 1: {
                //禁言
                helper.setText(R.id.tv_btn, mContext.getStrRes(R.string.jinyan_35aefe3f7451c72980185f0655fd5eb7));
                helper.getView(R.id.rl_all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The admin check happens at click time. When it fails, only the toast is
                        // shown and mDialog stays open so the user can pick another button.
                        if (isAdmin) {
                            EventUtil.post(new ShutDownEvent(item.getTo_wowoid(), item.getTo_nickname()));
                            mDialog.dismiss();
                        } else {
                            showToast(mContext.getStrRes(R.string.ninbushiguanliyuanw));
                        }
                    }
                });
                break;
            }
            case 2: {
                //踢出房间
                helper.setText(R.id.tv_btn, mContext.getStrRes(R.string.tichufangjian_d1840b4d19821fa8d8bdfe4ee55389db));
                helper.getView(R.id.rl_all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isAdmin) {
                            EventUtil.post(new GetOutEvent(item.getTo_wowoid(), item.getTo_nickname()));
                            mDialog.dismiss();
                        } else {
                            showToast(mContext.getStrRes(R.string.ninbushiguanliyuanw));
                        }
                    }
                });
                break;
            }
            case 3: {
                //喜欢他
                helper.setText(R.id.tv_btn, mContext.getStrRes(R.string.xihuanta_b2114254eeb2c21b9d794e6bee9a38b4));
                helper.getView(R.id.rl_all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // There is no admin check here. getMicPlaceModel must be non-null, because
                        // its mic token is read on click and sent with the target id and mic
                        // number.
                        EventUtil.post(new LikeEvent(item.getTo_wowoid(), item.getMic_num(), item.getMicPlaceModel().getMic_token()));
                        mDialog.dismiss();
                    }
                });
                break;
            }
            case 4: {
                //取消喜欢
                helper.setText(R.id.tv_btn, mContext.getStrRes(R.string.quxiaoxihuan));
                helper.getView(R.id.rl_all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Carries no mic token, only the target id and the mic number.
                        EventUtil.post(new NoLikeEvent(item.getTo_wowoid(), item.getMic_num()));
                        mDialog.dismiss();
                    }
                });
                break;
            }
            case 5: {
                //清空心动值
                helper.setText(R.id.tv_btn, mContext.getStrRes(R.string.qingkongxindongzhi));
                helper.getView(R.id.rl_all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isAdmin) {
                            // Only the mic number is sent, so this event names a seat rather than
                            // a user.
                            EventUtil.post(new CleanOneXDZEvent(item.getMic_num()));
                            mDialog.dismiss();
                        } else {
                            showToast(mContext.getStrRes(R.string.ninbushiguanliyuanw));
                        }
                    }
                });
                break;
            }

            case 6: {
                //设置管理员
                helper.setText(R.id.tv_btn, mContext.getStrRes(R.string.shezhiguanliyuan_e485fee1819d1f5e918c26946b2f0c9c));
                helper.getView(R.id.rl_all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isAdmin) {
                            // Cases 6 and 7 post the same SetAdminEvent and differ only in the
                            // role string: admin here, normal below.
                            EventUtil.post(new SetAdminEvent(item.getTo_wowoid(), "admin"));
                            mDialog.dismiss();
                        } else {
                            showToast(mContext.getStrRes(R.string.ninbushiguanliyuanw));
                        }
                    }
                });
                break;
            }
            case 7: {
                //取消管理员
                helper.setText(R.id.tv_btn, mContext.getStrRes(R.string.quxiaoguanliyuan_90c6178dede14d2c10a98cda93b76c01));
                helper.getView(R.id.rl_all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isAdmin) {
                            EventUtil.post(new SetAdminEvent(item.getTo_wowoid(), "normal"));
                            mDialog.dismiss();
                        } else {
                            showToast(mContext.getStrRes(R.string.ninbushiguanliyuanw));
                        }
                    }
                });
                break;
            }

            case 18: {
                //座位上锁/解锁
                if (item.getMicPlaceModel().getIs_lock() == 0) {
                    helper.setText(R.id.tv_btn, mContext.getStrRes(R.string.zuoweishangsuo));
                    helper.getView(R.id.rl_all).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isAdmin) {
                                EventUtil.post(new LockAndUnLockMicEvent(item.getMic_num(), 1));
                                mDialog.dismiss();
                            } else {
                                showToast(mContext.getStrRes(R.string.ninbushiguanliyuanw));
                            }
                        }
                    });
                } else {
                    helper.setText(R.id.tv_btn, mContext.getStrRes(R.string.jiesuozuowei));
                    helper.getView(R.id.rl_all).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isAdmin) {
                                EventUtil.post(new LockAndUnLockMicEvent(item.getMic_num(), 0));
                                mDialog.dismiss();
                            } else {
                                showToast(mContext.getStrRes(R.string.ninbushiguanliyuanw));
                            }
                        }
                    });
                }
                break;
            }
            case 22: {
                //抱麦
                helper.setText(R.id.tv_btn, mContext.getStrRes(R.string.baomais));
                helper.getView(R.id.rl_all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isAdmin) {
                            // Sends the target id and nickname; no mic number is taken from the
                            // item for this action.
                            EventUtil.post(new BaoMicDialogEvent(item.getTo_wowoid(), item.getTo_nickname()));
                            mDialog.dismiss();
                        } else {
                            showToast(mContext.getStrRes(R.string.ninbushiguanliyuanw));
                        }
                    }
                });
                break;
            }
            case 21: {
                //转让房主
                helper.setText(R.id.tv_btn, mContext.getStrRes(R.string.zhuanrangfangzhu));
                helper.getView(R.id.rl_all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posts without an admin check, like cases 3 and 4. The event carries the
                        // mic number first, then the target id.
                        EventUtil.post(new ChangeMasterEvent(item.getMic_num(), item.getTo_wowoid()));
                        mDialog.dismiss();
                    }
                });
                break;
            }
        }
    }

}
