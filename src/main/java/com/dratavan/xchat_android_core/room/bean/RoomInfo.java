package com.dratavan.xchat_android_core.room.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import lombok.Data;

/**
 * A voice room as the server describes it: its owner (uid) and its chat room (roomId), its kind
 * (type: 3 party, 5 CP room, ...), its look and settings, the modes it runs (queuing mic, PK, KTV,
 * pure mode, games) and how many are in it. Some fields are public because the screens read and
 * write them directly. Parcelled field for field (HomeRoom and SearchRoomInfo add theirs after).
 */
@Data
public class RoomInfo implements Parcelable, Serializable {
    /** The owner's uid. */
    private long uid;
    /** The chat room's id. */
    private long roomId;
    private int type;
    public String title;
    private String avatar;
    private String roomDesc;
    private String introduction;
    public String roomPwd;
    private String roomTag;
    public int tagId;
    private String roomTypeLable;
    private String countryId;
    private String countryPic;
    private String backPic;
    /** 1 normal, 2 high quality. */
    private int audioQuality;
    private int limitType;
    /** 1 and 3: only permitted users may take a mic. */
    private int isPermitRoom;
    /** RoomModeType: 0 free mics, 1 queuing mic, 2 PK. */
    private int roomModeType;
    private boolean closeScreen;
    private boolean hasAnimationEffect;
    private boolean openKTV;
    private boolean pureMode;
    /** The room is open (its owner opened it and has not closed it). */
    private boolean valid;
    public int onlineNum;
    public boolean hasDragonGame;
    public boolean hasKTVPriv;
    public boolean isOpenGame;
    /** The game the room is playing, or null. */
    public RoomGame roomGame;

    /**
     * The room's game: who started it and its status (0 none, 1 waiting, 2 playing).
     */
    @Data
    public static class RoomGame implements Serializable {
        public long startUid;
        public int status;
        public String gameId;
        public String gameName;
    }

    public RoomInfo() {
    }

    protected RoomInfo(Parcel in) {
        uid = in.readLong();
        roomId = in.readLong();
        type = in.readInt();
        title = in.readString();
        avatar = in.readString();
        roomDesc = in.readString();
        introduction = in.readString();
        roomPwd = in.readString();
        roomTag = in.readString();
        tagId = in.readInt();
        roomTypeLable = in.readString();
        countryId = in.readString();
        countryPic = in.readString();
        backPic = in.readString();
        audioQuality = in.readInt();
        limitType = in.readInt();
        isPermitRoom = in.readInt();
        roomModeType = in.readInt();
        closeScreen = in.readByte() != 0;
        hasAnimationEffect = in.readByte() != 0;
        openKTV = in.readByte() != 0;
        pureMode = in.readByte() != 0;
        valid = in.readByte() != 0;
        onlineNum = in.readInt();
        hasDragonGame = in.readByte() != 0;
        hasKTVPriv = in.readByte() != 0;
        isOpenGame = in.readByte() != 0;
        roomGame = (RoomGame) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid);
        dest.writeLong(roomId);
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(avatar);
        dest.writeString(roomDesc);
        dest.writeString(introduction);
        dest.writeString(roomPwd);
        dest.writeString(roomTag);
        dest.writeInt(tagId);
        dest.writeString(roomTypeLable);
        dest.writeString(countryId);
        dest.writeString(countryPic);
        dest.writeString(backPic);
        dest.writeInt(audioQuality);
        dest.writeInt(limitType);
        dest.writeInt(isPermitRoom);
        dest.writeInt(roomModeType);
        dest.writeByte((byte) (closeScreen ? 1 : 0));
        dest.writeByte((byte) (hasAnimationEffect ? 1 : 0));
        dest.writeByte((byte) (openKTV ? 1 : 0));
        dest.writeByte((byte) (pureMode ? 1 : 0));
        dest.writeByte((byte) (valid ? 1 : 0));
        dest.writeInt(onlineNum);
        dest.writeByte((byte) (hasDragonGame ? 1 : 0));
        dest.writeByte((byte) (hasKTVPriv ? 1 : 0));
        dest.writeByte((byte) (isOpenGame ? 1 : 0));
        dest.writeSerializable(roomGame);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RoomInfo> CREATOR = new Creator<RoomInfo>() {
        @Override
        public RoomInfo createFromParcel(Parcel in) {
            return new RoomInfo(in);
        }

        @Override
        public RoomInfo[] newArray(int size) {
            return new RoomInfo[size];
        }
    };
}
