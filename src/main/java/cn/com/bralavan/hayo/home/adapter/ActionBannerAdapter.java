/*
 * Supplies the pages of a rolling banner from a list of ActionDialogInfo entries, one inflated
 * image page per entry. The pager takes its page total from getCount and asks getView for each
 * position. Each page loads the entry's picture and, when tapped, opens the entry's link in the
 * in-app web view.
 */
package cn.com.bralavan.hayo.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.webview.CommonWebViewActivity;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.dratavan.xchat_android_core.redPacket.bean.ActionDialogInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;

import java.util.List;

public class ActionBannerAdapter extends StaticPagerAdapter {
    private List<ActionDialogInfo> actions;
    private Context context;

    public ActionBannerAdapter(Context context, List<ActionDialogInfo> actions) {
        this.actions = actions;
        this.context = context;
    }

    @Override
    public View getView(ViewGroup rollPagerView, int position) {
        // Inflated with attachToRoot false so the pager adds the page itself; position must be
        // below getCount, because actions.get has no bounds check.
        View view = LayoutInflater.from(context).inflate(R.layout.item_room_act, rollPagerView, false);
        ImageView ivCover = view.findViewById(R.id.iv_cover);
        ActionDialogInfo action = actions.get(position);
        final String url = action.getSkipUrl();
        final String actId = action.getActId();
        ImageLoader.loadImageWithPlaceholder(context, action.getAlertWinPic(), ivCover, R.drawable.default_cover);
        ivCover.setOnClickListener(v -> {
            // A page without a link ignores the tap completely, including the statistic event.
            if (TextUtils.isEmpty(url)) return;
            // Only the id string "19" also records a statistic event before the web view opens;
            // any other id goes straight to the link.
            if (!TextUtils.isEmpty(actId) && "19".equals(actId)) {
                // 我要上推荐
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_ROOM_RECOMMEND_CLICK, "我要上推荐");
            }
            CommonWebViewActivity.start(this.context, url);
        });
        return view;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages rather than throwing.
        if (actions != null) {
            return actions.size();
        }
        return 0;
    }
}
