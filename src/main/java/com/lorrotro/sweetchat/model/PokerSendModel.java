/*
 * Carries the fields for a poker request on top of LinkSendModel: user ids, agreement and dealer
 * flags, card counts, two auto strings and two PokerItemModel lists. Every value except the lists
 * is a String. Flags such as pk_is_agree "0" are compared as text, and counts such as
 * public_poker_card_num "20" need parsing. No setter checks its input.
 */
package com.lorrotro.sweetchat.model;

import java.util.List;

public class PokerSendModel extends LinkSendModel {

    /**
     * dealer_wowoid :
     * pk_fa_wowoid :
     * pk_is_agree : 0
     * pk_is_dealer : 0
     * pk_start_again : 0
     * public_poker_card_num : 20
     * dealer_card : [{"card_type":"1","card_point":"2"},{"card_type":"1","card_point":"-1"},{"card_type":"1"},{"card_type":"1"},{"card_type":"1"}]
     * send_cards : [{"send_wowoid":"","card":[{"card_type":"1","card_point":"1"},{"card_type":"1"},{"card_type":"1"},{"card_type":"1"},{"card_type":"1"}]}]
     * start_game_confirm_auto : 
     * type_2007_auto : 
     * linkid :
     * pk_invitation_wowoid :
     */

    private String dealer_wowoid;
    private String pk_fa_wowoid;
    /**
     * pk_is_agree, pk_is_dealer and pk_start_again are kept as Strings, and the sample shows "0"
     * for each. Test them with equals on the text rather than treating them as booleans.
     */
    private String pk_is_agree;
    private String pk_is_dealer;
    private String pk_start_again;
    private String public_poker_card_num;
    /**
     * start_game_confirm_auto and type_2007_auto appear blank in the sample. They are plain
     * Strings with no default, so they are null until set.
     */
    private String start_game_confirm_auto;
    private String type_2007_auto;
    private String pk_invitation_wowoid;
    /**
     * Note the capital N in poker_card_Num and in its accessors. It is a separate field from
     * public_poker_card_num, and as a String it must be parsed before use as a count.
     */
    private String poker_card_Num;//标识牌局发起者选择的是5张游戏还是3张游戏
    private String game_type;
    /**
     * dealer_card and send_cards are null until set, and their getters return the stored lists
     * without copying.
     */
    private List<PokerItemModel> dealer_card;
    private List<PokerItemModel> send_cards;

    public String getPk_invitation_wowoid() {
        return pk_invitation_wowoid;
    }

    public void setPk_invitation_wowoid(String pk_invitation_wowoid) {
        this.pk_invitation_wowoid = pk_invitation_wowoid;
    }

    public String getPoker_card_Num() {
        return poker_card_Num;
    }

    public void setPoker_card_Num(String poker_card_Num) {
        this.poker_card_Num = poker_card_Num;
    }

    public String getDealer_wowoid() {
        return dealer_wowoid;
    }

    public void setDealer_wowoid(String dealer_wowoid) {
        this.dealer_wowoid = dealer_wowoid;
    }

    public String getPk_fa_wowoid() {
        return pk_fa_wowoid;
    }

    public void setPk_fa_wowoid(String pk_fa_wowoid) {
        this.pk_fa_wowoid = pk_fa_wowoid;
    }

    public String getPk_is_agree() {
        return pk_is_agree;
    }

    public void setPk_is_agree(String pk_is_agree) {
        this.pk_is_agree = pk_is_agree;
    }

    public String getPk_is_dealer() {
        return pk_is_dealer;
    }

    public void setPk_is_dealer(String pk_is_dealer) {
        this.pk_is_dealer = pk_is_dealer;
    }

    public String getPk_start_again() {
        return pk_start_again;
    }

    public void setPk_start_again(String pk_start_again) {
        this.pk_start_again = pk_start_again;
    }

    public String getPublic_poker_card_num() {
        return public_poker_card_num;
    }

    public void setPublic_poker_card_num(String public_poker_card_num) {
        this.public_poker_card_num = public_poker_card_num;
    }

    public List<PokerItemModel> getDealer_card() {
        return dealer_card;
    }

    public void setDealer_card(List<PokerItemModel> dealer_card) {
        this.dealer_card = dealer_card;
    }

    public List<PokerItemModel> getSend_cards() {
        return send_cards;
    }

    public void setSend_cards(List<PokerItemModel> send_cards) {
        this.send_cards = send_cards;
    }

    public String getStart_game_confirm_auto() {
        return start_game_confirm_auto;
    }

    public void setStart_game_confirm_auto(String start_game_confirm_auto) {
        this.start_game_confirm_auto = start_game_confirm_auto;
    }

    public String getType_2007_auto() {
        return type_2007_auto;
    }

    public void setType_2007_auto(String type_2007_auto) {
        this.type_2007_auto = type_2007_auto;
    }

    public String getGame_type() {
        return game_type;
    }

    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }
}
