/*
 * On a click, logs the related-rooms online-more statistic event and then opens the related-room
 * list in its online mode with the adapter's context.
 */
package cn.com.bralavan.hayo.home.adapter;

import android.view.View;

import cn.com.bralavan.hayo.home.activity.HomeRelateRoomListActivity;

import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;

class RelatedMoreClickListener implements View.OnClickListener {
    final RelatedFragmentAdapter adapter;

    RelatedMoreClickListener(RelatedFragmentAdapter relatedFragmentAdapter) {
        this.adapter = relatedFragmentAdapter;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The event is logged first and the list is opened after it.
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_RELATED_ONLINE_ROOM_MORE, "相关-在线-更多");
        HomeRelateRoomListActivity.start(this.adapter.mContext, HomeRelateRoomListActivity.TYPE_ONLINE);
    }
}
