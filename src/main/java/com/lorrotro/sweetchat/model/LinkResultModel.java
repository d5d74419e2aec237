/*
 * Holds the contents of one link result as a plain mutable bean. Each private field has a public
 * getter that returns it as stored and a setter that overwrites it, and there is no other logic.
 * Nothing checks which fields belong together, so any field never set stays null, 0 or false, and
 * readers must test for that before use. List and object fields are kept by reference. Some counts
 * are typed String and others int, and callers must respect this when comparing or doing
 * arithmetic.
 */
package com.lorrotro.sweetchat.model;

import java.util.List;

public class LinkResultModel extends LinkModel{

    /**
     * game_over is a String rather than a boolean or int, so readers must compare its text. An
     * unset value is null, not empty text.
     */
    private String game_over;
    private String background_img;
    /**
     * turn_data and msg_list share the element type TurnInfoModel, so a list built for one can be
     * stored in the other without conversion.
     */
    private List<TurnInfoModel> turn_data;
    private List<TurnInfoModel> msg_list;
    /**
     * These accessors sit above the fields they use, which are declared further down. Java
     * resolves fields regardless of declaration order, so moving the declarations changes nothing.
     */
    public String getPk_invite_msg() {
        return pk_invite_msg;
    }

    public void setPk_invite_msg(String pk_invite_msg) {
        this.pk_invite_msg = pk_invite_msg;
    }

    public int getPk_invite_time() {
        return pk_invite_time;
    }

    public void setPk_invite_time(int pk_invite_time) {
        this.pk_invite_time = pk_invite_time;
    }

    /**
     * pk_invite_msg is plain text, while pk_invite_msg_lan is a LanguageModel. The two are set
     * independently and nothing keeps them in step.
     */
    private String pk_invite_msg;
    /**
     * pk_invite_time is an int, so an unset value reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    private int pk_invite_time;
    private String type;
    private int pk_is_dealer;
    private String send_wowoid;
    /**
     * agree_list holds PokerAgreeModel items, while agree_list_info further down holds
     * DiceUserModel items. Despite the similar names the two lists are not interchangeable.
     */
    private List<PokerAgreeModel> agree_list;
    /**
     * user_card_info and dealer_card use different element types, PokerListModel and
     * PokerItemModel, so their items are read through different classes.
     */
    private List<PokerListModel> user_card_info;
    private List<PokerItemModel> dealer_card;
    /**
     * send_type, game_status, sync and start_status are ints that default to 0, unlike end_status
     * and game_over, which are Strings. Code switching on one of these must use the matching type.
     */
    private int send_type;
    private int game_status;
    private int sync;
    private int start_status;
    public LanguageModel getPk_invite_msg_lan() {
        return pk_invite_msg_lan;
    }

    public void setPk_invite_msg_lan(LanguageModel pk_invite_msg_lan) {
        this.pk_invite_msg_lan = pk_invite_msg_lan;
    }

    /**
     * pk_invite_msg_lan is declared after its accessors. It stays null until setPk_invite_msg_lan
     * is called.
     */
    private LanguageModel pk_invite_msg_lan;
    private int pk_is_agree;
    /**
     * start_num is a String even though its name suggests a count, so arithmetic on it needs a
     * parse and a null check first.
     */
    private String start_num;
    /**
     * chequer and flag_list carry FlagGameModel and FlagUserModel items, while flag_agree_list
     * carries BoxUserModel items.
     */
    private List<FlagGameModel> chequer;
    private List<FlagUserModel> flag_list;
    private List<BoxUserModel> flag_agree_list;
    private int turn_num;
    private String linkid;
    /**
     * next is read through isNext rather than getNext, following the JavaBeans rule for boolean
     * properties. check_status below is read the same way, through isCheck_status.
     */
    private boolean next;
    private int win_index_num;
    /**
     * pk_fa_wowoid, win_send_wowoid, send_wowoid and send_wowoid_own are four separate String ids.
     * Setting one never updates another.
     */
    private String pk_fa_wowoid;
    private String win_send_wowoid;
    /**
     * flag_agree_list_mic differs in element type from flag_agree_list: it holds RotateUserModel
     * items, while flag_agree_list holds BoxUserModel items.
     */
    private List<RotateUserModel> flag_agree_list_mic;
    private int mic;
    private boolean check_status;
    /**
     * msg_data is a list of LanguageModel, the same type as pk_invite_msg_lan, so single and
     * multiple language entries share one model.
     */
    private List<LanguageModel> msg_data;
    private int stop_back;
    private String end_status;
    private List<BottomGameModel> open_games;
    private String roomid;
    /**
     * data is a single RoomDataModel object, not a list. getData returns it as stored, and it is
     * null when unset.
     */
    private RoomDataModel data;
    private String game_type;
    /**
     * is_cz is an int flag, whereas is_label further down is a String, so tests on them need
     * different comparisons.
     */
    private int is_cz;
    /**
     * out_user, win_data, rank_info and user_canyu all use PlateUserModel, so one user item can be
     * moved between these fields without conversion.
     */
    private PlateUserModel out_user;
    /**
     * params is a PlateSendModel held inside this result object. It is stored and returned as is.
     */
    private PlateSendModel params;
    private List<PlateUserModel> rank_info;
    /**
     * people_num, canyu_num, coin_num_need, add_coin_num and all_coin_num are Strings, while
     * coin_num and diamond_num are ints. Checking "50" from a String field against coin_num 30
     * needs Integer.parseInt first, which throws NumberFormatException on null or non-numeric
     * text.
     */
    private String people_num;
    private String canyu_num;
    private String coin_num_need;
    private String add_coin_num;
    private String type_status;
    private int sub_type;
    private PlateUserModel win_data;
    private String all_coin_num;
    /**
     * history_win holds DiceHistoryModel items. bet_info and dices below are single objects of
     * DiceInfoModel and DiceResultModel.
     */
    private List<DiceHistoryModel> history_win;
    private List<PlateUserModel> user_canyu;
    private DiceInfoModel bet_info;
    private DiceResultModel dices;
    /**
     * win_user, lost_user, rank_user and agree_list_info all hold DiceUserModel items, so entries
     * can pass between them without conversion.
     */
    private List<DiceUserModel> win_user;
    private String send_wowoid_own;
    /**
     * dice_win_type is a String, so its values are matched as text rather than as numbers.
     */
    private String dice_win_type;
    private List<DiceUserModel> lost_user;
    private int diamond_num;
    private int coin_num;
    /**
     * leave_user_id is an id in String form, like the wowoid fields.
     */
    private String leave_user_id;
    private String is_label;
    /**
     * flag_num is a String count, unlike the int turn_num and win_index_num.
     */
    private String flag_num;
    private List<DiceUserModel> rank_user;
    /**
     * flag_show_close is an int that defaults to 0 when not set.
     */
    private int flag_show_close;
    private List<DiceUserModel> agree_list_info;

    public String getGame_over() {
        return game_over;
    }

    public void setGame_over(String game_over) {
        this.game_over = game_over;
    }

    public String getBackground_img() {
        return background_img;
    }

    public void setBackground_img(String background_img) {
        this.background_img = background_img;
    }

    /**
     * This getter returns the stored list, which may be null. Callers should not assume an empty
     * list.
     */
    public List<TurnInfoModel> getTurn_data() {
        return turn_data;
    }

    /**
     * This setter stores the caller's list itself, not a copy, so later edits to that list show up
     * through this object. The same holds for every list setter in the class.
     */
    public void setTurn_data(List<TurnInfoModel> turn_data) {
        this.turn_data = turn_data;
    }

    public List<TurnInfoModel> getMsg_list() {
        return msg_list;
    }

    public void setMsg_list(List<TurnInfoModel> msg_list) {
        this.msg_list = msg_list;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPk_is_dealer() {
        return pk_is_dealer;
    }

    public void setPk_is_dealer(int pk_is_dealer) {
        this.pk_is_dealer = pk_is_dealer;
    }

    public String getSend_wowoid() {
        return send_wowoid;
    }

    public void setSend_wowoid(String send_wowoid) {
        this.send_wowoid = send_wowoid;
    }

    public List<PokerAgreeModel> getAgree_list() {
        return agree_list;
    }

    public void setAgree_list(List<PokerAgreeModel> agree_list) {
        this.agree_list = agree_list;
    }

    public List<PokerListModel> getUser_card_info() {
        return user_card_info;
    }

    public void setUser_card_info(List<PokerListModel> user_card_info) {
        this.user_card_info = user_card_info;
    }

    public List<PokerItemModel> getDealer_card() {
        return dealer_card;
    }

    public void setDealer_card(List<PokerItemModel> dealer_card) {
        this.dealer_card = dealer_card;
    }

    public int getSend_type() {
        return send_type;
    }

    public void setSend_type(int send_type) {
        this.send_type = send_type;
    }

    public int getGame_status() {
        return game_status;
    }

    public void setGame_status(int game_status) {
        this.game_status = game_status;
    }

    public int getSync() {
        return sync;
    }

    public void setSync(int sync) {
        this.sync = sync;
    }

    public int getStart_status() {
        return start_status;
    }

    public void setStart_status(int start_status) {
        this.start_status = start_status;
    }

    public int getPk_is_agree() {
        return pk_is_agree;
    }

    public void setPk_is_agree(int pk_is_agree) {
        this.pk_is_agree = pk_is_agree;
    }

    public String getStart_num() {
        return start_num;
    }

    public void setStart_num(String start_num) {
        this.start_num = start_num;
    }

    public List<FlagGameModel> getChequer() {
        return chequer;
    }

    public void setChequer(List<FlagGameModel> chequer) {
        this.chequer = chequer;
    }

    public List<FlagUserModel> getFlag_list() {
        return flag_list;
    }

    public void setFlag_list(List<FlagUserModel> flag_list) {
        this.flag_list = flag_list;
    }

    public List<BoxUserModel> getFlag_agree_list() {
        return flag_agree_list;
    }

    public void setFlag_agree_list(List<BoxUserModel> flag_agree_list) {
        this.flag_agree_list = flag_agree_list;
    }

    public int getTurn_num() {
        return turn_num;
    }

    public void setTurn_num(int turn_num) {
        this.turn_num = turn_num;
    }

    public String getLinkid() {
        return linkid;
    }

    public void setLinkid(String linkid) {
        this.linkid = linkid;
    }

    public boolean isNext() {
        return next;
    }

    public void setNext(boolean next) {
        this.next = next;
    }

    public int getWin_index_num() {
        return win_index_num;
    }

    public void setWin_index_num(int win_index_num) {
        this.win_index_num = win_index_num;
    }

    public String getPk_fa_wowoid() {
        return pk_fa_wowoid;
    }

    public void setPk_fa_wowoid(String pk_fa_wowoid) {
        this.pk_fa_wowoid = pk_fa_wowoid;
    }

    public String getWin_send_wowoid() {
        return win_send_wowoid;
    }

    public void setWin_send_wowoid(String win_send_wowoid) {
        this.win_send_wowoid = win_send_wowoid;
    }

    public List<RotateUserModel> getFlag_agree_list_mic() {
        return flag_agree_list_mic;
    }

    public void setFlag_agree_list_mic(List<RotateUserModel> flag_agree_list_mic) {
        this.flag_agree_list_mic = flag_agree_list_mic;
    }

    public int getMic() {
        return mic;
    }

    public void setMic(int mic) {
        this.mic = mic;
    }

    public boolean isCheck_status() {
        return check_status;
    }

    public void setCheck_status(boolean check_status) {
        this.check_status = check_status;
    }

    public List<LanguageModel> getMsg_data() {
        return msg_data;
    }

    public void setMsg_data(List<LanguageModel> msg_data) {
        this.msg_data = msg_data;
    }

    public int getStop_back() {
        return stop_back;
    }

    public void setStop_back(int stop_back) {
        this.stop_back = stop_back;
    }

    public String getEnd_status() {
        return end_status;
    }

    public void setEnd_status(String end_status) {
        this.end_status = end_status;
    }

    public List<BottomGameModel> getOpen_games() {
        return open_games;
    }

    public void setOpen_games(List<BottomGameModel> open_games) {
        this.open_games = open_games;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public RoomDataModel getData() {
        return data;
    }

    public void setData(RoomDataModel data) {
        this.data = data;
    }

    public String getGame_type() {
        return game_type;
    }

    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }

    public int getIs_cz() {
        return is_cz;
    }

    public void setIs_cz(int is_cz) {
        this.is_cz = is_cz;
    }

    public PlateUserModel getOut_user() {
        return out_user;
    }

    public void setOut_user(PlateUserModel out_user) {
        this.out_user = out_user;
    }

    public PlateSendModel getParams() {
        return params;
    }

    public void setParams(PlateSendModel params) {
        this.params = params;
    }

    public List<PlateUserModel> getRank_info() {
        return rank_info;
    }

    public void setRank_info(List<PlateUserModel> rank_info) {
        this.rank_info = rank_info;
    }

    public String getPeople_num() {
        return people_num;
    }

    public void setPeople_num(String people_num) {
        this.people_num = people_num;
    }

    public String getCanyu_num() {
        return canyu_num;
    }

    public void setCanyu_num(String canyu_num) {
        this.canyu_num = canyu_num;
    }

    public String getCoin_num_need() {
        return coin_num_need;
    }

    public void setCoin_num_need(String coin_num_need) {
        this.coin_num_need = coin_num_need;
    }

    public String getAdd_coin_num() {
        return add_coin_num;
    }

    public void setAdd_coin_num(String add_coin_num) {
        this.add_coin_num = add_coin_num;
    }

    public String getType_status() {
        return type_status;
    }

    public void setType_status(String type_status) {
        this.type_status = type_status;
    }

    public int getSub_type() {
        return sub_type;
    }

    public void setSub_type(int sub_type) {
        this.sub_type = sub_type;
    }

    public PlateUserModel getWin_data() {
        return win_data;
    }

    public void setWin_data(PlateUserModel win_data) {
        this.win_data = win_data;
    }

    public String getAll_coin_num() {
        return all_coin_num;
    }

    public void setAll_coin_num(String all_coin_num) {
        this.all_coin_num = all_coin_num;
    }

    public List<DiceHistoryModel> getHistory_win() {
        return history_win;
    }

    public void setHistory_win(List<DiceHistoryModel> history_win) {
        this.history_win = history_win;
    }

    public List<PlateUserModel> getUser_canyu() {
        return user_canyu;
    }

    public void setUser_canyu(List<PlateUserModel> user_canyu) {
        this.user_canyu = user_canyu;
    }

    public DiceInfoModel getBet_info() {
        return bet_info;
    }

    public void setBet_info(DiceInfoModel bet_info) {
        this.bet_info = bet_info;
    }

    public DiceResultModel getDices() {
        return dices;
    }

    public void setDices(DiceResultModel dices) {
        this.dices = dices;
    }

    public List<DiceUserModel> getWin_user() {
        return win_user;
    }

    public void setWin_user(List<DiceUserModel> win_user) {
        this.win_user = win_user;
    }

    public String getSend_wowoid_own() {
        return send_wowoid_own;
    }

    public void setSend_wowoid_own(String send_wowoid_own) {
        this.send_wowoid_own = send_wowoid_own;
    }

    public String getDice_win_type() {
        return dice_win_type;
    }

    public void setDice_win_type(String dice_win_type) {
        this.dice_win_type = dice_win_type;
    }

    public List<DiceUserModel> getLost_user() {
        return lost_user;
    }

    public void setLost_user(List<DiceUserModel> lost_user) {
        this.lost_user = lost_user;
    }

    public int getDiamond_num() {
        return diamond_num;
    }

    public void setDiamond_num(int diamond_num) {
        this.diamond_num = diamond_num;
    }

    public int getCoin_num() {
        return coin_num;
    }

    public void setCoin_num(int coin_num) {
        this.coin_num = coin_num;
    }

    public String getLeave_user_id() {
        return leave_user_id;
    }

    public void setLeave_user_id(String leave_user_id) {
        this.leave_user_id = leave_user_id;
    }

    public String getIs_label() {
        return is_label;
    }

    public void setIs_label(String is_label) {
        this.is_label = is_label;
    }

    public String getFlag_num() {
        return flag_num;
    }

    public void setFlag_num(String flag_num) {
        this.flag_num = flag_num;
    }

    public List<DiceUserModel> getRank_user() {
        return rank_user;
    }

    public void setRank_user(List<DiceUserModel> rank_user) {
        this.rank_user = rank_user;
    }

    public int getFlag_show_close() {
        return flag_show_close;
    }

    public void setFlag_show_close(int flag_show_close) {
        this.flag_show_close = flag_show_close;
    }

    public List<DiceUserModel> getAgree_list_info() {
        return agree_list_info;
    }

    public void setAgree_list_info(List<DiceUserModel> agree_list_info) {
        this.agree_list_info = agree_list_info;
    }
}
