/*
 * Renders the popular page as a list of HomeItem rows of five registered types: a title, a banner,
 * a rectangular room card, and two square room card types that share one layout. Binding is routed
 * through onBindViewHolder into bindItem. bindItem switches on the item type, and each binder
 * casts item.getData() to what that type carries: a title value, a list of banners, or a HomeRoom.
 */
package cn.com.bralavan.hayo.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.NewRoomItemView;
import cn.com.bralavan.hayo.ui.widget.PopularRoomItemView;
import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.UIUtil;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.dratavan.xchat_android_core.home.bean.HomeItem;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class PopularFragmentAdapter extends BaseMultiItemQuickAdapter<HomeItem, BaseViewHolder> {

    public PopularFragmentAdapter(Context context, List<HomeItem> itemList) {
        super(itemList);
        mContext = context;

        // Each type code maps to its layout here and needs a matching case in bindItem; a type
        // with no case is inflated but gets no data.
        addItemType(24, R.layout.item_popular_title);
        addItemType(4, R.layout.item_popular_banner);
        addItemType(31, R.layout.item_popular_rect);
        addItemType(32, R.layout.item_popular_square);
        addItemType(33, R.layout.item_popular_square);
    }

    private void bindBanner(BaseViewHolder helper, HomeItem item) {
        ArrayList value = (ArrayList) item.getData();
        RollPagerView mRollViewPager = helper.getView(R.id.roll_view);
        if (!ListUtils.isListEmpty(value)) {
            mRollViewPager.setVisibility(View.VISIBLE);
            final ViewGroup.LayoutParams params = mRollViewPager.getLayoutParams();
            // The banner spans the screen minus 40dp and is a fixed 130dp tall. On a 1080px screen
            // at density 3 that is 960 by 390px.
            params.width = UIUtil.getScreenWidth(mContext) - UIUtil.dip2px(mContext, 40);
            params.height = UIUtil.dip2px(mContext, 130);
            mRollViewPager.setLayoutParams(params);

            // The hint dots use white for the current page and color_66FFFFFF for the other pages.
            mRollViewPager.setHintView(new IndicatorDrawableFactory(this, mContext, Color.WHITE,
                    mContext.getResources().getColor(R.color.color_66FFFFFF)));
            mRollViewPager.setHintViewDelegate(new RollPagerHintListener(this));
            StaticPagerAdapter bannerAdapter = new HomeBannerPagerAdapter(value, mContext);
            mRollViewPager.setAdapter(bannerAdapter);
            // Pages auto-advance every 3000ms with a 500ms transition.
            mRollViewPager.setPlayDelay(3000);
            mRollViewPager.setAnimationDurtion(500);
            mRollViewPager.setVisibility(View.VISIBLE);
            bannerAdapter.notifyDataSetChanged();
        } else {
            // A null or empty banner list sets the pager to GONE, so the row takes no layout
            // space.
            mRollViewPager.setVisibility(View.GONE);
        }
    }

    private void bindTitle(BaseViewHolder helper, HomeItem item) {
        SuperTextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText("\u200E" + item.getData());
    }

    private void bindRoom(BaseViewHolder helper, HomeItem item) {
        HomeRoom data = (HomeRoom) item.getData();
        NewRoomItemView mNewRoomItemView = helper.getView(R.id.prv_room_view);
        mNewRoomItemView.bindRoom(data);
    }

    /**
     * Types 32 and 33 share this binder and item_popular_square. The cast expects a
     * PopularRoomItemView under prv_room_view there, while type 31's rect layout is cast to
     * NewRoomItemView under the same id.
     */
    private void bindRoomItem(BaseViewHolder helper, HomeItem item) {
        HomeRoom data = (HomeRoom) item.getData();
        PopularRoomItemView mNewRoomItemView = helper.getView(R.id.prv_room_view);
        mNewRoomItemView.bindRoom(data);
    }


    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);

        if (holder.getItemViewType() == 0) {
            // The adapter position includes header rows, so the header count is subtracted to
            // index the data list. With one header, position 3 binds item 2.
            bindItem(holder, getItem(position - getHeaderLayoutCount()), payloads);
        } else {
            bindItem(holder, getItem(position - getHeaderLayoutCount()), payloads);
        }
    }

    protected void bindItem(BaseViewHolder helper, HomeItem item, @NonNull List<Object> payloads) {
        // A null item is ignored and the row is left as it is.
        if (item == null) {
            return;
        }

        switch (item.getItemType()) {
            case 24:
                bindTitle(helper, item);
                break;

            case 31:
                bindRoom(helper, item);
                break;

            case 4:
                bindBanner(helper, item);
                break;

            case 32:
                bindRoomItem(helper, item);
                break;
            case 33:
                bindRoomItem(helper, item);
                break;

            default:
                break;
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, HomeItem item) {

    }
}
