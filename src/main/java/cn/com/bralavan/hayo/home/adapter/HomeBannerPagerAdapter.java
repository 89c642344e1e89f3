/*
 * Builds banner pages for a rolling pager. Each page inflates an image view and loads the banner
 * picture into it. A click either opens a web page or enters a room, chosen by the banner's skip
 * type, and then records a click statistic.
 */
package cn.com.bralavan.hayo.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.activity.AVRoomActivity;
import cn.com.bralavan.hayo.image.ImageLoader;
import cn.com.bralavan.hayo.ui.webview.CommonWebViewActivity;

import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.dratavan.xchat_android_core.home.bean.BannerInfo;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;

import java.util.List;

public class HomeBannerPagerAdapter extends StaticPagerAdapter {

    private List<BannerInfo> banners;
    private Context context;
    private LayoutInflater inflater;

    public HomeBannerPagerAdapter(List<BannerInfo> banners, Context context) {
        this.context = context;
        this.banners = banners;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final ViewGroup container, final int position) {
        // position must be a valid index. A null entry still returns an inflated image page, but
        // with no picture and no click handling.
        final BannerInfo info = banners.get(position);
        ImageView view = (ImageView) inflater.inflate(
                R.layout.banner_page_item, container, false);
        if (info == null) return view;
        // The uri is captured once, so the click lambda uses the value read when the page was
        // built.
        final String skipUri = info.getSkipUri();
        ImageLoader.loadBannerCover(context, info.getBannerPic(), view);
        view.setOnClickListener(v -> {
            // An empty uri makes the whole click a no-op, and no statistic is sent either.
            if (TextUtils.isEmpty(skipUri)) {
                return;
            }
            // Skip type 3 passes the uri to the web view activity under the "url" extra.
            if (info.getSkipType() == 3) {//链接跳转
                Intent intent = new Intent(context, CommonWebViewActivity.class);
                intent.putExtra("url", skipUri);
                context.startActivity(intent);
            } else if (info.getSkipType() == 2) {//开启房间
                if (TextUtils.isEmpty(skipUri)) {
                    return;
                }
                // The uri is parsed as a long room uid. A value such as "abc" only prints the
                // stack trace and opens no room, but the statistic below is still recorded.
                try {
                    AVRoomActivity.startRoom(context, Long.valueOf(skipUri));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // Any skip type other than 2 or 3 opens nothing, yet with a non-empty uri it still
            // counts as a click here.
            if (statisticEnabled) {
                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.game_homepage_banner_click, "选中banner点击");
            }
        });
        return view;
    }

    /**
     * Private switch for the click statistic, initialised to true.
     */
    private boolean statisticEnabled = true;

    @Override
    public int getCount() {
        return banners == null ? 0 : banners.size();
    }
}
