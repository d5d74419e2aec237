/*
 * Carries a nickname and id pair that Android can pass between components as a Parcelable.
 * writeToParcel writes the two strings, the Parcel constructor reads them back in the same order,
 * and CREATOR is the factory the platform calls to rebuild instances or arrays.
 */
package com.lorrotro.sweetchat.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FriendSelectModel implements Parcelable{
    public FriendSelectModel(String nickname,String wowo_id){
        this.nickname=nickname;
        this.wowo_id=wowo_id;
    }
    private String nickname;
    private String wowo_id;

    /**
     * Must read in exactly the order writeToParcel writes, nickname then wowo_id. Swapping either
     * side would put the nickname into wowo_id and the id into nickname.
     */
    protected FriendSelectModel(Parcel in) {
        nickname = in.readString();
        wowo_id = in.readString();
    }

    public static final Creator<FriendSelectModel> CREATOR = new Creator<FriendSelectModel>() {
        @Override
        public FriendSelectModel createFromParcel(Parcel in) {
            return new FriendSelectModel(in);
        }

        @Override
        public FriendSelectModel[] newArray(int size) {
            return new FriendSelectModel[size];
        }
    };

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getWowo_id() {
        return wowo_id;
    }

    public void setWowo_id(String wowo_id) {
        this.wowo_id = wowo_id;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares no special contents, such as file descriptors, in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nickname);
        dest.writeString(wowo_id);
    }
}
