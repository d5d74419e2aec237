/*
 * Holds one mic face item's id, price, name, icon and file URL along with the ints is_random and
 * random_num and an int array, all as package-private fields behind plain accessors.
 */
package com.lorrotro.sweetchat.model.chatroom;

import com.lorrotro.sweetchat.base.BaseModel;

public class MicFaceModel extends BaseModel {
    String id;
    int price;
    String face_name;
    String face_icon;
    String face_file_url;
    /**
     * Held as an int rather than a boolean, so any value stored is kept as is; the class itself
     * gives no meaning to particular values.
     */
    int is_random;
    int random_num;
    String s_micface;


    public String getMic_face_img_url() {
        return mic_face_img_url;
    }

    public void setMic_face_img_url(String mic_face_img_url) {
        this.mic_face_img_url = mic_face_img_url;
    }

    /**
     * Declared after its accessors, which Java allows; it reads null until setMic_face_img_url
     * runs.
     */
    String mic_face_img_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getFace_name() {
        return face_name;
    }

    public void setFace_name(String face_name) {
        this.face_name = face_name;
    }

    public String getFace_icon() {
        return face_icon;
    }

    public void setFace_icon(String face_icon) {
        this.face_icon = face_icon;
    }

    public String getFace_file_url() {
        return face_file_url;
    }

    public void setFace_file_url(String face_file_url) {
        this.face_file_url = face_file_url;
    }

    public int getIs_random() {
        return is_random;
    }

    public void setIs_random(int is_random) {
        this.is_random = is_random;
    }

    public int getRandom_num() {
        return random_num;
    }

    public void setRandom_num(int random_num) {
        this.random_num = random_num;
    }

    public String getS_micface() {
        return s_micface;
    }

    public void setS_micface(String s_micface) {
        this.s_micface = s_micface;
    }

    public int[] getLhj_over() {
        return lhj_over;
    }

    public void setLhj_over(int[] lhj_over) {
        this.lhj_over = lhj_over;
    }

    /**
     * setLhj_over keeps the array reference it is given and getLhj_over returns that same array,
     * so writes through either side change the model's contents.
     */
    int[] lhj_over;
}
