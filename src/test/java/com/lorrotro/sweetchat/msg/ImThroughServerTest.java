package com.lorrotro.sweetchat.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.lorrotro.sweetchat.StandIn;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** IM through the stand-in server: Alice signs in and sends Bob a text as the app does; Bob signs in and receives it. */
@RunWith(RobolectricTestRunner.class)
public class ImThroughServerTest {

    @Test
    public void textReachesTheOtherAccount() {
        JSONObject alice = Accounts.newUser("Alice");
        JSONObject bob = Accounts.newUser("Bob");
        StandIn.start();
        Accounts.signIn(alice);
        IMMessage text = MessageBuilder.createTextMessage(bob.getString("yunxin_accid"), SessionTypeEnum.P2P, "Hello Bob");
        NIMClient.getService(MsgService.class).sendMessage(text, false);
        StandIn.idle();

        List<IMMessage> received = new ArrayList<>();
        Observer<List<IMMessage>> observer = received::addAll;
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(observer, true);
        Accounts.signIn(bob);
        assertTrue(StandIn.idleUntil(() -> !received.isEmpty(), 5000));
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(observer, false);
        assertEquals("Hello Bob", received.get(0).getContent());
        assertEquals(alice.getString("yunxin_accid"), received.get(0).getFromAccount());
        StandIn.idle();
        assertEquals("Alice", NIMClient.getService(UserService.class).getUserInfo(alice.getString("yunxin_accid")).getName());
    }
}
