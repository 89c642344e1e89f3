package cn.com.bralavan.hayo.ui.widget.marqueeview;

import android.content.Context;
import android.util.AttributeSet;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.noble.NobleInfo;

/**
 * Banner of the room when someone opens (or renews) a nobility: like the welcome banner, with
 * "nick · opened nobility · title", and the room number when it happened in another room.
 */
public class AvRoomOpenNobleNoticeView extends AvRoomNobleWelcomeView {

    public AvRoomOpenNobleNoticeView(Context context) {
        super(context);
    }

    public AvRoomOpenNobleNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param roomErbanNo number of the room where it happened, 0 when unknown
     * @param type        kind of the purchase; the text is the same for every kind
     */
    public void show(long roomErbanNo, NobleInfo nobleInfo, String nick, int type) {
        StringBuilder who = new StringBuilder(nick == null ? "" : nick)
                .append(' ').append(getContext().getString(R.string.bill_noble_open));
        if (roomErbanNo > 0) {
            who.append(" (ID ").append(roomErbanNo).append(')');
        }
        show(nobleInfo, who.toString());
    }
}
