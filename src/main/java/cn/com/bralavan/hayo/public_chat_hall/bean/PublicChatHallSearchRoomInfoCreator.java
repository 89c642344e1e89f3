/*
 * Rebuilds PublicChatHallSearchRoomInfo objects from a Parcel through their protected constructor
 * and allocates typed arrays. It backs that class's CREATOR field.
 */
package cn.com.bralavan.hayo.public_chat_hall.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class PublicChatHallSearchRoomInfoCreator implements Parcelable.Creator<PublicChatHallSearchRoomInfo> {
    @Override
    public PublicChatHallSearchRoomInfo createFromParcel(Parcel source) {
        return new PublicChatHallSearchRoomInfo(source);
    }

    @Override
    public PublicChatHallSearchRoomInfo[] newArray(int size) {
        return new PublicChatHallSearchRoomInfo[size];
    }
}
