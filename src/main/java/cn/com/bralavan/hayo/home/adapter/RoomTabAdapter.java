/*
 * Binds a room tab list of three item kinds: single room cards (type 1), an auto-playing banner
 * (type 2), and a nested three-column grid of recommended rooms (type 3). convert switches on the
 * item type, and each binder casts item.getData() to what that kind carries.
 */
package cn.com.bralavan.hayo.home.adapter;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.NewRoomItemView;
import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.UIUtil;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.home.bean.HomeRoomItem;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class RoomTabAdapter extends BaseMultiItemQuickAdapter<HomeRoomItem, BaseViewHolder> {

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
            case 3:
                bindRoomGrid(helper, item);
                break;

            default:
                break;
        }
    }

    private void bindBanner(BaseViewHolder helper, HomeRoomItem item) {
        List value = (List) item.getData();
        ImageView iv_banner_bg = helper.getView(R.id.iv_banner_bg);
        // The background image behind the banner shows only when the banner is at the top.
        // INVISIBLE keeps its space in both cases.
        iv_banner_bg.setVisibility(item.isBannerInTop() ? View.VISIBLE : View.INVISIBLE);
        // Only a non-empty list sizes and refills the pager; with an empty list nothing on the
        // pager is changed.
        if (!ListUtils.isListEmpty(value)) {
            RollPagerView mRollViewPager = (RollPagerView) helper.getView(R.id.roll_view);
            ViewGroup.LayoutParams layoutParams = mRollViewPager.getLayoutParams();
            // The width is the screen minus 30dp, and the height keeps a 345:120 ratio using
            // integer division. At 1080px and density 3, a width of 990 gives a height of 990 *
            // 120 / 345 = 344px.
            layoutParams.width = UIUtil.getScreenWidth(mContext) - UIUtil.dip2px(mContext, 30);
            layoutParams.height = (layoutParams.width * 120) / 345;
            mRollViewPager.setLayoutParams(layoutParams);

            // RoomTabHintView draws the page dots, with a wide bar for the current page and small
            // round dots for the others.
            mRollViewPager.setHintView(new RoomTabHintView(this, mContext, Color.WHITE,
                    mContext.getResources().getColor(R.color.color_66FFFFFF)));
            StaticPagerAdapter bannerAdapter = new BannerPagerAdapter(mContext, value);
            mRollViewPager.setAdapter(bannerAdapter);
            mRollViewPager.setPlayDelay(3000);
            mRollViewPager.setAnimationDurtion(500);
            mRollViewPager.setVisibility(View.VISIBLE);
            bannerAdapter.notifyDataSetChanged();
        }
    }

    private void bindRoom(BaseViewHolder helper, HomeRoomItem item) {
        HomeRoom data = (HomeRoom) item.getData();
        NewRoomItemView mNewRoomItemView = helper.getView(R.id.riv_room_view);
        mNewRoomItemView.bindRoom(data);
    }

    private void bindRoomGrid(BaseViewHolder helper, HomeRoomItem item) {
        ArrayList data = (ArrayList) item.getData();
        RecyclerView rv_list = helper.getView(R.id.rv_list);
        // With no item animator, the nested grid redraws without change animations when it is
        // rebound.
        rv_list.setItemAnimator(null);
        // 阻止焦点抢占
        rv_list.setFocusable(false);

        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 3);
        rv_list.setLayoutManager(mGridLayoutManager);
        // The spacing decoration is added only when none is present. The row is rebound when
        // recycled, and adding another decoration each time would stack the spacing.
        if (rv_list.getItemDecorationCount() == 0) {
            int space = UIUtil.dip2px(mContext, 15);
            rv_list.addItemDecoration(new GridSpacingDecoration(space));
        }

        BaseQuickAdapter mErbanRecommendAdapter = new ErbanRecommendAdapter(mContext, data);
        rv_list.setAdapter(mErbanRecommendAdapter);
        // In the 3-span grid, the first three positions take one span each and share the first
        // row. From position 3 on, each item takes all 3 spans and fills its own row.
        mErbanRecommendAdapter.setSpanSizeLookup((adapter, position) -> {
            if (position < 3) {
                return 1;
            } else {
                return mGridLayoutManager.getSpanCount();
            }
        });
    }

    protected RoomTabAdapter() {
        super(null);
    }
}
