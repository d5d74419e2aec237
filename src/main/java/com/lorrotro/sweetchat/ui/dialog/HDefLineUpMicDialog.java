/*
 * Shows a room's mic queue in a bottom-anchored, full-screen dialog and lets the user join or
 * leave it. The constructor inflates and binds the layout, registers for bus events and sends the
 * list request. The callback from initNetCallback parses replies by request id. On success it
 * replaces the list, updates the count text, posts the queued ids in an UpdateLineupsEvent and
 * refreshes the adapter. A LineToTopEvent sends a to-top request whose reply refreshes the list
 * the same way, and dismiss undoes the binding and bus registration made in the constructor.
 */
package com.lorrotro.sweetchat.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.base.BaseDialog;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.event.CancelLineUpEvent;
import com.lorrotro.sweetchat.event.DefCloseDialogEvent;
import com.lorrotro.sweetchat.event.LineUpChatroomNewEvent;
import com.lorrotro.sweetchat.event.UpdateLineupsEvent;
import com.lorrotro.sweetchat.event.chatroom.LineToTopEvent;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.chatroom.LineUpModel;
import com.lorrotro.sweetchat.parse.parse.ApiListResponse;
import com.lorrotro.sweetchat.ui.adapter.chatroom.DefLineupAdapter;
import com.lorrotro.sweetchat.utils.EventUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HDefLineUpMicDialog extends BaseDialog {

	/**
	 * Inflated once with no parent in the constructor so the fields can be bound before the dialog
	 * is created; onCreate later installs it as the content view.
	 */
	private View mView;


    /**
     * Filled by the generated ViewBinder from mView and set back to null when dismiss unbinds.
     */
    TextView tvLineupNum;
    RelativeLayout rlClose;
    RecyclerView rvList;
    TextView tvBtnLineup;
    RelativeLayout rlAll;

    BaseActivity mActivity;
    /**
     * Holds the latest server queue and is replaced on each successful reply; a null or empty
     * result is swapped for a new empty list before the views use it.
     */
    List<LineUpModel> list;
    DefLineupAdapter mAdapter;
    /**
     * Set when the current user's wowo id is found in a fetched queue, and used to choose between
     * the two labels of the queue button.
     */
    boolean is_in_line = false;
    String roomid;
    int room_type;

    /**
     * Binding must come before the RecyclerView setup below, and registering on the bus here keeps
     * the subscriber methods live until dismiss. The list request is sent before the adapter
     * exists; the adapter starts on the empty list and receives data later through setNewData.
     */
    public HDefLineUpMicDialog(BaseActivity context, String roomid, int room_type) {
        super(context);
        mActivity = context;
        mView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_def_lineup, null);
        ButterKnife.bind(this, mView);
        EventUtil.register(this);
        list = new ArrayList<>();
        this.roomid = roomid;
        this.room_type = room_type;
        getLineUpList();
        mAdapter = new DefLineupAdapter(mContext, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setAdapter(mAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a window on the host activity, the content view is never set.
        if (mContext.getWindow() == null) {
            return;
        }

        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(mView);
    }

    @Override
    public void show() {
        // Each time the dialog is shown, its window is pinned to the bottom, given the action
        // sheet animation and stretched to fill the screen in both directions.
        super.show();
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);           //底部
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);  //这里动态的修改对话框的大小
    }

    @Override
    public void dismiss() {
        // Reverses the constructor's bind and register, so after this the view fields are null and
        // bus events no longer reach this dialog.
        super.dismiss();
        ButterKnife.unbind(this);
        EventUtil.unregister(this);
    }

    /**
     * Each startHttp call is tagged with a request id so the parse and success callbacks can tell
     * the two replies apart.
     */
    private static final int URL_GET_LINEUP_LIST_REQUEST = 1000664;

    /**
     * Sends the base params plus the room id and the room type as a string; for example, room_type
     * 2 becomes "2".
     */
    private void getLineUpList() {
        HashMap params = getBaseParams();
        params.put("room_id", roomid);
        params.put("room_type", room_type + "");
        startHttp("POST", InterfaceAddress.URL_GET_LINEUP_LIST, params, URL_GET_LINEUP_LIST_REQUEST);
    }

    private static final int URL_LINE_UP_TO_TOP_REQUEST = 1000665;

    /**
     * Posts the room id and the given user's wowo id to the to-top address; the reply is parsed as
     * a queue list, like the list request's.
     */
    private void ToTop(LineUpModel user){
        HashMap params = getBaseParams();
        params.put("room_id", roomid);
        params.put("wowo_id", user.getWowo_id());
        startHttp("POST", InterfaceAddress.URL_LINEUP_TO_TOP, params, URL_LINE_UP_TO_TOP_REQUEST);
    }


    @Override
    public void initNetCallback() {
        mCallback = new NetAndParseCallback() {
            @Override
            public Object onParseCallback(int requestId, String data) throws IOException {
                // Both request ids parse into the same ApiListResponse of LineUpModel; any other
                // id yields null.
                switch (requestId) {
                    case URL_GET_LINEUP_LIST_REQUEST:
                        return JSON.parseObject(data, new TypeReference<ApiListResponse<LineUpModel>>() {
                        });
                    case URL_LINE_UP_TO_TOP_REQUEST:
                        return JSON.parseObject(data, new TypeReference<ApiListResponse<LineUpModel>>() {
                        });
                    default:
                        break;
                }
                return null;
            }

            @Override
            public void onSuccessCallback(int requestId, Object data) {
                switch (requestId) {
                    case URL_GET_LINEUP_LIST_REQUEST:
                        try {
                            ApiListResponse response = (ApiListResponse) data;
                            if (null != response && response.isSuccessed()) {
                                // The field list is swapped for the server result, which may be
                                // null until the check below.
                                list = response.getResult();

                                // Ids are collected in queue order; a null list gives an empty id
                                // list, which is still posted below.
                                List<String> strs = new ArrayList<>();
                                try {
                                    if (null != list) {
                                        for (int i = 0; i < list.size(); i++) {
                                            strs.add(list.get(i).getWowo_id());
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // The count text is the prefix resource followed by the size, so
                                // three entries show the prefix then "3". A null or empty result
                                // shows the plain resource and becomes an empty list, so the loop
                                // and adapter below get a non-null list.
                                if (null != list && list.size() > 0) {
                                    tvLineupNum.setText(mContext.getStrRes(R.string.dangqianpaiduirenshu_8179690479ffa96e6b2659eb24f068ec) + list.size());
                                } else {
                                    list = new ArrayList<>();
                                    tvLineupNum.setText(getStrRes(R.string.dangqianpaiduirenshu));
                                }

                                EventUtil.post(new UpdateLineupsEvent(strs));

                                // Tapping the root layout closes the dialog; this listener is set
                                // again on every successful list reply.
                                rlAll.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dismiss();
                                    }
                                });

                                // A user whose identity is "master", or whose mic identity is not
                                // -1, gets no queue button; the close listener is attached only in
                                // the other branch.
                                if (mContext.getUser_2().getIdentity().equals("master") || mContext.getUser_2().getMic_identity() != -1) {
                                    tvBtnLineup.setVisibility(View.GONE);
                                } else {

                                    tvBtnLineup.setVisibility(View.VISIBLE);

                                    // Marks the user as queued if any entry carries the same wowo
                                    // id.
                                    for (int i = 0; i < list.size(); i++) {
                                        if (mContext.getUser_2().getWowo_id().equals(list.get(i).getWowo_id())) {
                                            is_in_line = true;
                                        }
                                    }

                                    if (is_in_line) {
                                        tvBtnLineup.setText(mContext.getStrRes(R.string.quxiaopaidui_3a45a0ed939aa4ad6883b31654dd19b7));
                                    } else {
                                        tvBtnLineup.setText(mContext.getStrRes(R.string.mashangpaidui_3b95feb26b548557747a2575e9fb0709));
                                    }

                                    rlClose.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dismiss();
                                        }
                                    });

                                    tvBtnLineup.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The action follows the button's current label: the
                                            // join label posts LineUpChatroomNewEvent, any other
                                            // label posts CancelLineUpEvent, and both then close
                                            // the dialog.
                                            if (tvBtnLineup.getText().equals(mContext.getStrRes(R.string.mashangpaidui_3b95feb26b548557747a2575e9fb0709))) {
                                                EventUtil.post(new LineUpChatroomNewEvent());
                                                dismiss();
                                            } else {
                                                EventUtil.post(new CancelLineUpEvent());
                                                dismiss();
                                            }
                                        }
                                    });
                                }

                                mAdapter.setNewData(list);
                            } else {
                                // An unsuccessful reply shows the server message as a toast; any
                                // exception thrown in this branch is printed by the catch below.
                                showToast(response.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                        // The to-top reply refreshes the count, ids and adapter like the list
                        // reply, but leaves the button and listeners alone and ends with a success
                        // toast.
                        case URL_LINE_UP_TO_TOP_REQUEST:
                            try {
                                ApiListResponse response = (ApiListResponse) data;
                                if (null != response && response.isSuccessed()) {
                                    list = response.getResult();

                                    List<String> strs = new ArrayList<>();
                                    try {
                                        if (null != list) {
                                            for (int i = 0; i < list.size(); i++) {
                                                strs.add(list.get(i).getWowo_id());
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    if (null != list && list.size() > 0) {
                                        tvLineupNum.setText(mContext.getStrRes(R.string.dangqianpaiduirenshu_8179690479ffa96e6b2659eb24f068ec) + list.size());
                                    } else {
                                        list = new ArrayList<>();
                                        tvLineupNum.setText(getStrRes(R.string.dangqianpaiduirenshu));
                                    }

                                    EventUtil.post(new UpdateLineupsEvent(strs));

                                    mAdapter.setNewData(list);
                                    showToast(mContext.getStrRes(R.string.zhidingchenggong_90e7827bf8d4fb650d93a589f92937a1));
                                } else {
                                    showToast(response.getMsg());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                }
            }

            // Failed requests change nothing on screen.
            @Override
            public void onFailureCallback(int requestId, int code, Exception e) {
            }
        };
    }

    /**
     * Delivered on the main thread, so another component can close the dialog by posting from any
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DefCloseDialogEvent(DefCloseDialogEvent event) {
        dismiss();
    }

    /**
     * Forwards the event's user model to ToTop, also on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LineToTopEvent(LineToTopEvent event) {
        ToTop(event.getUserModel());
    }
}
