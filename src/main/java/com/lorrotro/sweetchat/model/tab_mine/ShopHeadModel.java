/*
 * Holds one item's seven strings (id, name, info, img, des_img, gif_id and tag_url), two ints (num
 * and num_type) and an ischecked flag. Every field has a plain getter and setter with no checks.
 */
package com.lorrotro.sweetchat.model.tab_mine;

import com.lorrotro.sweetchat.base.BaseModel;

public class ShopHeadModel extends BaseModel {

    String id;
    String name;
    String info;
    String img;
    String des_img;
    String gif_id;
    String tag_url;
    /**
     * num and num_type are separate ints that default to 0, and no rule here keeps them
     * consistent.
     */
    int num;
    int num_type;
    /**
     * ischecked starts false and changes only through setIschecked, since nothing else in the
     * class writes it.
     */
    boolean ischecked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDes_img() {
        return des_img;
    }

    public void setDes_img(String des_img) {
        this.des_img = des_img;
    }

    public String getGif_id() {
        return gif_id;
    }

    public void setGif_id(String gif_id) {
        this.gif_id = gif_id;
    }

    public String getTag_url() {
        return tag_url;
    }

    public void setTag_url(String tag_url) {
        this.tag_url = tag_url;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getNum_type() {
        return num_type;
    }

    public void setNum_type(int num_type) {
        this.num_type = num_type;
    }

    public boolean isIschecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }
}
