/* Stand-in for the NetEase IM UI kit (not the vendor's code), written from what the app calls. */
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * One row of the chat list. Subclasses give the content layout, find its views and fill them for
 * each message (both with the message at hand); the row puts received messages at the start and
 * sent ones at the end, on a solid bubble colour.
 */
public abstract class MsgViewHolderBase {
    /** The solid bubble under a sent message's content, dark enough for light text such as SENT_TEXT_COLOR. */
    protected static final int SENT_BUBBLE_COLOR = 0xFF5B3CC4;
    protected static final int SENT_TEXT_COLOR = 0xFFF5F5F5;
    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    protected View view;
    protected FrameLayout contentContainer;
    protected IMMessage message;
    private int position;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    protected boolean isShowBubble() {
        return true;
    }

    /** Middle items (tips, notices) sit in the middle of the list instead of on a side. */
    protected boolean isMiddleItem() {
        return false;
    }

    protected void onItemClick() {
    }

    /**
     * A long press on the content; by default it goes to the row, where the list that shows it
     * opens the message's menu. true when it was handled.
     */
    protected boolean onItemLongClick() {
        return view.performLongClick();
    }

    /** Builds the row and its content from getContentResId. */
    public View createView(ViewGroup parent) {
        context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        contentContainer = new FrameLayout(context);
        row.addView(contentContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        createContentView(LayoutInflater.from(context), contentContainer);
        view = row;
        contentContainer.setOnClickListener(v -> onItemClick());
        contentContainer.setOnLongClickListener(v -> onItemLongClick());
        return row;
    }

    /** Puts the content view into its container; the default inflates getContentResId. */
    protected void createContentView(LayoutInflater inflater, FrameLayout container) {
        inflater.inflate(getContentResId(), container, true);
    }

    /**
     * Shows message in the row: its content's views are found, then filled; avatar clicks go to
     * the app's session listener.
     */
    public final void bind(IMMessage message, int position) {
        this.message = message;
        this.position = position;
        ((LinearLayout) view).setGravity(isMiddleItem() ? Gravity.CENTER_HORIZONTAL
                : isReceivedMessage() ? Gravity.START : Gravity.END);
        boolean sentBubble = isShowBubble() && !isMiddleItem() && !isReceivedMessage();
        contentContainer.setBackgroundColor(sentBubble ? SENT_BUBBLE_COLOR : Color.TRANSPARENT);
        int padding = sentBubble ? (int) (8 * context.getResources().getDisplayMetrics().density) : 0;
        contentContainer.setPadding(padding, padding, padding, padding);
        view.setOnClickListener(v -> {
            if (NimUIKitImpl.getSessionListener() != null) {
                NimUIKitImpl.getSessionListener().onAvatarClicked(context, this.message);
            }
        });
        inflateContentView();
        bindContentView();
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    @SuppressWarnings("unchecked")
    protected final <T extends View> T findViewById(int id) {
        return (T) view.findViewById(id);
    }

    protected void refreshCurrentItem() {
        if (message != null) {
            adapter.notifyDataItemChanged(position);
        }
    }

    /** Places a view inside its FrameLayout or LinearLayout parent. */
    protected final void setGravity(View v, int gravity) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) lp).gravity = gravity;
        } else if (lp instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) lp).gravity = gravity;
        }
        v.setLayoutParams(lp);
    }

    public BaseMultiItemFetchLoadAdapter getMsgAdapter() {
        return adapter;
    }
}
