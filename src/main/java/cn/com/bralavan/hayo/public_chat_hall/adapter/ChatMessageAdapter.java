package cn.com.bralavan.hayo.public_chat_hall.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.common.recyclerview.BaseChatAdapter;
import cn.com.bralavan.hayo.public_chat_hall.msg.viewholder.ChatRoomMsgViewHolderBase;

import com.dratavan.xchat_android_core.public_chat_hall.bean.PublicChatHallMessage;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * The messages of the public chat hall, oldest first. A message shows its time when it is the
 * first one or more than five minutes after the last time shown. Messages rebuilt from the hall's
 * history (getMessageMap) use the time of their record.
 */
public class ChatMessageAdapter extends BaseChatAdapter<ChatRoomMessage, ChatRoomMsgViewHolderBase> {

    /** What the rows report to the list's owner. */
    public interface ItemEventListener {
        void onItemFooterClick(ChatRoomMsgViewHolderBase viewHolderBase, IMMessage message);

        boolean onViewHolderLongClick(View clickView, View viewHolderView, IMMessage item);

        void onFailedBtnClick(IMMessage message);
    }

    private static final long SHOW_TIME_INTERVAL = 5 * 60 * 1000L;

    private final Container container;
    private final Set<String> timedUuids = new HashSet<>();
    private final Map<String, Float> progresses = new HashMap<>();
    /** uuid of a rebuilt message -> its history record. */
    private final Map<String, PublicChatHallMessage> messageMap = new HashMap<>();
    private ItemEventListener itemEventListener;
    private boolean loadMoreEnabled = true;
    private OnLoadMoreListener loadMoreListener;
    private long lastShownTime = -1;

    public ChatMessageAdapter(RecyclerView recyclerView, List<ChatRoomMessage> data, Container container) {
        super(recyclerView, data);
        this.container = container;
    }

    public Container getContainer() {
        return container;
    }

    public void setItemEventListener(ItemEventListener itemEventListener) {
        this.itemEventListener = itemEventListener;
    }

    public ItemEventListener getItemEventListener() {
        return itemEventListener;
    }

    public Map<String, PublicChatHallMessage> getMessageMap() {
        return messageMap;
    }

    /** Whether newer messages are asked for at the bottom of the list. */
    public void setEnableLoadMore(boolean enable) {
        loadMoreEnabled = enable;
        super.setOnLoadMoreListener(enable ? loadMoreListener : null);
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (listener instanceof OnFetchMoreListener) {
            setOnFetchMoreListener((OnFetchMoreListener) listener);
        }
        super.setOnLoadMoreListener(loadMoreEnabled ? listener : null);
    }

    /** Replaces the messages (the history's newest page). */
    public void setNewData(List<? extends IMMessage> messages) {
        mData.clear();
        addAll(0, messages);
        recomputeTimes();
        notifyDataSetChanged();
    }

    /** Puts older messages on top. */
    public void addFrontData(List<? extends IMMessage> messages) {
        addAll(0, messages);
        recomputeTimes();
        notifyDataSetChanged();
    }

    private void addAll(int index, List<? extends IMMessage> messages) {
        List<ChatRoomMessage> list = new ArrayList<>();
        if (messages != null) {
            for (IMMessage message : messages) {
                if (message instanceof ChatRoomMessage) {
                    list.add((ChatRoomMessage) message);
                }
            }
        }
        mData.addAll(index, list);
    }

    /** The upload or download share (0..1) of a message's attachment. */
    public void putProgress(IMMessage message, float progress) {
        progresses.put(message.getUuid(), progress);
    }

    public float getProgress(IMMessage message) {
        Float progress = progresses.get(message.getUuid());
        return progress == null ? 0 : progress;
    }

    private long timeOf(IMMessage message) {
        PublicChatHallMessage record = messageMap.get(message.getUuid());
        return record != null && record.getMsgTimestamp() > 0 ? record.getMsgTimestamp() : message.getTime();
    }

    /**
     * Marks which of items show their time. fromStart: the items come before the present ones (so
     * the marks are computed over the whole list again); update: the rows are redrawn.
     */
    public void updateShowTimeItem(List<? extends IMMessage> items, boolean fromStart, boolean update) {
        if (fromStart) {
            recomputeTimes();
        } else if (items != null) {
            for (IMMessage item : items) {
                mark(item);
            }
        }
        if (update) {
            notifyDataSetChanged();
        }
    }

    /**
     * History records were rebuilt into messages (their records are in getMessageMap): the marks
     * are computed again from the records' times.
     */
    public void setHallMessages(List<PublicChatHallMessage> records, boolean fromStart, boolean update) {
        updateShowTimeItem(null, true, update);
    }

    private void recomputeTimes() {
        timedUuids.clear();
        lastShownTime = -1;
        for (ChatRoomMessage message : mData) {
            mark(message);
        }
    }

    private void mark(IMMessage message) {
        long time = timeOf(message);
        if (lastShownTime < 0 || time - lastShownTime > SHOW_TIME_INTERVAL) {
            timedUuids.add(message.getUuid());
            lastShownTime = time;
        }
    }

    @Override
    protected ChatRoomMsgViewHolderBase onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_public_chat_hall_msg, parent, false);
        return new ChatRoomMsgViewHolderBase(view, this);
    }

    @Override
    protected void onBindItemViewHolder(ChatRoomMsgViewHolderBase holder, ChatRoomMessage item, int position) {
        holder.bind(item, timedUuids.contains(item.getUuid()), timeOf(item));
    }
}
