/*
 * Drives a 1:1 chat through four kinds of sent message, then checks what the friend receives.
 * Robin is signed in to IM and given 50 diamonds, and a chat with Bob is opened. Robin then sends
 * a photo through a faked album result, a gift from the gift panel, a room card triggered by an
 * EventCreateRoom post, and a held voice recording. Bob signs in with a receive observer already
 * registered, and the four messages are checked by index in sending order. A second test feeds raw
 * JSON to CustomAttachParser and checks which attachment class each type field produces.
 */
package com.lorrotro.sweetchat.msg.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.lorrotro.sweetchat.AppHost;
import com.lorrotro.sweetchat.R;
import com.lorrotro.sweetchat.StandIn;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;
import com.lorrotro.sweetchat.msg.Accounts;
import com.lorrotro.sweetchat.msg.custom_msg.CreateRoomAttachment;
import com.lorrotro.sweetchat.msg.custom_msg.CustomAttachParser;
import com.lorrotro.sweetchat.msg.custom_msg.DriftBottleAttachment;
import com.lorrotro.sweetchat.msg.custom_msg.InviteGHAttachment;
import com.lorrotro.sweetchat.msg.custom_msg.SendGiftAttachment;
import com.lorrotro.sweetchat.msg.custom_msg.TipsAttachment;
import com.lorrotro.sweetchat.msg.manager.YxLoginManager;
import com.lorrotro.sweetchat.msg.manager.YxSendMsgManager;
import com.lorrotro.sweetchat.msg.module.EventCreateRoom;
import com.lorrotro.sweetchat.msg.module.GLImage;
import com.lorrotro.sweetchat.ui.activity.HMainActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import standin.server.State;

/** 1:1 chat: a photo from the album, a gift from the gift panel (paid on the server), a room card and a voice clip reach the friend. */
@RunWith(RobolectricTestRunner.class)
public class ChatAttachmentsTest {

    @After
    public void close() {
        // Runs after each test to close whatever Accounts opened.
        Accounts.closeAll();
    }

    @Test
    public void photoGiftRoomCardAndVoiceReachTheFriend() throws Exception {
        HMainActivity main = AppHost.main("Robin");
        // Robin's record in the server state, changed in place. The diamond_num set below and the
        // one checked after the gift are read from this same object.
        JSONObject robin = State.get().user(main.getSafeUser().getWowo_id());
        JSONObject bob = Accounts.newUser("Bob");
        Accounts.makeFriends(robin, bob);
        robin.put("diamond_num", 50);
        // Copies the server record, now holding 50 diamonds, into the app's UserModel so the gift
        // panel sees the same balance.
        main.setUser(com.alibaba.fastjson.JSON.parseObject(robin.toJSONString(), com.lorrotro.sweetchat.model.user.UserModel.class)); // as a user refresh leaves it
        YxLoginManager.getInstance().login(main, robin.getString("yunxin_accid"), robin.getString("yunxin_token"));
        // Sending needs a logged-in IM session, so the test waits up to 5 s for LOGINED before
        // opening the chat.
        StandIn.idleUntil(() -> NIMClient.getStatus() == StatusCode.LOGINED, 5000);
        YxSendMsgManager.getInstance().startSendMsg(main, bob.getString("yunxin_accid"));
        StandIn.idle();
        // startSendMsg opened the chat with Bob's accid; Accounts.next returns that HChatActivity.
        HChatActivity chat = Accounts.next(main, HChatActivity.class);

        File photo = new File(chat.getCacheDir(), "cat.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a real 40x30 PNG to the cache dir so the image message has a file behind it.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        chat.findViewById(R.id.tv_input_more).performClick();
        chat.findViewById(R.id.tv_input_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        GLImage image = new GLImage();
        image.setPath(photo.getAbsolutePath());
        ArrayList<GLImage> images = new ArrayList<>();
        images.add(image);
        // The album screen is never run. Its result is answered directly with RESULT_OK and one
        // GLImage under extra_result_items.
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("extra_result_items", images));
        StandIn.idle();

        chat.findViewById(R.id.tv_input_gift).performClick();
        StandIn.idle();
        // The gift panel is the latest dialog shown; its decor view is laid out so ll_all and
        // tv_send can be found and clicked.
        View panel = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Accounts.layout(panel);
        panel.findViewById(R.id.ll_all).performClick();
        panel.findViewById(R.id.tv_send).performClick();
        StandIn.idle();
        // The balance goes from 50 to 49, read from Robin's server record.
        assertEquals(49, robin.getIntValue("diamond_num"));

        RoomModel room = new RoomModel();
        // Robin's wowo_id serves as the room id, so the card names a room Robin owns.
        room.setRoom_id(robin.getString("wowo_id"));
        room.setRoom_name("Robin's room");
        EventBus.getDefault().post(new EventCreateRoom(room)); // as the room lists post it once the room is made
        StandIn.idle();

        chat.findViewById(R.id.tv_input_voice).performClick();
        View hold = chat.findViewById(R.id.tv_input_hold);
        // ACTION_DOWN starts the hold. idleUntil with a condition that is never true runs for the
        // full 1500 ms, then ACTION_UP releases. This gives a clip of about 1.5 s, above the 1000
        // ms checked below.
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        StandIn.idleUntil(() -> false, 1500);
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        StandIn.idle();

        List<IMMessage> received = new ArrayList<>();
        Observer<List<IMMessage>> observer = received::addAll;
        // The observer is registered before Bob signs in, so messages delivered on his login are
        // caught.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(observer, true);
        Accounts.signIn(bob);
        assertTrue(StandIn.idleUntil(() -> received.size() >= 4, 8000));
        // Unregisters the observer so the received list stops growing after the checks.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(observer, false);
        // Indices follow the sending order: image, gift, room card, voice.
        assertTrue(received.get(0).getAttachment() instanceof ImageAttachment);
        assertTrue(received.get(1).getAttachment() instanceof SendGiftAttachment);
        assertEquals("Robin's room", ((CreateRoomAttachment) received.get(2).getAttachment()).getRoomName());
        assertTrue(((AudioAttachment) received.get(3).getAttachment()).getDuration() >= 1000);
    }

    @Test
    public void bottleGuildInviteAndTipCardsAreRead() {
        CustomAttachParser parser = new CustomAttachParser();
        // The parser picks the attachment class from the JSON's type field and reads the fields
        // under data.
        assertEquals("a.mp3", ((DriftBottleAttachment) parser.parse("{\"type\":777,\"data\":{\"url\":\"a.mp3\",\"time\":\"1500\"}}")).getUrl());
        assertEquals("12", ((InviteGHAttachment) parser.parse("{\"type\":888,\"data\":{\"gh_id\":\"12\"}}")).getGh_id());
        assertEquals("Welcome", ((TipsAttachment) parser.parse("{\"type\":999,\"data\":{\"tips\":\"Welcome\"}}")).getTips());
    }
}
