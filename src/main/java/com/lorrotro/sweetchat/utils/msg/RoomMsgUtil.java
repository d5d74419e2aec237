/*
 * Builds chat-room messages and push notifications as RoomMsgAndPushModel instances, with one
 * static builder for each kind of event: mic seats, the queue, games, gifts, admin actions, chat
 * text, robots and red bags. Every builder creates a new model, fills only the fields its event
 * needs, sets msg_type last and returns the model without sending it, so the caller decides where
 * it goes. The class keeps no state, so its methods can be called in any order. Fields a builder
 * does not set keep whatever value RoomMsgAndPushModel starts with, and a receiver tells events
 * apart by msg_type, or for games by msg_type plus game_type.
 */
package com.lorrotro.sweetchat.utils.msg;

import com.lorrotro.sweetchat.model.BannerMsgInRoomGift;
import com.lorrotro.sweetchat.model.LongClickInfoModel;
import com.lorrotro.sweetchat.model.RedBagModel;
import com.lorrotro.sweetchat.model.RedbagOpenModel;
import com.lorrotro.sweetchat.model.chatroom.LineUpModel;
import com.lorrotro.sweetchat.model.chatroom.MicFaceModel;
import com.lorrotro.sweetchat.model.chatroom.MicPlaceModel;
import com.lorrotro.sweetchat.model.chatroom.OneGiftMsgModel;
import com.lorrotro.sweetchat.model.chatroom.RoomModel;
import com.lorrotro.sweetchat.model.chatroom.RoomMsgAndPushModel;
import com.lorrotro.sweetchat.model.chatroom.SendGiftModelAll;
import com.lorrotro.sweetchat.model.user.UserModel;

import java.util.List;

/**
 * 房间消息、推送消息工具类
 */
public class RoomMsgUtil {

    //下发麦位，邀请上麦
    public static RoomMsgAndPushModel PushInviteMic(int mic_num, String roomid) {
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setRoomid(roomid);
        bean.setMic_num(mic_num);
        // The seat number is passed through unchanged, with no range check here, so any int the
        // caller gives reaches the receiver as it is.
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_INVITE_MIC);

        return bean;
    }

    //踢出房间
    public static RoomMsgAndPushModel PushShutdown(UserModel to_user_info, String roomid) {
        // Only the target user and the room id are filled, so the message type alone marks this as
        // a removal from the room.
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setTo_user_info(to_user_info);
        bean.setRoomid(roomid);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_SHUTDOWN);

        return bean;
    }


    //闭麦（告知下麦，并禁言）
    public static RoomMsgAndPushModel PushTellYouDownMic(UserModel to_user_info, String roomid) {
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setTo_user_info(to_user_info);
        bean.setRoomid(roomid);
        // Sets the same fields as PushShutdown and differs only in type, so the receiver must
        // switch on msg_type to tell a forced mic drop from a removal.
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_TELL_YOU_DOWN_MIC);

        return bean;
    }


    /**
     * 麦位信息，告诉进房间的人们
     *
     * @param micPlaceModels 8个人的麦位信息
     */
    //告知进房间的人，所有坑位信息
    public static RoomMsgAndPushModel PushTellYouMicPlaceInfo(List<MicPlaceModel> micPlaceModels, Boolean xdzTurnOnOff, String roomid,
                                                              Boolean boss_mic_turnonoff, Boolean screen_msg_turnonoff,
                                                              OneGiftMsgModel oneGiftMsgModel
    ) {
        // A full snapshot of the seats and room switches. Unlike the overload below, it carries no
        // master seat and no recipient.
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setXdz_turnonoff(xdzTurnOnOff);
        bean.setBoss_mic_turnonoff(boss_mic_turnonoff);
        bean.setRoomid(roomid);
        bean.setMic1_8PlaceModels(micPlaceModels);
        bean.setScreen_msg_turnonoff(screen_msg_turnonoff);
        bean.setOneGiftMsgModel(oneGiftMsgModel);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_TELL_YOU_MIC_PLACE_INFO);
        return bean;
    }

    /**
     * 麦上房主的信息和麦位信息，告诉进房间的人
     *
     * @param micPlaceModels       8个人的麦位信息
     * @param screen_msg_turnonoff 全屏礼物信息状态
     * @param wowo_id              接收消息的用户
     */
    //告知进房间的人，所有坑位信息
    public static RoomMsgAndPushModel PushTellYouMicPlaceInfo(MicPlaceModel master_micPlaceInfo, List<MicPlaceModel> micPlaceModels, Boolean xdzTurnOnOff, String roomid,
                                                              Boolean boss_mic_turnonoff, Boolean screen_msg_turnonoff,
                                                              OneGiftMsgModel oneGiftMsgModel, String wowo_id
    ) {
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        // A fresh UserModel holding only wowo_id addresses this snapshot to one user, so a
        // receiver can rely on nothing in to_user_info except that id.
        UserModel toUserInfo = new UserModel();
        toUserInfo.setWowo_id(wowo_id);
        bean.setTo_user_info(toUserInfo);
        bean.setXdz_turnonoff(xdzTurnOnOff);
        bean.setMaster_micPlaceInfo(master_micPlaceInfo);
        bean.setBoss_mic_turnonoff(boss_mic_turnonoff);
        bean.setRoomid(roomid);
        bean.setMic1_8PlaceModels(micPlaceModels);
        bean.setScreen_msg_turnonoff(screen_msg_turnonoff);
        bean.setOneGiftMsgModel(oneGiftMsgModel);
        // Both overloads use this type, so a receiver can tell them apart only by whether
        // to_user_info and master_micPlaceInfo are set.
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_TELL_YOU_MIC_PLACE_INFO);
        return bean;
    }

    //广播推送，上麦队列信息
    public static RoomMsgAndPushModel PushTellYouLineUPInfo(List<LineUpModel> lineup_list, String roomid, boolean boss_mic_turnonoff) {
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setRoomid(roomid);
        bean.setLineup_list(lineup_list);

        // The boss mic switch is a primitive boolean here, so a value, false included, is always
        // supplied, whereas the seat-info builders above take a Boolean.
        bean.setBoss_mic_turnonoff(boss_mic_turnonoff);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_TELL_YOU_LINEUP_INFO);
        return bean;
    }

    //某一人的麦位信息，单独推送
    public static RoomMsgAndPushModel PushTellMeMicPlaceInfo(UserModel m_user_info, UserModel to_user_info, String roomid) {
        // m_user_info is the user whose seat is reported and to_user_info is the user it is meant
        // for. The room id is added so the receiver can match the room.
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setM_user_info(m_user_info);
        bean.setTo_user_info(to_user_info);
        bean.setRoomid(roomid);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_TELL_ME_MIC_PLACE_INFO);
        return bean;
    }

    //升降麦随便上麦和下麦
    public static RoomMsgAndPushModel PushAutoUpMic(UserModel to_user_info, int mic_num) {
        // No room id is set, so this message identifies its target only by user and seat number.
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setMic_num(mic_num);
        bean.setTo_user_info(to_user_info);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_AUTO_MIC_UP);
        return bean;
    }

    /**
     * Sends the queue as plain strings under its own type, in contrast to PushTellYouLineUPInfo,
     * which sends LineUpModel entries.
     */
    public static RoomMsgAndPushModel PushLineUpListNew(List<String> lineups, String roomid) {
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setLineups(lineups);
        bean.setRoomid(roomid);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_LINE_UP_LIST);
        return bean;
    }

    /**
     * Pairs a face effect with the seat number and the user on that seat. No room id is attached.
     */
    public static RoomMsgAndPushModel PushMicFace(MicFaceModel micFaceModel, int mic_num, UserModel m_user_info) {
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setMicFaceModel(micFaceModel);
        bean.setMic_num(mic_num);
        bean.setM_user_info(m_user_info);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_MIC_FACE);
        return bean;
    }


    /**
     * 发送赢家   十点半
     */
    public static RoomMsgAndPushModel pushGameTen(String gameWinName, String gameTenNum) {
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setGame_ten_num(gameTenNum);
        bean.setGame_win_name(gameWinName);
        // All four game builders share the ROOM_GAME_TEN type, and game_type is the only field
        // that separates them: "1" here, "2" in pushGamePlate, "3" in pushGameDice and "4" in
        // pushGameTurn.
        bean.setGame_type("1");
        bean.setMsg_type(RoomMsgAndPushModel.ROOM_GAME_TEN);
        return bean;
    }

    /**
     * 二八杠
     */
    public static RoomMsgAndPushModel pushGamePlate(String gameWinName, String gameTenNum) {
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setGame_ten_num(gameTenNum);
        bean.setGame_win_name(gameWinName);
        // Sets the same fields as pushGameTen, so this "2" code is all that marks the game, and a
        // change to these codes must match what receivers compare against.
        bean.setGame_type("2");
        bean.setMsg_type(RoomMsgAndPushModel.ROOM_GAME_TEN);
        return bean;
    }

    /**
     * 抢庄牌
     */
    public static RoomMsgAndPushModel pushGameDice(String gameWinName, String gameTenNum) {
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setGame_ten_num(gameTenNum);
        bean.setGame_win_name(gameWinName);
        // game_type "3" marks this game under the shared message type, with the winner name and
        // number set as in the other builders.
        bean.setGame_type("3");
        bean.setMsg_type(RoomMsgAndPushModel.ROOM_GAME_TEN);
        return bean;
    }

    /**
     * 转盘中奖了
     */
    public static RoomMsgAndPushModel pushGameTurn(String gameWinName) {
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setGame_win_name(gameWinName);
        // Only the winner name is set and game_ten_num is left unset, because this builder takes
        // no number. The game is marked by code "4".
        bean.setGame_type("4");
        bean.setMsg_type(RoomMsgAndPushModel.ROOM_GAME_TEN);
        return bean;
    }



    /**
     * A gift message tied to one position: to_index travels with the gift data, while PushSendGift
     * uses the same ROOM_GIFT type with no index set.
     */
    public static RoomMsgAndPushModel GetGiftMSG(SendGiftModelAll sendGiftModelAll, int toIndex) {
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setSendGiftModelAll(sendGiftModelAll);
        bean.setTo_index(toIndex);
        bean.setMsg_type(RoomMsgAndPushModel.ROOM_GIFT);
        return bean;
    }

    public static RoomMsgAndPushModel PushSendGift(SendGiftModelAll sendGiftModelAll) {
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setSendGiftModelAll(sendGiftModelAll);
        bean.setMsg_type(RoomMsgAndPushModel.ROOM_GIFT);
        return bean;
    }

    /**
     * Carries the same gift payload as PushSendGift but under ROOM_MAGIC, so the type alone
     * decides how the receiver treats it.
     */
    public static RoomMsgAndPushModel sendMagic(SendGiftModelAll sendGiftModelAll) {
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setSendGiftModelAll(sendGiftModelAll);
        bean.setMsg_type(RoomMsgAndPushModel.ROOM_MAGIC);
        return bean;
    }

    /**
     * Sends only master_micPlaceInfo, with no seat list and no room id.
     */
    public static RoomMsgAndPushModel PushMaterComingInfo(MicPlaceModel master_micPlaceInfo) {
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setMaster_micPlaceInfo(master_micPlaceInfo);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_MASTER_COMEIN_INFO);
        return bean;
    }

    /**
     * Only zj_id is set, with no room or user field.
     */
    public static RoomMsgAndPushModel PushZjAnim(String zj_id) {
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setZj_id(zj_id);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_ZJ_ANIM);
        return bean;
    }

    /**
     * Sends a single queue entry under its own type and, unlike PushMicLineUp, carries no lineUp
     * flag.
     */
    public static RoomMsgAndPushModel PushMicLineUpToTop(LineUpModel lineUpModel) {
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setLineUpModel(lineUpModel);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_MIC_LINEUP_TO_TOP);
        return bean;
    }

    /**
     * The flag travels beside the entry, so one message type serves both values of the flag.
     */
    public static RoomMsgAndPushModel PushMicLineUp(boolean lineup, LineUpModel lineUpModel) {
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setLineUp(lineup);
        bean.setLineUpModel(lineUpModel);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_MIC_LINEUP);
        return bean;
    }

    /**
     * The whole RoomModel goes out as the payload, and nothing narrows it to the fields that
     * changed.
     */
    public static RoomMsgAndPushModel PushChangeRoomInfo(RoomModel room_info) {
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setRoom_info(room_info);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_CHANGE_ROOMINFO);
        return bean;
    }

    /**
     * Targets one seat by mic_num, whereas PushCleanAllXdz below carries no seat number at all.
     */
    public static RoomMsgAndPushModel PushCleanOneXdz(int mic_num) {
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setMic_num(mic_num);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_CLEAN_ONE_XDZ);
        return bean;
    }

    /**
     * Only the type is set, so this message names no seat in particular.
     */
    public static RoomMsgAndPushModel PushCleanAllXdz() {
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();

        bean.setMsg_type(RoomMsgAndPushModel.PUSH_CLEAN_ALL_XDZ);
        return bean;
    }

    /**
     * Sends the switch value itself, unlike the boss mic and screen message pairs, which use
     * separate types for on and off.
     */
    public static RoomMsgAndPushModel PushXdzTurnOnOff(boolean xdz_turnonoff) {
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setXdz_turnonoff(xdz_turnonoff);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_XDZ_TURN_ON_OFF);
        return bean;
    }

    /**
     * Carries no data. On and off are two types here, not one type with a flag.
     */
    public static RoomMsgAndPushModel PushBossMicTurnOn() {
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_OPEN_BOSS_MIC);
        return bean;
    }

    public static RoomMsgAndPushModel PushBossMicTurnOff() {
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_CLOSE_BOSS_MIC);
        return bean;
    }

    /**
     * Withdrawing a like needs only the user and the seat. Compare PushLike, which also carries
     * the previous like's details.
     */
    public static RoomMsgAndPushModel PushNoLike(UserModel to_user_info, int mic_num) {
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setTo_user_info(to_user_info);
        bean.setMic_num(mic_num);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_NO_LIKE);
        return bean;
    }

    /**
     * Along with the new like's user, seat and room token, the previous like's user id, seat, room
     * token and mic token go in the same message, so the old and new state arrive in one event.
     * None of these values is checked here.
     */
    public static RoomMsgAndPushModel PushLike(UserModel to_user_info, int mic_num, String old_like_wowoid, int old_like_micnum, String old_like_room_token, String old_mic_token, String the_new_like_room_token) {
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setTo_user_info(to_user_info);
        bean.setMic_num(mic_num);
        bean.setOld_like_wowoid(old_like_wowoid);
        bean.setOld_like_micnum(old_like_micnum);
        bean.setOld_like_room_token(old_like_room_token);
        bean.setOld_mic_token(old_mic_token);
        bean.setThe_new_like_room_token(the_new_like_room_token);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_LIKE);
        return bean;
    }

    /**
     * Only the acting user is set, with no room id or recipient.
     */
    public static RoomMsgAndPushModel PushAttentOver(UserModel m_user_info) {
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setM_user_info(m_user_info);
        bean.setMsg_type(RoomMsgAndPushModel.ROOM_ATTENT_OVER);
        return bean;
    }

    /**
     * Sets the same single field as GetRoomMsgBean_Getout but leaves who_can_see unset, so it is
     * not marked for admins.
     */
    public static RoomMsgAndPushModel PushAllGetOut(UserModel to_user_info) {
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setTo_user_info(to_user_info);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_ALL_GET_OUT);
        return bean;
    }

    public static RoomMsgAndPushModel GetRoomMsgBean_Getout(UserModel to_user_info) {
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setTo_user_info(to_user_info);
        bean.setMsg_type(RoomMsgAndPushModel.ROOM_MANAGER_GETOUT);
        // This is the only builder here that sets who_can_see, using the literal "ADMIN_CAN_SEE",
        // so a receiver must compare against this exact string.
        bean.setWho_can_see("ADMIN_CAN_SEE");
        return bean;
    }

    /**
     * The admin ids are passed as one String, not a list, in whatever format the caller built.
     */
    public static RoomMsgAndPushModel PushAllSetAdmin(String admin_ids) {
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setAdmin_ids_new(admin_ids);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_ALL_SET_ADMIN_NEW);
        return bean;
    }

    /**
     * Screen messages on and off are two types with no data, like the boss mic pair.
     */
    public static RoomMsgAndPushModel PushCloseScreenMsg() {
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_CLOSE_SCREEN_MSG);
        return bean;
    }

    public static RoomMsgAndPushModel PushOpenScreenMsg() {
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_OPEN_SCREEN_MSG);
        return bean;
    }

    /**
     * Locking needs only the seat number, while unlocking through PUSH_UNLOCK_MIC also sends the
     * changed seat info.
     */
    public static RoomMsgAndPushModel PushLockMic(int mic_num) {
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setMic_num(mic_num);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_LOCK_MIC);
        return bean;
    }

    /**
     * This method, PUSH_UNLOCK_MIC and PushSyncMicPlaceInfo fill the same two fields and differ
     * only in msg_type, so a change to the fields of one should be kept in step with the others.
     */
    public static RoomMsgAndPushModel PUSH_SET_MIC_STATUS(MicPlaceModel changeMicPlaceInfo, int mic_num) {
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setChange_micplace_info(changeMicPlaceInfo);
        bean.setMic_num(mic_num);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_SET_MIC_STATUS);
        return bean;
    }

    public static RoomMsgAndPushModel PUSH_UNLOCK_MIC(MicPlaceModel changeMicPlaceInfo, int mic_num) {
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setChange_micplace_info(changeMicPlaceInfo);
        bean.setMic_num(mic_num);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_UNLOCK_MIC);
        return bean;
    }

    public static RoomMsgAndPushModel PushSyncMicPlaceInfo(MicPlaceModel changeMicPlaceInfo, int mic_num) {
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setChange_micplace_info(changeMicPlaceInfo);
        bean.setMic_num(mic_num);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_SYNC_MIC_PLACE_INFO);
        return bean;
    }

    /**
     * Only the user is set. Unlike GetRoomMsgBean_Notice, no notice text is carried.
     */
    public static RoomMsgAndPushModel GetRoomMsgBean_Green_Notice(UserModel m_user_info) {
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setM_user_info(m_user_info);
        bean.setMsg_type(RoomMsgAndPushModel.ROOM_GREEN_NOTICE);
        return bean;
    }

    /**
     * The notice text is sent together with m_user_info under ROOM_NOTICE.
     */
    public static RoomMsgAndPushModel GetRoomMsgBean_Notice(UserModel m_user_info, String room_notice) {
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setRoom_notice(room_notice);
        bean.setM_user_info(m_user_info);
        bean.setMsg_type(RoomMsgAndPushModel.ROOM_NOTICE);
        return bean;
    }

    /**
     * msg holds the chat text. It is set as passed, with no length or empty check here.
     */
    public static RoomMsgAndPushModel GetRoomMsgBean_Normal(UserModel m_user_info, String msg) {
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setMsg(msg);
        bean.setM_user_info(m_user_info);
        bean.setMsg_type(RoomMsgAndPushModel.ROOM_NORMAL_MSG);
        return bean;
    }

    public static RoomMsgAndPushModel GetRoomMsgBean_Normal_AtSomeone(UserModel m_user_info, String msg, List<LongClickInfoModel> atSomeoneInfoList) {
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setMsg(msg);
        bean.setM_user_info(m_user_info);
        bean.setAtSomeoneInfoList(atSomeoneInfoList);
        // Uses PUSH_AT_SOMEONE instead of ROOM_NORMAL_MSG, so a message with mentions has a
        // different type from plain chat even though its text and sender are set the same way.
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_AT_SOMEONE);
        return bean;
    }

    /**
     * A user arriving in the room. Robot arrivals use GetRobotMsgBean_Coming, which has a separate
     * type.
     */
    public static RoomMsgAndPushModel GetRoomMsgBean_Coming(UserModel m_user_info) {
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setM_user_info(m_user_info);
        bean.setMsg_type(RoomMsgAndPushModel.ROOM_COMEING);
        return bean;
    }

    /**
     * Only a count of robots leaving is sent, with no user info.
     */
    public static RoomMsgAndPushModel GetRobotLeave(int room_robot_leave_num) {
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setRobot_leave_num(room_robot_leave_num);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_ROBOT_LEAVE_MSG);
        return bean;
    }

    public static RoomMsgAndPushModel GetRobotMsgBean_Coming(UserModel m_user_info) {
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setM_user_info(m_user_info);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_ROBOT_COMEING_MSG);
        return bean;
    }

    /**
     * A welcome carries two users: m_user_info and to_user_info.
     */
    public static RoomMsgAndPushModel GetRoomMsgBean_Welcome(UserModel m_user_info, UserModel to_user_info) {
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setM_user_info(m_user_info);
        bean.setTo_user_info(to_user_info);
        bean.setMsg_type(RoomMsgAndPushModel.ROOM_WELCOME_MSG);
        return bean;
    }

    /**
     * Carries only the id as a String, with no room id or user model.
     */
    public static RoomMsgAndPushModel GetRoomMsgBean_Attent(String attent_wowoid) {
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setAttent_wowoid(attent_wowoid);
        bean.setMsg_type(RoomMsgAndPushModel.ATTENT_ROOM);
        return bean;
    }

    /**
     * The banner payload goes under ALL_BANNER_NOTICE, and no room id is set on it.
     */
    public static RoomMsgAndPushModel getBannerMsgInRoomGift(BannerMsgInRoomGift bannerMsgInRoomGift) {
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setBannerMsgInRoomGift(bannerMsgInRoomGift);
        bean.setMsg_type(RoomMsgAndPushModel.ALL_BANNER_NOTICE);
        return bean;
    }

    /**
     * 每次发通知
     */
    public static RoomMsgAndPushModel PushRedBagMsg(UserModel info, RedBagModel redbag) {
        // The sender and the red bag details travel together, and a new message is built on every
        // call.
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setM_user_info(info);
        bean.setRedBagModel(redbag);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_SEND_REDBAG);
        return bean;
    }

    /**
     * The open result goes out alone, with no user field and no room id set.
     */
    public static RoomMsgAndPushModel PushRedBagLuckMsg(RedbagOpenModel luckModels) {
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setLuckModel(luckModels);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_LUCK_MSG);
        return bean;
    }
}
