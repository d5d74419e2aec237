/*
 * Lets the user pick a pair of relationship tags from a server-supplied grid, choose a friend, and
 * send that friend a custom instant message proposing the pairing. Start-up data comes from intent
 * extras: the target user, and an existing tag pair that switches on edit mode. A tag request then
 * fills the grid. Grid clicks, the left/right swap and the friend picker update selectGxModel and
 * toUser, and SetGx and SetSendBtnState redraw the header and enable sending only when both are
 * set. Sending first asks the server whether the application is allowed, and only a successful
 * check builds and sends the message and closes the screen.
 */
package com.lorrotro.sweetchat.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.chatroom.GxBqModel;
import com.lorrotro.sweetchat.model.user.UserModel;
import com.lorrotro.sweetchat.msg.activity.HFriendToGetInfoActivity;
import com.lorrotro.sweetchat.msg.custom_msg.AddGxAttachment;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.parse.parse.ApiStringResponse;
import com.lorrotro.sweetchat.ui.adapter.GxBqAdapter;
import com.lorrotro.sweetchat.utils.SpaceItemDecoration;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class HKuoTaActivity extends BaseActivity {

    RelativeLayout rlBack;
    RelativeLayout rlTitle;
    ImageView ivLeftIcon;
    TextView tvLeftNickname;
    TextView tvLeftGx;
    ImageView ivChangeGx;
    ImageView ivRightIcon;
    TextView tvRightNickname;
    TextView tvRightGx;
    EditText etMsg;
    TextView tvSendMsg;
    ImageView ivTemp1;
    TextView tvChangeBq;
    RecyclerView rvList;
    RelativeLayout rlChangeGx;
    RelativeLayout rlQuestion;
    View vTop;
    View vBg;


    /**
     * Request codes passed to startHttp and handed back to the callback so it can pick the parser
     * and handler. The first load and the refresh use separate codes because only the first load
     * also redraws the tag header.
     */
    private final static int URL_GET_RANDOM_BQ_FIRST = 10000;
    private final static int URL_GET_RANDOM_BQ = 10001;
    private final static int URL_CHECK_APPLY = 10002;


    /**
     * Grid data. It stays null until the first tag response arrives, and each successful response
     * replaces it as a whole.
     */
    private List<GxBqModel> list;
    private GxBqAdapter mAdapter;

    /**
     * Friend who receives the application, set from the "to_user" extra or from the friend picker
     * result.
     */
    private UserModel toUser;
    /**
     * Chosen tag pair. After a grid click it is the list element itself, so changes made through
     * it also change that grid item.
     */
    private GxBqModel selectGxModel;

    /**
     * True when a "gx_info" pair was passed in. Here it only selects which analytics event names
     * are logged.
     */
    private boolean isEdit;

    @Override
    public void initParam() {
        // Each extra is read in its own try, so a failed cast of one leaves that field null
        // without skipping the other.
        try {
            toUser = (UserModel) getIntent().getSerializableExtra("to_user");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            selectGxModel = (GxBqModel) getIntent().getSerializableExtra("gx_info");
            if (selectGxModel != null) {
                isEdit = true;
            } else {
                isEdit = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        // The layout is set before binding so the required view lookups can find their ids.
        setContentView(R.layout.activity_kuota);
        ButterKnife.bind(this);
        setStatusBarColor(vBg, vTop);
        // The left side always shows the signed-in user from mContext.getUser_2().
        loadCircleImage(mContext.getUser_2().getIcon_url(), ivLeftIcon);
        tvLeftNickname.setText(mContext.getUser_2().getNickname());

        // The tag request is asynchronous, so SetGx below can only show a pair passed in through
        // "gx_info". The grid fills later, in the callback.
        GetRandomBqFirst();
        SetSendBtnState();

        SetGx();
    }

    @Override
    public void initListener() {
        rlQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HToWebActivity.class);
                intent.putExtra("url", InterfaceAddress.URL_KUO_GX_H5);
                intent.putExtra("need_title", false);
                launchActivity(intent);
                if (isEdit) {
                    goPoint("own_click_gxp_qmw_edit_shuoming");
                } else {
                    goPoint("own_click_gxp_kuoTa_input_shuoming");
                }
            }
        });
        tvSendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the condition SetSendBtnState uses to enable the button, so nothing is
                // sent without both a friend and a tag pair.
                if (toUser != null && selectGxModel != null) {
                    CheckCanSendApply();
                    goPoint("own_click_gxp_qmw_edit_sendShenqing");
                }
            }
        });
        rlChangeGx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the two tags in place. For example, left "A" and right "B" become left "B"
                // and right "A". The grid item and the next check request then carry the swapped
                // order.
                if (selectGxModel != null) {
                    String leftTag = selectGxModel.getTag_left();
                    String rightTag = selectGxModel.getTag_right();
                    selectGxModel.setTag_left(rightTag);
                    selectGxModel.setTag_right(leftTag);
                    SetGx();
                }
            }
        });
        tvChangeBq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetRandomBq();
                if (isEdit) {
                    goPoint("own_click_gxp_qmw_edit_huanyipi");
                } else {
                    goPoint("own_click_gxp_kuoTa_huanyipi");
                }
            }
        });
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPoint("own_click_gxp_kuoTa_input_xinsheng");
            }
        });
    }

    @Override
    public void initAdapter() {

        // list may still be null at this point, and the real data reaches the adapter later
        // through setNewData.
        mAdapter = new GxBqAdapter(mContext, list);
        // Four tags per row, with 14dp converted to pixels passed as the last spacing argument of
        // SpaceItemDecoration.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        rvList.setLayoutManager(gridLayoutManager);
        rvList.addItemDecoration(new SpaceItemDecoration(0, 0, 0, SizeUtils.dp2px(14)));
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: every flag is cleared before the clicked item is marked, so at
                // most one item shows as selected.
                for (int j = 0; j < list.size(); j++) {
                    list.get(j).setSelect(false);
                }
                list.get(position).setSelect(true);
                selectGxModel = list.get(position);
                SetGx();
                // The same list is passed again only to redraw the selection highlights.
                mAdapter.setNewData(list);
                // A first tag choice can enable the send button here, once a friend is already
                // set.
                SetSendBtnState();
                if (isEdit) {
                    goPoint("own_click_gxp_qmw_edit_biaoqian");
                } else {
                    goPoint("own_click_gxp_kuoTa_input_checkGuanxi");
                }
            }
        });
    }

    @Override
    public void initValue() {

    }

    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int what, String result) throws IOException {
                switch (what) {
                    case URL_GET_RANDOM_BQ_FIRST:
                        return JSON.parseObject(result, new TypeReference<ApiListResponse<GxBqModel>>() {
                        });
                    case URL_GET_RANDOM_BQ:
                        return JSON.parseObject(result, new TypeReference<ApiListResponse<GxBqModel>>() {
                        });
                    case URL_CHECK_APPLY:
                        return JSON.parseObject(result, new TypeReference<ApiStringResponse>() {
                        });
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int what, Object response) {
                switch (what) {
                    case URL_GET_RANDOM_BQ_FIRST:
                        ApiListResponse<GxBqModel> response0 = (ApiListResponse<GxBqModel>) response;
                        if (response0 != null) {
                            // Only a success with at least one item replaces the grid. Any other
                            // response shows the server's message and keeps the old list.
                            if (response0.isSuccessed() && response0.getResult().size() > 0) {
                                list = response0.getResult();
                                mAdapter.setNewData(list);
                                SetGx();
                            } else {
                                showToast(response0.getMsg());
                            }
                        }
                        break;
                    case URL_GET_RANDOM_BQ:
                        ApiListResponse<GxBqModel> response1 = (ApiListResponse<GxBqModel>) response;
                        if (response1 != null) {
                            if (response1.isSuccessed() && response1.getResult().size() > 0) {
                                // A refresh does not call SetGx, and selectGxModel keeps pointing
                                // at the earlier batch's object, so the header and send button
                                // keep the previous choice.
                                list = response1.getResult();
                                mAdapter.setNewData(list);
                            } else {
                                showToast(response1.getMsg());
                            }
                        }
                        break;
                    case URL_CHECK_APPLY:
                        // Closes the dialog opened by CheckCanSendApply before acting on the
                        // result.
                        closeLoadingDialog();
                        ApiStringResponse response2 = (ApiStringResponse) response;
                        if (response2 != null) {
                            if (response2.isSuccessed()) {
                                // Only a successful check goes on to build and send the message.
                                addSendGxMsg();
                            } else {
                                showToast(response2.getMsg());
                            }
                        }
                        break;
                }
            }

            @Override
            public void onFailureCallback(int what, int responseCode, Exception exception) {
                // Runs for every request code, including the tag requests that never open a
                // dialog, and shows one generic network-failure text.
                closeLoadingDialog();
                showToast(mContext.getStrRes(R.string.wangluolianjieshibai_0845111d588db9e5cb6dfe78328bb33a));
            }
        };
    }

    //请求随机标签
    private void GetRandomBqFirst() {
        // Both tag requests send the same parameters and differ only in the request code, which
        // decides whether the header is redrawn.
        HashMap params = getBaseParams();
        params.put("wowo_id", mContext.getSafeUser().getWowo_id());
        startHttp("POST", InterfaceAddress.URL_GET_GX_TAG, params, URL_GET_RANDOM_BQ_FIRST);
    }


    //请求随机标签
    private void GetRandomBq() {
        HashMap params = getBaseParams();
        params.put("wowo_id", mContext.getSafeUser().getWowo_id());
        startHttp("POST", InterfaceAddress.URL_GET_GX_TAG, params, URL_GET_RANDOM_BQ);
    }


    //校验申请条件
    private void CheckCanSendApply() {
        // The dialog is closed either in the URL_CHECK_APPLY success branch or in the failure
        // callback.
        showLoadingDialog();
        HashMap params = getBaseParams();
        params.put("left_wowo_id", mContext.getUser_2().getWowo_id());
        params.put("right_wowo_id", toUser.getWowo_id());
        // Tags are sent in their current orientation, after any swap, and match what addSendGxMsg
        // will put in the message.
        params.put("left_tag", selectGxModel.getTag_left());
        params.put("right_tag", selectGxModel.getTag_right());
        startHttp("POST", InterfaceAddress.URL_CHECK_CAN_APPLY, params, URL_CHECK_APPLY);
    }

    /**
     * Shows both tags. A label is selected only for the exact text "cp" or "CP", so for example
     * "Cp" is not highlighted. A null selection leaves the labels as they were.
     */
    private void SetGx() {
        if (selectGxModel != null) {
            tvLeftGx.setText(selectGxModel.getTag_left());
            if ("cp".equals(selectGxModel.getTag_left()) || "CP".equals(selectGxModel.getTag_left())) {
                tvLeftGx.setSelected(true);
            } else {
                tvLeftGx.setSelected(false);
            }
            tvRightGx.setText(selectGxModel.getTag_right());
            if ("cp".equals(selectGxModel.getTag_right()) || "CP".equals(selectGxModel.getTag_right())) {
                tvRightGx.setSelected(true);
            } else {
                tvRightGx.setSelected(false);
            }
        }
    }

    /**
     * Redraws the right-hand user and the send button from toUser and selectGxModel, and must be
     * called again whenever either one changes.
     */
    private void SetSendBtnState() {
        if (toUser != null) {
            loadCircleImage(toUser.getIcon_url(), ivRightIcon);
            tvRightNickname.setText(toUser.getNickname());
            // Both branches open the same friend picker with request code 10100. Only when a
            // friend is already shown is the analytics event logged.
            ivRightIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, HFriendToGetInfoActivity.class);
                    launchActivityForResult(intent, 10100);
                    goPoint("own_click_gxp_kuoTa_selectFriend");
                }
            });
        } else {
            // With no friend yet, an add image and an empty name are shown instead.
            loadCircleImage(R.drawable.btn_tianjia, ivRightIcon);
            tvRightNickname.setText("");
            ivRightIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, HFriendToGetInfoActivity.class);
                    launchActivityForResult(intent, 10100);
                }
            });
        }

        // The button is enabled only when both a friend and a tag pair exist; otherwise it is grey
        // 0xFF999999 and disabled.
        if (toUser != null && selectGxModel != null) {
            tvSendMsg.setBackgroundResource(R.drawable.btn_send);
            tvSendMsg.setTextColor(Color.WHITE);
            tvSendMsg.setEnabled(true);
        } else {
            tvSendMsg.setBackgroundResource(R.drawable.btn_send_none);
            tvSendMsg.setTextColor(0xFF999999);
            tvSendMsg.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the picker's request code. A cancelled result is ignored and keeps the current
        // friend.
        if (requestCode == 10100 && resultCode == RESULT_OK) {
            UserModel user = (UserModel) data.getSerializableExtra("toUser");
            // A missing "toUser" extra keeps the previous friend, but the right side and the
            // button are still redrawn.
            if (user != null) {
                toUser = user;
                SetSendBtnState();

            } else {
                SetSendBtnState();

            }
        }
    }

    /**
     * Builds the pairing-request attachment from both users and the chosen tags, sends it to the
     * friend, and closes the screen. It is only reached after the server check succeeds.
     */
    private void addSendGxMsg() {
        if (toUser != null && selectGxModel != null) {
            AddGxAttachment attachment = new AddGxAttachment();
            // The state is set to "1" for a newly sent request.
            attachment.setState("1");
            attachment.setLeft_tag(selectGxModel.getTag_left());
            attachment.setRight_tag(selectGxModel.getTag_right());
            attachment.setM_user_icon(mContext.getUser_2().getIcon_url());
            attachment.setM_user_nickname(mContext.getUser_2().getNickname());
            attachment.setM_user_wowoid(mContext.getUser_2().getWowo_id());
            attachment.setTo_user_icon(toUser.getIcon_url());
            attachment.setTo_user_nickname(toUser.getNickname());
            attachment.setTo_user_wowoid(toUser.getWowo_id());
            // Appending "" turns the field text into a String. An empty field yields "", not the
            // fallback text, which is used only when getText returns null.
            if (etMsg.getText() != null) {
                attachment.setMsg(etMsg.getText() + "");
            } else {
                attachment.setMsg(mContext.getStrRes(R.string.yushenghaizhangqingd));
            }

            CustomMessageConfig config = new CustomMessageConfig();
            // Turns off the SDK's history option for this custom message.
            config.enableHistory = false;
            // Addressed to the friend's yunxin_accid as a one-to-one session, with a string
            // resource as the message content text.
            IMMessage chatMessage = MessageBuilder.createCustomMessage(toUser.getYunxin_accid(), SessionTypeEnum.P2P, mContext.getString(R.string.msg_add_gx_attachment), attachment, config);
            // The returned future is not observed, so the toast and finish happen without waiting
            // for the send to complete.
            NIMClient.getService(MsgService.class).sendMessage(chatMessage, false);
            showToast(mContext.getStrRes(R.string.yifasongshenqing_b9ba218697b211f09c745439c924d6f9));
            finish();
        } else {
            // Reached only if toUser or selectGxModel is null, and the screen stays open.
            showToast(mContext.getStrRes(R.string.fasongshenqingshibai_5e56b0280b7fccba2615de10e6112de3));
        }

    }


}
