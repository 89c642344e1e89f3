/*
 * Recent contacts come from queryRecentContacts into items, and later changes come through the
 * registered observers. Both the load and the recent-contact path end in refreshMessages, which
 * resorts, redraws and reports the unread total to the callback. While a drag is in progress,
 * recent-contact changes are parked in cachedContacts instead of touching items. Received messages
 * are matched against existing rows and passed to AitMessageCallback, for teams together with the
 * older unread messages. Observers are registered in onActivityCreated and removed in onDestroy,
 * where posts still waiting on the main handler are also dropped.
 */
package com.dratavan.tutu.room_chat.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import cn.com.bralavan.hayo.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The list of recent conversations (latest first) of the logged-in account. It follows the IM's recent
 * contact changes and the contact, team and user info changes that alter a row, marks team chats where the
 * account was @-mentioned, and leaves clicks and message digests to its RecentContactsCallback.
 */
public class RecentContactsFragment extends Fragment {
    /**
     * These are the adapter's rows in position order. refreshMessages keeps them sorted newest
     * first, and find scans them linearly by contact id plus session type.
     */
    final List<RecentContact> items = new ArrayList<>();
    /**
     * Changes that arrive while the user drags the list wait here, keyed by contact id, so rows don't move
     * under the finger; the drop listener hands them on when the drag ends.
     */
    final Map<String, RecentContact> cachedContacts = new HashMap<>();
    /**
     * Null until onCreateView, which is why notifyDataSetChanged checks it before use.
     */
    RecyclerView.Adapter<RecentViewHolder> adapter;
    private RecentContactsCallback callback;
    /**
     * A main-thread handler for the delayed load; onDestroy clears it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True only in SCROLL_STATE_DRAGGING, as set by the scroll listener.
     */
    private boolean dragging;
    private final RecentContactDropListener dropListener = new RecentContactDropListener(this);
    private final ContactChangeObserver contactObserver = new ContactChangeObserver(this);
    private final TeamChangeObserver teamObserver = new TeamChangeObserver(this);
    private final TeamMemberChangeObserver teamMemberObserver = new TeamMemberChangeObserver(this);
    private final UserInfoChangeObserver userInfoObserver = new UserInfoChangeObserver(this);
    /**
     * When not dragging, changes apply at once. Otherwise each is cached by contact id alone, so a
     * second change for the same id during one drag replaces the first: two updates to contact "a"
     * leave only the later one.
     */
    private final Observer<List<RecentContact>> recentObserver = contacts -> {
        if (!dragging) {
            onRecentContactChanged(contacts);
            return;
        }
        for (RecentContact r : contacts) {
            cachedContacts.put(r.getContactId(), r);
        }
    };
    private final Observer<List<IMMessage>> messageObserver = messages -> {
        for (IMMessage message : messages) {
            // Messages whose session has no row yet are skipped by both branches below.
            RecentContact contact = find(message.getSessionId(), message.getSessionType());
            // For example, a team row with 5 unread asks for the 4 older messages before this one,
            // so AitMessageCallback sees all 5; with 1 unread no query is needed.
            if (message.getSessionType() == SessionTypeEnum.Team && contact != null && contact.getUnreadCount() > 1) {
                // The other unread messages of the team may mention the account too.
                NIMClient.getService(MsgService.class)
                        .queryMessageListEx(message, QueryDirectionEnum.QUERY_OLD, contact.getUnreadCount() - 1, false)
                        .setCallback(new AitMessageCallback(this, message, contact));
            } else if (contact != null) {
                // P2P rows and teams with one unread run the same callback synchronously, with a
                // success code and no older messages.
                new AitMessageCallback(this, message, contact).onResult(200, new ArrayList<IMMessage>(), null);
            }
        }
    };

    public static RecentContactsFragment newInstance() {
        return new RecentContactsFragment();
    }

    /**
     * May be null. Every use checks it, so without a callback, clicks, digests and unread totals
     * are simply not reported.
     */
    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new RecentAdapter();
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Any state other than dragging calls the drop listener, including SETTLING after
                // a fling and the IDLE that follows, so it can run more than once per gesture.
                dragging = newState == RecyclerView.SCROLL_STATE_DRAGGING;
                if (!dragging) {
                    dropListener.onCompleted(null, false);
                }
            }
        });
        return list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        registerObservers(true);
        requestMessages(true);
    }

    @Override
    public void onDestroy() {
        registerObservers(false);
        // Drops a delayed load that has not started yet; a query already sent is stopped by the
        // isAdded check in its callback.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * One method serves both directions, so an observer added here is registered and removed
     * together.
     */
    private void registerObservers(boolean register) {
        MsgServiceObserve observe = NIMClient.getService(MsgServiceObserve.class);
        observe.observeRecentContact(recentObserver, register);
        observe.observeReceiveMessage(messageObserver, register);
        NimUIKit.getContactChangedObservable().registerObserver(contactObserver, register);
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamObserver, register);
        NimUIKit.getTeamChangedObservable().registerTeamMemberDataChangedObserver(teamMemberObserver, register);
        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, register);
    }

    /**
     * Loads the conversations from the IM; delay lets the screen draw first.
     */
    public void requestMessages(boolean delay) {
        // With delay the load waits 250 ms; without it, it runs on the next main-loop turn.
        handler.postDelayed(() -> NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> result, Throwable exception) {
                        // A failed code, a null result or a fragment no longer attached leaves the
                        // current rows unchanged.
                        if (code != 200 || result == null || !isAdded()) {
                            return;
                        }
                        // A successful load replaces all rows, discarding changes applied before
                        // it.
                        items.clear();
                        items.addAll(result);
                        refreshMessages(true);
                        if (callback != null) {
                            callback.onRecentContactsLoaded();
                        }
                    }
                }), delay ? 250 : 0);
    }

    /**
     * Replaces the rows of the changed conversations, then redraws.
     */
    public void onRecentContactChanged(List<RecentContact> recentContacts) {
        // Each changed contact replaces its row matched by id and type, or is added if new. Its
        // position comes from the sort in refreshMessages, not from where it is appended.
        for (RecentContact r : recentContacts) {
            RecentContact old = find(r.getContactId(), r.getSessionType());
            if (old != null) {
                items.remove(old);
            }
            items.add(r);
        }
        refreshMessages(true);
    }

    /**
     * Sorts the latest first and redraws; unreadChanged also reports the new unread total.
     */
    public void refreshMessages(boolean unreadChanged) {
        // Sorts descending by time: rows at 200 and 100 end up 200 first. Equal times keep their
        // order, since Collections.sort is stable.
        Collections.sort(items, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        notifyDataSetChanged();
        if (unreadChanged && callback != null) {
            // The sum of every row's unread count, so rows with 3 and 150 report 153, although the
            // badge for 150 shows "99+".
            int unread = 0;
            for (RecentContact r : items) {
                unread += r.getUnreadCount();
            }
            callback.onUnreadCountChange(unread);
        }
    }

    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The same contact id under a different session type counts as a different row.
     */
    private RecentContact find(String contactId, SessionTypeEnum type) {
        for (RecentContact r : items) {
            if (TextUtils.equals(r.getContactId(), contactId) && r.getSessionType() == type) {
                return r;
            }
        }
        return null;
    }

    private String digestOf(RecentContact r) {
        // Tip messages use the callback's tip digest. An attachment uses the callback's digest
        // unless that returns null. Otherwise images show a fixed string and everything else its
        // content, which is also the only path without a callback.
        if (callback != null && r.getMsgType() == MsgTypeEnum.tip) {
            return callback.getDigestOfTipMsg(r);
        }
        if (callback != null && r.getAttachment() != null) {
            String digest = callback.getDigestOfAttachment(r, r.getAttachment());
            if (digest != null) {
                return digest;
            }
        }
        return r.getMsgType() == MsgTypeEnum.image ? getString(R.string.tip_picture) : r.getContent();
    }

    /**
     * Holds the views built in onCreateViewHolder so binding needs no lookups in the row.
     */
    static class RecentViewHolder extends RecyclerView.ViewHolder {
        final HeadImageView avatar;
        final TextView name;
        final TextView content;
        final TextView time;
        final TextView unread;

        RecentViewHolder(LinearLayout row, HeadImageView avatar, TextView name, TextView content, TextView time,
                         TextView unread) {
            super(row);
            this.avatar = avatar;
            this.name = name;
            this.content = content;
            this.time = time;
            this.unread = unread;
        }
    }

    private class RecentAdapter extends RecyclerView.Adapter<RecentViewHolder> {
        @NonNull
        @Override
        public RecentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            android.content.Context context = parent.getContext();
            // 12 dp of padding around the row and beside the text column.
            int pad = dp(context, 12);
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            HeadImageView avatar = new HeadImageView(context);
            row.addView(avatar, new LinearLayout.LayoutParams(dp(context, 48), dp(context, 48)));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(pad, 0, pad, 0);
            TextView name = new TextView(context);
            TextView content = new TextView(context);
            content.setSingleLine(true);
            content.setEllipsize(TextUtils.TruncateAt.END);
            texts.addView(name);
            texts.addView(content);
            // Width 0 with weight 1 lets the text column take the space left by the avatar and the
            // side column, so long content is ellipsized instead of pushing them out.
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            LinearLayout side = new LinearLayout(context);
            side.setOrientation(LinearLayout.VERTICAL);
            side.setGravity(Gravity.END);
            TextView time = new TextView(context);
            TextView unread = new TextView(context);
            side.addView(time);
            side.addView(unread);
            row.addView(side);
            return new RecentViewHolder(row, avatar, name, content, time, unread);
        }

        @Override
        public void onBindViewHolder(@NonNull RecentViewHolder holder, int position) {
            RecentContact r = items.get(position);
            // Only P2P rows load the contact's own avatar; other session types pass a null URL.
            if (r.getSessionType() == SessionTypeEnum.P2P) {
                holder.avatar.loadBuddyAvatar(r.getContactId());
            } else {
                holder.avatar.loadAvatar(null);
            }
            holder.name.setText(UserInfoHelper.getUserTitleName(r.getContactId(), r.getSessionType()));
            holder.content.setText(digestOf(r));
            holder.time.setText(TimeUtil.getTimeShowString(r.getTime(), true));
            // The badge is hidden at 0 and shows 1 to 99 as they are, while 150 shows "99+".
            int count = r.getUnreadCount();
            holder.unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            holder.unread.setText(count > 99 ? "99+" : String.valueOf(count));
            // Holding the unread badge clears it, as dragging it away does in the IM kit.
            holder.unread.setOnLongClickListener(v -> {
                // The unread count is cleared in the IM service first, then the drop listener gets
                // the row, then the local count is cleared. Last comes a refresh, so the badge and
                // the reported total both update.
                NIMClient.getService(MsgService.class).clearUnreadCount(r.getContactId(), r.getSessionType());
                dropListener.onCompleted(r, true);
                r.clearUnread();
                refreshMessages(true);
                return true;
            });
            // Listeners are set on every bind and capture this row's contact, replacing those from
            // the holder's earlier row.
            holder.itemView.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onItemClick(r);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Converts dp to pixels with the display density and truncates, so at density 1.5, 12 dp gives
     * 18 px and 48 dp gives 72 px.
     */
    private static int dp(android.content.Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
