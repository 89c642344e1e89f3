/*
 * Extends RoomInfo with the owner and display fields the home page needs, and doubles as a
 * multi-type list entry whose layout comes from itemStarType, which defaults to TYPE_LINEAR.
 * Lombok generates accessors for each field, and equals and hashCode that include the superclass.
 * Parceling handles the superclass first, then writes the extra fields in a fixed order that the
 * Parcel constructor mirrors. nobleUsers, userLevelVo, itemStarType and isRecom are not parceled,
 * so a rebuilt copy has them null, null, TYPE_LINEAR and 0.
 */
package com.dratavan.xchat_android_core.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * <p>  首页参数数据</p>
 */
@EqualsAndHashCode(callSuper = true)
@ToString
public class HomeRoom extends RoomInfo implements Parcelable ,Serializable,MultiItemEntity{
    /**
     * Values for itemStarType, which getItemType returns as the adapter layout type.
     */
    public static final int TYPE_GIRD = 1;
    public static final int TYPE_GIRD_EMPTY = 2;
    public static final int TYPE_LINEAR = 3;

    /***  性别 ***/

    @Getter
    @Setter
    private int gender;

    /** 用户名 **/
    @Getter
    @Setter
    private String nick;

    /** 派派ID **/
    @Getter
    @Setter
    private long erbanNo;

    /** 徽章 **/
    @Getter
    @Setter
    public String badge;

    /** 是否有靓号 **/
    @Getter
    @Setter
    public boolean hasPrettyErbanNo;

    @Getter
    @Setter
    public NobleInfo nobleUsers;

    @Getter
    @Setter
    public UserLevelVo userLevelVo;

    @Getter
    @Setter
    public boolean newUser;

    /**
     * getItemType returns this field; the initializer also runs in the Parcel constructor, so
     * rebuilt rooms get TYPE_LINEAR.
     */
    @Getter
    @Setter
    private int itemStarType= TYPE_LINEAR;

    @Getter
    @Setter
    private long lookUid;

    @Getter
    @Setter
    private long lookTime;

    @Getter
    @Setter
    private boolean luckWheelOpenStatus;

    @Getter
    @Setter
    private int currentEggLevel;

    /** Above 0 when the room is on the recommended list: its card then wears the recommend label. */
    @Getter
    @Setter
    private int isRecom;

    @Override
    public int getItemType() {
        return itemStarType;
    }



    /**
     * Declared explicitly because the Parcel constructor removes Java's implicit no-argument
     * constructor.
     */
    public HomeRoom(){

    }

    protected HomeRoom(Parcel in) {
        // Superclass fields are read first because writeToParcel writes them first.
        super(in);
        gender = in.readInt();
        nick = in.readString();
        erbanNo = in.readLong();
        badge = in.readString();
        // Booleans travel as one byte; any nonzero byte reads as true.
        hasPrettyErbanNo = in.readByte() != 0;
        newUser = in.readByte() != 0;
        // lookTime comes before lookUid to match the write order, not the order of the
        // declarations.
        lookTime = in.readLong();
        lookUid = in.readLong();
        luckWheelOpenStatus = in.readByte() != 0;
        currentEggLevel = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay first, to pair with super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeInt(gender);
        dest.writeString(nick);
        dest.writeLong(erbanNo);
        dest.writeString(badge);
        dest.writeByte((byte) (hasPrettyErbanNo ? 1 : 0));
        dest.writeByte((byte) (newUser ? 1 : 0));
        dest.writeLong(lookTime);
        dest.writeLong(lookUid);
        dest.writeByte((byte) (luckWheelOpenStatus ? 1 : 0));
        dest.writeInt(currentEggLevel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds rooms through the Parcel constructor, which has RoomInfo read its own part before
     * the fields declared here.
     */
    public static final Creator<HomeRoom> CREATOR = new Creator<HomeRoom>() {
        @Override
        public HomeRoom createFromParcel(Parcel in) {
            return new HomeRoom(in);
        }

        @Override
        public HomeRoom[] newArray(int size) {
            return new HomeRoom[size];
        }
    };
}
