/*
 * Binds a multi-type room list of HomeRoomItem rows: type 1 shows a room card and type 2 an
 * auto-playing banner, and other types get no binding. The adapter starts with no data.
 */
package cn.com.bralavan.hayo.home.adapter;

import android.graphics.Color;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.NewRoomItemView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.home.bean.HomeRoomItem;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.List;

public class HomeRoomAdapter extends BaseMultiItemQuickAdapter<HomeRoomItem, BaseViewHolder> {

    protected HomeRoomAdapter() {
        super(null);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRoomItem item) {
        if (item == null) {
            return;
        }
        switch (item.getItemType()) {
            case 1:
                bindRoom(helper, item);
                break;
            case 2:
                bindBanner(helper, item);
                break;
        }
    }

    private void bindBanner(BaseViewHolder holder, HomeRoomItem item) {
        // The item data is used as a raw list; when ListUtils reports it empty, the method returns
        // and the banner view is left as it was.
        List bannerInfos = (List) item.getData();
        if (ListUtils.isEmpty(bannerInfos))
            return;

        RollPagerView bannerView = holder.getView(R.id.rpv_other_banner);
        // A new dot indicator, built from white and a second colour, and a new pager adapter are
        // set on each bind.
        bannerView.setHintView(new DotDrawableFactory(this, mContext, Color.WHITE, mContext.getResources().getColor(R.color.color_66FFFFFF)));
        StaticPagerAdapter pagerAdapter = new BannerPagerAdapter(mContext, bannerInfos);
        bannerView.setAdapter(pagerAdapter);

        // Pages advance every 3000 ms with a 500 ms transition; notifyDataSetChanged runs after
        // setAdapter so the pager reloads its pages.
        bannerView.setPlayDelay(3000);
        bannerView.setAnimationDurtion(500);
        bannerView.setVisibility(View.VISIBLE);
        pagerAdapter.notifyDataSetChanged();
    }

    private void bindRoom(BaseViewHolder holder, HomeRoomItem item) {
        HomeRoom data = (HomeRoom) item.getData();
        NewRoomItemView itemView = holder.getView(R.id.riv_room_view);
        itemView.bindRoom(data);
    }
}
