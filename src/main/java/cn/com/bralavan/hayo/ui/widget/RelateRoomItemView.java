package cn.com.bralavan.hayo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The room card (NewRoomItemView, with bindRoom) of the related-rooms list.
 */
public class RelateRoomItemView extends NewRoomItemView {

    public RelateRoomItemView(Context context) {
        super(context);
    }

    public RelateRoomItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
