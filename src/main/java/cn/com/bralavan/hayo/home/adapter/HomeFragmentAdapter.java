/*
 * Drives a multi-type home feed of HomeItem rows: a horizontal strip of recommended rooms, single
 * room cards, section titles, and two layouts with no binding. The library's convert hook is left
 * empty. Instead, onBindViewHolder passes the item and payloads to convertItem, which dispatches
 * on item type to one bind method. A tap on a room inside the strip opens that room by its uid.
 */
package cn.com.bralavan.hayo.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.activity.AVRoomActivity;
import cn.com.bralavan.hayo.ui.widget.NewRoomItemView;
import cn.com.bralavan.hayo.ui.widget.marqueeview.DensityUtil;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.home.bean.HomeItem;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class HomeFragmentAdapter extends BaseMultiItemQuickAdapter<HomeItem, BaseViewHolder> {

    private SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
    private HomeFragmentListener listener;
    private Context mContext;

    private int coverRoundSize;
    private int tagHeight, tagHeightPx, contentWidth;

    public HomeFragmentAdapter(Context context, List<HomeItem> data) {
        super(data);
        this.mContext = context;
        // Each addItemType pairs an item type with its layout; -100 and -102 get a layout, but
        // convertItem has no case for them, so they stay as inflated.
        addItemType(-100, R.layout.list_item_div_1); //空的项目
        addItemType(-102, R.layout.list_item_div_2); //空的项目
        addItemType(1, R.layout.list_item_erban_recommend);
        addItemType(25, R.layout.item_room_recommended);
        addItemType(24, R.layout.home_module_block_title);

        // Pixel sizes are read once at construction; contentWidth is the screen width minus 30dp,
        // for example 1080px minus 90px on a density-3 screen gives 990px.
        coverRoundSize = context.getResources().getDimensionPixelOffset(R.dimen.common_cover_round_size);
        tagHeight = context.getResources().getDimensionPixelOffset(R.dimen.tag_height);
        tagHeightPx = (int) context.getResources().getDimension(R.dimen.tag_height);
        contentWidth = DensityUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 30);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // super binds first and reaches the empty convert. The item is then fetched with the
        // header count subtracted, because adapter positions include header views.
        super.onBindViewHolder(holder, position, payloads);
        switch (holder.getItemViewType()) {
            default:
                HomeItem data = getItem(position - getHeaderLayoutCount());
                convertItem(holder, data, payloads);
                break;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeItem item) {

    }

    protected void convertItem(BaseViewHolder holder, HomeItem item, @NonNull List<Object> payloads) {
        // Null items are skipped, leaving the holder as super bound it.
        if (item == null) {
            return;
        }
        switch (item.getItemType()) {
            case 1:
                bindRecommendList(holder, item);
                break;
            case 25:
                bindRoom(holder, item);
                break;
            case 24:
                bindTitle(holder, item);
                break;
        }
    }

    public void setListener(HomeFragmentListener listener) {
        this.listener = listener;
    }

    private void bindTitle(BaseViewHolder holder, HomeItem item) {
        // The leading U+200E left-to-right mark fixes the starting direction of the title. The
        // data is joined by string concatenation, so a null shows as "null".
        holder.setText(R.id.tv_title, "\u200E" + item.getData());
    }

    private void bindRecommendList(BaseViewHolder holder, HomeItem item) {
        // The item's data must be an ArrayList of HomeRoom, or this cast throws; a new layout
        // manager and adapter are built on every bind, replacing whatever a recycled holder held.
        List<HomeRoom> list = (ArrayList<HomeRoom>) item.getData();
        RecyclerView recycleView = holder.getView(R.id.rv_list);
        recycleView.setItemAnimator(null);
        recycleView.setFocusable(false);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView.setLayoutManager(manager);
        HomeRecommendAdapter mHomeRecommendAdapter = new HomeRecommendAdapter(mContext, list);
        recycleView.setAdapter(mHomeRecommendAdapter);
        mHomeRecommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeRoom room = null;
            // The click position is checked against the inner adapter's count before lookup, so an
            // out-of-range position does nothing.
            if (position >= 0 && position < mHomeRecommendAdapter.getItemCount()) {
                room = mHomeRecommendAdapter.getItem(position);
            }
            if (room == null) {
                return;
            }
            AVRoomActivity.startRoom(mContext, room.getUid());
        });
    }

    private void bindRoom(BaseViewHolder holder, HomeItem item) {
        HomeRoom data = (HomeRoom) item.getData();
        NewRoomItemView itemView = holder.getView(R.id.riv_room_view);
        itemView.bindRoom(data);
        // getAdapterPosition counts header views too, so the number is the row's position in the
        // whole list.
        itemView.setItemNum(holder.getAdapterPosition());
    }

    public interface HomeFragmentListener {

    }
}
