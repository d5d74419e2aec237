package com.lorrotro.sweetchat.ui.fragment.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.base.BaseActivity;
import com.lorrotro.sweetchat.constant.InterfaceAddress;
import com.lorrotro.sweetchat.interfaces.NetAndParseCallback;
import com.lorrotro.sweetchat.model.chatroom.SendGfitModel;
import com.lorrotro.sweetchat.parse.parse.ApiObjResponse;
import com.lorrotro.sweetchat.ui.dialog.HGiftLogDialog;
import com.lorrotro.sweetchat.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import standin.server.State;

/** A gift sent in a room (sentGift3, as HGiftDialog fills it) costs the sender diamonds and shows in the room's gift log. */
@RunWith(RobolectricTestRunner.class)
public class GiftSendAndLogTest {

    /** The room screen's side of the send: the request HGiftDialog builds and the answer HChatRoomDialog reads. */
    public static class RoomActivity extends BaseActivity {
        ApiObjResponse<SendGfitModel> sent;

        @Override public void initParam() { }
        @Override public void initView() { }
        @Override public void initAdapter() { }
        @Override public void initListener() { }
        @Override public void initValue() { }

        @Override
        public void initNetCallback() {
            mCallback = new NetAndParseCallback() {
                @Override
                public Object onParseCallback(int code, String body) {
                    return JSON.parseObject(body, new TypeReference<ApiObjResponse<SendGfitModel>>() {
                    });
                }

                @Override
                public void onSuccessCallback(int code, Object obj) {
                    sent = (ApiObjResponse<SendGfitModel>) obj;
                }

                @Override
                public void onFailureCallback(int code, int errorCode, Exception e) {
                }
            };
        }
    }

    @Before
    public void setUp() {
        StandIn.start();
    }

    @Test
    public void sentGiftCostsDiamondsAndShowsInTheGiftLog() {
        State s = State.get();
        JSONObject sender = s.newUser("Sender");
        sender.put("diamond_num", 100);
        JSONObject singer = s.newUser("Singer");
        JSONObject room = new JSONObject(true);
        room.put("room_id", sender.getString("wowo_id"));
        s.rooms.put(room.getString("room_id"), room);
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), BaseActivity.USER_KEY, sender.toJSONString());
        RoomActivity activity = Robolectric.buildActivity(RoomActivity.class).setup().get();

        HashMap<String, String> params = activity.getBaseParams();
        params.put("user_id", sender.getString("user_id"));
        params.put("to_wowo_ids", singer.getString("wowo_id"));
        params.put("to_micnums", "1");
        params.put("quantity", "2");
        params.put("room_id", room.getString("room_id"));
        params.put("send_type", "room");
        params.put("use_account", "2");
        params.put("gift_id", "2");
        params.put("status", "1");
        activity.startHttp("POST", InterfaceAddress.URL_SENT_GIFT, params, 7000010);
        assertTrue(StandIn.idleUntil(() -> activity.sent != null, 10000));
        assertTrue(activity.sent.getMsg(), activity.sent.isSuccessed());
        assertEquals(80, activity.sent.getResult().getUser().getDiamond_num());
        assertEquals(80, sender.getIntValue("diamond_num"));

        HGiftLogDialog dialog = new HGiftLogDialog(activity, room.getString("room_id"), 0);
        dialog.show(activity.getSupportFragmentManager(), "giftLog");
        assertTrue(StandIn.idleUntil(() -> log(dialog) != null && log(dialog).mAdapter.getData().size() == 1, 10000));
        assertEquals("Singer", log(dialog).mAdapter.getData().get(0).getTo_nickname());
        assertEquals(2, log(dialog).mAdapter.getData().get(0).getGift_num());
    }

    private static HGiftLogFragment log(HGiftLogDialog dialog) {
        for (Fragment f : dialog.getChildFragmentManager().getFragments()) {
            if (f instanceof HGiftLogFragment) return (HGiftLogFragment) f;
        }
        return null;
    }
}
