/*
 * Supplies one page per banner to a rolling pager. Each page inflates a cover layout, loads the
 * banner picture into it, and sets a click that routes by the banner's skip type. The adapter
 * holds the list it was given, so the page count follows that list, and a null list yields zero
 * pages.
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

import java.util.List;

public class BannerPagerAdapter extends StaticPagerAdapter {
    private List<BannerInfo> banners;
    private Context context;

    public BannerPagerAdapter(Context context2, List<BannerInfo> list) {
        this.banners = list;
        this.context = context2;
    }

    @Override
    public int getCount() {
        // A null list counts as no pages, so a pager set up before data arrives shows nothing
        // instead of failing.
        List<BannerInfo> list = this.banners;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public View getView(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because the pager adds the returned view itself.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.list_item_other_banner_cover, viewGroup, false);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_cover);
        // Assumes i is within the list; getCount bounds the positions the pager asks for.
        BannerInfo bannerInfo = this.banners.get(i);
        // Read once per page, so the click uses the uri as it was when the page was built.
        String skipUri = bannerInfo.getSkipUri();
        ImageLoader.loadBannerCoverAlt(this.context, bannerInfo.getBannerPic(), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                onBannerClick(skipUri, bannerInfo, view);
            }
        });
        return inflate;
    }

    // Skip type 3 opens a web page, skip type 2 enters the room whose id is the skip uri
    private void onBannerClick(String str, BannerInfo bannerInfo, View view) {
        // A null or empty uri does nothing for any skip type.
        if (!TextUtils.isEmpty(str)) {
            if (bannerInfo.getSkipType() == 3) {
                Intent intent = new Intent(this.context, CommonWebViewActivity.class);
                intent.putExtra("url", str);
                this.context.startActivity(intent);
            } else if (bannerInfo.getSkipType() == 2 && !TextUtils.isEmpty(str)) {
                // A uri that is not a decimal long, such as "abc", throws NumberFormatException;
                // it is printed and no room opens. Skip types other than 2 and 3 take no action.
                try {
                    AVRoomActivity.startRoom(this.context, Long.valueOf(str).longValue());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
