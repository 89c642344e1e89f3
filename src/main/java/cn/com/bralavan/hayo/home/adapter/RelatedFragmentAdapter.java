/*
 * Builds the related page from section headers and horizontal room strips. Each header (type 24)
 * shows a title plus an icon and a more target chosen by the item's second type, 35, 36 or 37.
 * Each strip (type 34) gets a fresh horizontal RelatedItemAdapter tagged with the same second
 * type, so a click inside it can report the matching statistics event and open the tapped room.
 * Binding runs through onBindViewHolder into bindItem, since convert is empty.
 */
package cn.com.bralavan.hayo.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.activity.AVRoomActivity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.dratavan.xchat_android_core.home.bean.HomeItem;
import com.dratavan.xchat_android_core.home.bean.HomeRoom;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.List;

/**
 * 相关大类
 */
public class RelatedFragmentAdapter extends BaseMultiItemQuickAdapter<HomeItem, BaseViewHolder> {

    public RelatedFragmentAdapter(Context context, List<HomeItem> itemList) {
        super(itemList);
        mContext = context;

        // Only these two type codes have layouts, and bindItem handles the same two.
        addItemType(24, R.layout.item_popular_title);
        addItemType(34, R.layout.item_related_recycleview);
    }

    private void bindHeader(BaseViewHolder helper, HomeItem item) {
        ImageView v_line = helper.getView(R.id.v_line);
        // item_popular_title is the same layout the popular page uses for its plain titles. Here
        // its line icon, arrow and more label are made visible on every bind.
        v_line.setVisibility(View.VISIBLE);
        SuperTextView tvTitle = helper.getView(R.id.tv_title);
        ImageView iv_arrow = helper.getView(R.id.iv_arrow);
        SuperTextView stv_more = helper.getView(R.id.stv_more);

        iv_arrow.setVisibility(View.VISIBLE);
        stv_more.setVisibility(View.VISIBLE);

        tvTitle.setText("\u200E" + item.getData());

        // The second type picks both the icon and the listener for the header root. For any other
        // value neither is assigned in this bind.
        if (item.getSecondType() == 35) {
            v_line.setImageResource(R.drawable.icon_online);
            helper.getView(R.id.cl_root).setOnClickListener(new RelatedMoreClickListener(this));
        } else if (item.getSecondType() == 36) {
            v_line.setImageResource(R.drawable.icon_managed_room);
            helper.getView(R.id.cl_root).setOnClickListener(new ManagedRoomMoreListener(this));
        } else if (item.getSecondType() == 37) {
            v_line.setImageResource(R.drawable.icon_recent_visit);
            helper.getView(R.id.cl_root).setOnClickListener(new RecentVisitMoreListener(this));
        }
    }

    private void bindRoomList(BaseViewHolder helper, HomeItem item) {

        List<HomeRoom> roomList = null;
        // If the data value is not a List the cast throws. The exception is swallowed and roomList
        // stays null, which the empty check below handles.
        try {
            roomList = (List<HomeRoom>) item.getData();
        } catch (Exception e) {
            // ignore
        }
        // A null or empty list clears the row's recycler, so a recycled holder shows no rooms of
        // the section it held before.
        if (ListUtils.isListEmpty(roomList)) {
            ((RecyclerView) helper.getView(R.id.rv_room_list)).setAdapter(null);
            return;
        }
        RecyclerView recyclerView = helper.getView(R.id.rv_room_list);
        // A new layout manager and item adapter are created on every bind, so a recycled row never
        // keeps the previous section's rooms or second type.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        RelatedItemAdapter itemAdapter = new RelatedItemAdapter();
        recyclerView.setAdapter(itemAdapter);
        // The second type is stored on the child adapter because the click callback receives only
        // the adapter, view and position. It is read back from the adapter there to choose the
        // event.
        itemAdapter.setSecondType(item.getSecondType());
        itemAdapter.setNewData(roomList);
        itemAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (adapter instanceof RelatedItemAdapter) {
                int secondType = ((RelatedItemAdapter) adapter).getSecondType();
                // Each known section reports its own click event with a fixed label. Any other
                // value sends no event but still opens the room.
                if (secondType == 35) {
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_RELATED_ONLINE_ROOM_CLICK,
                            "\u76f8\u5173-\u5728\u7ebf");
                } else if (secondType == 36) {
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_RELATED_MANAGED_ROOM_CLICK,
                            "\u76f8\u5173-\u7ba1\u7406\u7684\u623f\u95f4");
                } else if (secondType == 37) {
                    StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_RELATED_VISIT_ROOM_CLICK,
                            "\u76f8\u5173-\u6700\u8fd1\u6d4f\u89c8\u7684\u623f\u95f4");
                }
                // The room is opened by its uid only when the clicked position resolves to an
                // item.
                if (((RelatedItemAdapter) adapter).getItem(position) != null) {
                    AVRoomActivity.startRoom(mContext, ((RelatedItemAdapter) adapter).getItem(position).getUid());
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);

        if (holder.getItemViewType() == 0) {
            bindItem(holder, getItem(position - getHeaderLayoutCount()), payloads);
        } else {
            bindItem(holder, getItem(position - getHeaderLayoutCount()), payloads);
        }
    }

    protected void bindItem(BaseViewHolder helper, HomeItem item, @NonNull List<Object> payloads) {
        if (item == null) {
            return;
        }

        switch (item.getItemType()) {
            case 24:
                bindHeader(helper, item);
                break;

            case 34:
                bindRoomList(helper, item);
                break;
            default:
                break;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeItem item) {

    }
}
