/*
 * Couples a room search result with a selection flag and makes the pair Parcelable, so it can be
 * passed in an Intent or Bundle. CREATOR points to the companion creator class.
 */
package cn.com.bralavan.hayo.public_chat_hall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dratavan.xchat_android_core.room.bean.SearchRoomInfo;

import lombok.Data;

@Data
public class PublicChatHallSearchRoomInfo implements Parcelable {
    private SearchRoomInfo searchRoomInfo;
    private boolean isSelected;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.searchRoomInfo, flags);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    public PublicChatHallSearchRoomInfo() {
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them, and any nonzero byte means
     * selected; changing one order without the other scrambles the data.
     */
    protected PublicChatHallSearchRoomInfo(Parcel in) {
        this.searchRoomInfo = in.readParcelable(SearchRoomInfo.class.getClassLoader());
        this.isSelected = in.readByte() != 0;
    }

    public static final Creator<PublicChatHallSearchRoomInfo> CREATOR = new PublicChatHallSearchRoomInfoCreator();

    @Override
    public int describeContents() {
        return 0;
    }
}
