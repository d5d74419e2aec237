/*
 * Carries eleven String fields and an int eggDrop, and implements Android's Parcelable so an
 * instance can be written into a Parcel and rebuilt from it, as when it travels in a Bundle or
 * Intent. writeToParcel and the protected Parcel constructor form a pair: the constructor must
 * read the fields back in exactly the order and types they were written, and CREATOR is what the
 * platform calls to rebuild instances.
 */
package com.lorrotro.sweetchat.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EggModel implements Parcelable {

    /**
     * Values such as count, price and user_diamond are Strings, so they go through writeString;
     * only eggDrop is an int and uses writeInt.
     */
    private String count;
    private String user_id;
    private String nickname;
    private String icon_url;
    private String gift_name;
    private String gift_img;
    private String price;
    private String add_time;
    private String user_diamond;
    private String tag_str;
    private String caidan;
    private int eggDrop;

    public String getTag_str() {
        return tag_str;
    }

    public void setTag_str(String tag_str) {
        this.tag_str = tag_str;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getGift_img() {
        return gift_img;
    }

    public void setGift_img(String gift_img) {
        this.gift_img = gift_img;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getUser_diamond() {
        return user_diamond;
    }

    public void setUser_diamond(String user_diamond) {
        this.user_diamond = user_diamond;
    }


    public String getCaidan() {
        return caidan;
    }

    public void setCaidan(String caidan) {
        this.caidan = caidan;
    }

    public int getEggDrop() {
        return eggDrop;
    }

    public void setEggDrop(int eggDrop) {
        this.eggDrop = eggDrop;
    }


    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, the only case the
        // CONTENTS_FILE_DESCRIPTOR flag covers.
        return 0;
    }

    /**
     * Leaves every String null and eggDrop 0; writeString accepts null and readString gives it
     * back as null, so a partly filled instance still round-trips.
     */
    public EggModel() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is count, user_id, nickname, icon_url, gift_name, gift_img, price, add_time,
        // user_diamond, tag_str, caidan, then eggDrop; a new field must go at the same position
        // here and in the Parcel constructor, or every later read gets the wrong value.
        dest.writeString(this.count);
        dest.writeString(this.user_id);
        dest.writeString(this.nickname);
        dest.writeString(this.icon_url);
        dest.writeString(this.gift_name);
        dest.writeString(this.gift_img);
        dest.writeString(this.price);
        dest.writeString(this.add_time);
        dest.writeString(this.user_diamond);
        dest.writeString(this.tag_str);
        dest.writeString(this.caidan);
        dest.writeInt(this.eggDrop);
    }

    protected EggModel(Parcel in) {
        this.count = in.readString();
        this.user_id = in.readString();
        this.nickname = in.readString();
        this.icon_url = in.readString();
        this.gift_name = in.readString();
        this.gift_img = in.readString();
        this.price = in.readString();
        this.add_time = in.readString();
        this.user_diamond = in.readString();
        this.tag_str = in.readString();
        this.caidan = in.readString();
        this.eggDrop = in.readInt();
    }

    public static final Parcelable.Creator<EggModel> CREATOR = new Parcelable.Creator<EggModel>() {
        @Override
        public EggModel createFromParcel(Parcel source) {
            return new EggModel(source);
        }

        @Override
        public EggModel[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new EggModel[size];
        }
    };
}
