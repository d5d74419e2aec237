/*
 * Holds one package-private PushMsgModel list and defines no methods.
 */
package com.lorrotro.sweetchat.msg.module;

import com.lorrotro.sweetchat.model.PushMsgModel;

import java.util.List;

public class MsgSub {
    List<PushMsgModel> mListPushModel;


}
