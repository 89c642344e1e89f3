package cn.com.bralavan.hayo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dratavan.xchat_android_core.home.bean.HomeRoom;

/**
 * The room card (NewRoomItemView) of the related-rooms list.
 */
public class RelateRoomItemView extends NewRoomItemView {

    public RelateRoomItemView(Context context) {
        super(context);
    }

    public RelateRoomItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindRoom(HomeRoom room) {
        setRoom(room);
    }
}
