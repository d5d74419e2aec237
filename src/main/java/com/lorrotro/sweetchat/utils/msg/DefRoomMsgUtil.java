/*
 * Builds the message and push objects for a chat room, each as a new RoomMsgAndPushModel. Every
 * static method creates a fresh model, passes its arguments to the matching setters and then sets
 * a msg_type constant. The msg_type is what separates one kind of message from another, since
 * several methods fill the same fields. No state is shared between calls, and fields a method does
 * not set keep whatever the model's constructor leaves in them. Arguments go to the setters as
 * given, with no null, range or duplicate checks here, so validation belongs to the callers.
 */
package com.lorrotro.sweetchat.utils.msg;

import com.lorrotro.sweetchat.model.BannerMsgInRoomGift;
import com.lorrotro.sweetchat.model.LongClickInfoModel;
import com.lorrotro.sweetchat.model.RedBagModel;
import com.lorrotro.sweetchat.model.RedbagOpenModel;
import com.lorrotro.sweetchat.model.chatroom.DefModel;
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
 * Holds only static factory methods and has no fields, so calls never affect one another and any
 * thread may call them.
 */
public class DefRoomMsgUtil {

    //推送邀请上麦
    public static RoomMsgAndPushModel PushInviteMic(int mic_num, String roomid){
        // A fresh model is built on every call, so callers can change the returned bean without
        // touching any other message.
        RoomMsgAndPushModel bean=new RoomMsgAndPushModel();
        bean.setRoomid(roomid);
        bean.setMic_num(mic_num);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_INVITE_MIC);

        return bean;
    }
    //推送禁言状态
    public static RoomMsgAndPushModel PushShutdown(UserModel shutDownUserInfo, String roomid){
        // The muted user goes into to_user_info, the same field that the down-mic, like and kick
        // pushes use for their target user.
        RoomMsgAndPushModel bean=new RoomMsgAndPushModel();
        bean.setTo_user_info(shutDownUserInfo);
        bean.setRoomid(roomid);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_SHUTDOWN);

        return bean;
    }
    //推送下麦信息
    public static RoomMsgAndPushModel PushTellYouDownMic(UserModel to_user_info, String roomid){
        // Only msg_type separates this bean from the mute push above, because both fill exactly
        // to_user_info and roomid.
        RoomMsgAndPushModel bean=new RoomMsgAndPushModel();
        bean.setTo_user_info(to_user_info);
        bean.setRoomid(roomid);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_TELL_YOU_DOWN_MIC);

        return bean;
    }
    //推送mic信息
    public static RoomMsgAndPushModel PushTellYouMicPlaceInfo(MicPlaceModel masterMicPlaceInfo,
                                                              List<MicPlaceModel> mic1_8PlaceInfos,
                                                              Boolean xdz_turnonoff,
                                                              String roomid,
                                                              Boolean boss_mic_turnonoff,
                                                              Boolean screen_msg_turnonoff,
                                                              OneGiftMsgModel oneGiftMsgModel){
        // Builds the full seat snapshot: the master seat, the list for the other seats, three
        // switches and one gift message. The Boolean switches can be null and are passed on as
        // they are, with no default put in here.
        RoomMsgAndPushModel bean=new RoomMsgAndPushModel();
        bean.setXdz_turnonoff(xdz_turnonoff);
        bean.setMaster_micPlaceInfo(masterMicPlaceInfo);
        bean.setBoss_mic_turnonoff(boss_mic_turnonoff);
        bean.setRoomid(roomid);
        bean.setMic1_8PlaceModels(mic1_8PlaceInfos);
        bean.setScreen_msg_turnonoff(screen_msg_turnonoff);
        bean.setOneGiftMsgModel(oneGiftMsgModel);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_TELL_YOU_MIC_PLACE_INFO);

        return bean;
    }
    //推送排麦列表信息
    public static RoomMsgAndPushModel PushTellYouLineUPInfo(List<LineUpModel> lineup_list, String roomid,boolean bossOn){
        // Unlike the seat snapshot, bossOn is a primitive boolean, so this push can never carry a
        // null boss switch.
        RoomMsgAndPushModel bean=new RoomMsgAndPushModel();
        bean.setRoomid(roomid);
        bean.setLineup_list(lineup_list);
        bean.setBoss_mic_turnonoff(bossOn);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_TELL_YOU_LINEUP_INFO);

        return bean;
    }
    //推送mic信息
    public static RoomMsgAndPushModel PushTellMeMicPlaceInfo(UserModel m_user_info, UserModel to_user_info, String roomid){
        RoomMsgAndPushModel bean=new RoomMsgAndPushModel();
        bean.setM_user_info(m_user_info);
        bean.setTo_user_info(to_user_info);
        bean.setRoomid(roomid);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_TELL_ME_MIC_PLACE_INFO);

        return bean;
    }
    //推送被上麦
    public static RoomMsgAndPushModel PushAutoUpMic(UserModel to_user_info, int mic_num){
        // No roomid is set, unlike PushInviteMic, so this bean names only the target user and the
        // seat number.
        RoomMsgAndPushModel bean=new RoomMsgAndPushModel();
        bean.setMic_num(mic_num);
        bean.setTo_user_info(to_user_info);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_AUTO_MIC_UP);

        return bean;
    }


    public static RoomMsgAndPushModel PushLineUpListNew(List<String> lineups, String toId){
        // The toId argument is stored in the roomid field, and the queue arrives as a list of
        // strings rather than LineUpModel objects.
        RoomMsgAndPushModel bean=new RoomMsgAndPushModel();
        bean.setLineups(lineups);
        bean.setRoomid(toId);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_LINE_UP_LIST);

        return bean;
    }

    public static RoomMsgAndPushModel PushMicFace(MicFaceModel micFaceModel, int mic_num){
        // Pairs the face data with a seat number but carries no user or room, so mic_num is the
        // only thing that says which seat it belongs to.
        RoomMsgAndPushModel bean=new RoomMsgAndPushModel();
        bean.setMicFaceModel(micFaceModel);
        bean.setMic_num(mic_num);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_MIC_FACE);

        return bean;
    }

    public static RoomMsgAndPushModel GetGiftMSG(SendGiftModelAll sendGiftModelAll, int to_index){
        // Shares the ROOM_GIFT type with PushSendGift and differs only in also setting to_index,
        // so a reader cannot tell the two apart by msg_type alone.
        RoomMsgAndPushModel bean=new RoomMsgAndPushModel();
        bean.setSendGiftModelAll(sendGiftModelAll);
        bean.setTo_index(to_index);
        bean.setMsg_type(RoomMsgAndPushModel.ROOM_GIFT);

        return bean;
    }

    public static RoomMsgAndPushModel PushSendGift(SendGiftModelAll sendGiftModelAll){
        // Leaves to_index unset, so it keeps the model's default rather than any value from the
        // caller.
        RoomMsgAndPushModel bean=new RoomMsgAndPushModel();
        bean.setSendGiftModelAll(sendGiftModelAll);
        bean.setMsg_type(RoomMsgAndPushModel.ROOM_GIFT);

        return bean;
    }

    public static RoomMsgAndPushModel PushMaterComingInfo(MicPlaceModel micPlaceModel){
        // The seat goes into master_micPlaceInfo, the same field that PushTellYouMicPlaceInfo
        // fills with the master seat.
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setMaster_micPlaceInfo(micPlaceModel);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_MASTER_COMEIN_INFO);
        return bean;
    }

    public static RoomMsgAndPushModel PushZjAnim(String wowoid){
        // The wowoid argument is stored in the zj_id field, and that is the only data this push
        // carries.
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setZj_id(wowoid);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_ZJ_ANIM);
        return bean;
    }

    public static RoomMsgAndPushModel PushMicLineUpToTop(LineUpModel lineUpModel){
        // Fills the same lineUpModel field as PushMicLineUp but sets no isLineUp flag, so only
        // msg_type tells them apart.
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setLineUpModel(lineUpModel);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_MIC_LINEUP_TO_TOP);
        return bean;
    }

    public static RoomMsgAndPushModel PushMicLineUp(boolean islineup, LineUpModel lineUpModel){
        // The islineup flag travels with the queue entry in one bean, so joining and leaving the
        // queue share a single msg_type.
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setLineUp(islineup);
        bean.setLineUpModel(lineUpModel);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_MIC_LINEUP);
        return bean;
    }

    public static RoomMsgAndPushModel PushChangeRoomInfo(RoomModel roomModel){
        // Carries the whole room model rather than the changed fields alone.
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setRoom_info(roomModel);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_CHANGE_ROOMINFO);
        return bean;
    }

    public static RoomMsgAndPushModel PushCleanOneXdz(int mic_num){
        // Clears one seat, picked by mic_num; PushCleanAllXdz below does the same for every seat
        // and so needs no number.
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setMic_num(mic_num);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_CLEAN_ONE_XDZ);
        return bean;
    }

    public static RoomMsgAndPushModel PushCleanAllXdz(){
        // Sets nothing but msg_type, since the action needs no extra data.
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_CLEAN_ALL_XDZ);
        return bean;
    }

    public static RoomMsgAndPushModel PushXdzTurnOnOff(boolean xdz_turnonoff){
        // One msg_type serves both states here and the boolean picks between them, whereas the
        // boss seat and the screen message use a separate type for each state.
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setXdz_turnonoff(xdz_turnonoff);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_XDZ_TURN_ON_OFF);
        return bean;
    }

    public static RoomMsgAndPushModel PushBossMicTurnOn(){
        // On and off are separate msg_types with no payload, so the receiver learns the state from
        // the type alone.
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_OPEN_BOSS_MIC);
        return bean;
    }

    public static RoomMsgAndPushModel PushBossMicTurnOff(){
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_CLOSE_BOSS_MIC);
        return bean;
    }

    public static RoomMsgAndPushModel PushNoLike(UserModel userModel,int mic_num){
        // Carries only the target user and the seat number, whereas PushLike below also carries
        // the previous like state.
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setTo_user_info(userModel);
        bean.setMic_num(mic_num);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_NO_LIKE);
        return bean;
    }

    public static RoomMsgAndPushModel PushLike(UserModel userModel, int mic_num, String old_like_wowoid,int old_like_micnum,
                                               String old_like_room_token, String old_mic_token, String the_new_like_room_token){
        // Sends the old like (its wowoid, seat number, room token and mic token) together with the
        // new room token, so one push holds both the earlier and the new state. Worked case:
        // moving a like from seat 2 to seat 5 gives mic_num 5 and old_like_micnum 2.
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setTo_user_info(userModel);
        bean.setMic_num(mic_num);
        bean.setOld_like_wowoid(old_like_wowoid);
        bean.setOld_like_micnum(old_like_micnum);
        bean.setOld_like_room_token(old_like_room_token);
        bean.setOld_mic_token(old_mic_token);
        bean.setThe_new_like_room_token(the_new_like_room_token);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_LIKE);
        return bean;
    }

    public static RoomMsgAndPushModel PushAttentOver(UserModel userModel){
        // The user goes into m_user_info, the sender-side field, not into to_user_info.
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setM_user_info(userModel);
        bean.setMsg_type(RoomMsgAndPushModel.ROOM_ATTENT_OVER);
        return bean;
    }

    public static RoomMsgAndPushModel PushAllGetOut(UserModel userModel){
        // The same user and field as GetRoomMsgBean_Getout, but without the who_can_see limit and
        // with a different msg_type.
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setTo_user_info(userModel);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_ALL_GET_OUT);
        return bean;
    }

    public static RoomMsgAndPushModel GetRoomMsgBean_Getout(UserModel userModel){
        // The only method here that sets who_can_see, to the literal ADMIN_CAN_SEE; every other
        // bean leaves that field at its default.
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setTo_user_info(userModel);
        bean.setMsg_type(RoomMsgAndPushModel.ROOM_MANAGER_GETOUT);
        bean.setWho_can_see("ADMIN_CAN_SEE");
        return bean;
    }

    public static RoomMsgAndPushModel PushAllSetAdmin(String admin_ids_new){
        // The new admin ids arrive as one String, not a list, and are stored without being parsed.
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setAdmin_ids_new(admin_ids_new);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_ALL_SET_ADMIN_NEW);
        return bean;
    }

    public static RoomMsgAndPushModel PushCloseScreenMsg(){
        // Closing and opening the screen message are two payload-free types;
        // PushTellYouMicPlaceInfo carries the same switch as a Boolean instead.
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_CLOSE_SCREEN_MSG);
        return bean;
    }

    public static RoomMsgAndPushModel PushOpenScreenMsg(){
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_OPEN_SCREEN_MSG);
        return bean;
    }

    public static RoomMsgAndPushModel PushLockMic(int mic_num){
        // Carries only the seat number, whereas unlocking also sends the full seat model.
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setMic_num(mic_num);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_LOCK_MIC);
        return bean;
    }

    public static RoomMsgAndPushModel PUSH_SET_MIC_STATUS(MicPlaceModel mic, int mic_num){
        // This method and the two below fill the same pair of fields, change_micplace_info and
        // mic_num, and differ only in msg_type.
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setChange_micplace_info(mic);
        bean.setMic_num(mic_num);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_SET_MIC_STATUS);
        return bean;
    }

    public static RoomMsgAndPushModel PUSH_UNLOCK_MIC(MicPlaceModel mic, int mic_num){
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setChange_micplace_info(mic);
        bean.setMic_num(mic_num);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_UNLOCK_MIC);
        return bean;
    }

    public static RoomMsgAndPushModel PushSyncMicPlaceInfo(MicPlaceModel mic, int mic_num){
        // mic_num is sent alongside the seat model, and nothing here checks that the two point to
        // the same seat.
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setChange_micplace_info(mic);
        bean.setMic_num(mic_num);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_SYNC_MIC_PLACE_INFO);
        return bean;
    }

    public static RoomMsgAndPushModel GetRoomMsgBean_Green_Notice(UserModel m_user_info) {
        // Carries only the sender, with no text.
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setM_user_info(m_user_info);
        bean.setMsg_type(RoomMsgAndPushModel.ROOM_GREEN_NOTICE);
        return bean;
    }

    public static RoomMsgAndPushModel GetRoomMsgBean_Notice(UserModel m_user_info, String room_notice) {
        // The notice text goes into room_notice, not into msg, which holds normal chat text.
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setRoom_notice(room_notice);
        bean.setM_user_info(m_user_info);
        bean.setMsg_type(RoomMsgAndPushModel.ROOM_NOTICE);
        return bean;
    }

    public static RoomMsgAndPushModel GetBuyDefOverMsg(UserModel m_user_info,DefModel defModel,int buy_type) {
        // buy_type is stored as an int with no range check, and the sender and purchase model
        // share the bean with it.
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setM_user_info(m_user_info);
        bean.setDefModel(defModel);
        bean.setBuy_type(buy_type);
        bean.setMsg_type(RoomMsgAndPushModel.BUY_DEF_OVER);
        return bean;
    }

    public static RoomMsgAndPushModel GetRoomMsgBean_Normal(UserModel m_user_info, String msg,
                                                            DefModel defModel) {
        // defModel is sent with every normal chat line, together with the sender and the text.
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setMsg(msg);
        bean.setM_user_info(m_user_info);
        bean.setDefModel(defModel);
        bean.setMsg_type(RoomMsgAndPushModel.ROOM_NORMAL_MSG);
        return bean;
    }

    public static RoomMsgAndPushModel GetRoomMsgBean_Normal_AtSomeone(UserModel m_user_info, String atSomeMsg,
                                                                      DefModel defModel, List<LongClickInfoModel> list) {
        // Holds the same fields as a normal message plus the list of mentioned users, but uses
        // PUSH_AT_SOMEONE instead of ROOM_NORMAL_MSG.
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setMsg(atSomeMsg);
        bean.setM_user_info(m_user_info);
        bean.setDefModel(defModel);
        bean.setAtSomeoneInfoList(list);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_AT_SOMEONE);
        return bean;
    }

    public static RoomMsgAndPushModel GetRoomMsgBean_Coming(UserModel m_user_info) {
        // Users and robots entering use separate types, ROOM_COMEING here and
        // PUSH_ROBOT_COMEING_MSG below, even though both fill only m_user_info.
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setM_user_info(m_user_info);
        bean.setMsg_type(RoomMsgAndPushModel.ROOM_COMEING);
        return bean;
    }

    public static RoomMsgAndPushModel GetRobotLeave(int robot_leave_num) {
        // Carries only a count; nothing here rejects a zero or negative number.
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setRobot_leave_num(robot_leave_num);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_ROBOT_LEAVE_MSG);
        return bean;
    }

    public static RoomMsgAndPushModel GetRobotMsgBean_Coming(UserModel m_user_info) {
        // Robot entries fill the same field as real users, so msg_type is the only mark that the
        // entrant is a robot.
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setM_user_info(m_user_info);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_ROBOT_COMEING_MSG);
        return bean;
    }

    public static RoomMsgAndPushModel GetRoomMsgBean_Welcome(UserModel m_user_info,UserModel to_user_info) {
        // Names both the user who welcomes and the user who is welcomed.
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setM_user_info(m_user_info);
        bean.setTo_user_info(to_user_info);
        bean.setMsg_type(RoomMsgAndPushModel.ROOM_WELCOME_MSG);
        return bean;
    }

    public static RoomMsgAndPushModel GetRoomMsgBean_Attent(String attent_wowoid) {
        // The only field set is the wowoid of the followed party.
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setAttent_wowoid(attent_wowoid);
        bean.setMsg_type(RoomMsgAndPushModel.ATTENT_ROOM);
        return bean;
    }

    public static RoomMsgAndPushModel getBannerMsgInRoomGift(BannerMsgInRoomGift bannerMsgInRoomGift) {
        // Uses ALL_BANNER_NOTICE and leaves roomid unset, so this bean names no room.
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setBannerMsgInRoomGift(bannerMsgInRoomGift);
        bean.setMsg_type(RoomMsgAndPushModel.ALL_BANNER_NOTICE);
        return bean;
    }

    public static RoomMsgAndPushModel PushRedBagMsg(UserModel userModel, RedBagModel redBagModel) {
        // Pairs the sender with the red packet, so one push carries both who sent it and what was
        // sent.
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setM_user_info(userModel);
        bean.setRedBagModel(redBagModel);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_SEND_REDBAG);
        return bean;
    }

    public static RoomMsgAndPushModel PushRedBagLuckMsg(RedbagOpenModel redbagOpenModel) {
        // Carries only the open result, with no sender or room field set.
        RoomMsgAndPushModel bean = new RoomMsgAndPushModel();
        bean.setLuckModel(redbagOpenModel);
        bean.setMsg_type(RoomMsgAndPushModel.PUSH_LUCK_MSG);
        return bean;
    }
}
