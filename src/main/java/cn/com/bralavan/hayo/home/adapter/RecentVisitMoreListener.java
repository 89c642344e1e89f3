/*
 * Records a statistic event and then opens the related room list activity in its recent mode. The
 * adapter is stored at construction and passed in by its owner.
 */
package cn.com.bralavan.hayo.home.adapter;

import android.view.View;

import cn.com.bralavan.hayo.home.activity.HomeRelateRoomListActivity;

import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;

/**
 * 最近浏览的房间更多点击事件
 */
class RecentVisitMoreListener implements View.OnClickListener {

    final RelatedFragmentAdapter adapter;

    RecentVisitMoreListener(RelatedFragmentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_RELATED_VISIT_ROOM_MORE, "相关-最近浏览的房-更多");

        // The activity is started from the clicked view's own context, not the adapter's.
        HomeRelateRoomListActivity.start(v.getContext(), HomeRelateRoomListActivity.TYPE_RECENT);
    }
}
