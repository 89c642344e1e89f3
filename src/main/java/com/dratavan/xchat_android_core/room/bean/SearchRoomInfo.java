package com.dratavan.xchat_android_core.room.bean;

import android.os.Parcel;

import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.noble.NobleInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A hit of the search: a user and the room they own (the RoomInfo part), with what the result row
 * shows of the user. Parcelled after RoomInfo's fields (the noble and level infos are not).
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SearchRoomInfo extends RoomInfo {
    private String nick;
    private long erbanNo;
    private int gender;
    private long birth;
    public boolean hasPrettyErbanNo;
    public NobleInfo nobleUsers;
    public UserLevelVo userLevelVo;

    public SearchRoomInfo() {
    }

    protected SearchRoomInfo(Parcel in) {
        super(in);
        nick = in.readString();
        erbanNo = in.readLong();
        gender = in.readInt();
        birth = in.readLong();
        hasPrettyErbanNo = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(nick);
        dest.writeLong(erbanNo);
        dest.writeInt(gender);
        dest.writeLong(birth);
        dest.writeByte((byte) (hasPrettyErbanNo ? 1 : 0));
    }

    public static final Creator<SearchRoomInfo> CREATOR = new Creator<SearchRoomInfo>() {
        @Override
        public SearchRoomInfo createFromParcel(Parcel in) {
            return new SearchRoomInfo(in);
        }

        @Override
        public SearchRoomInfo[] newArray(int size) {
            return new SearchRoomInfo[size];
        }
    };
}
