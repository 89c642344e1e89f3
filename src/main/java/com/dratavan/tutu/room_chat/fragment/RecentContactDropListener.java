/*
 * Runs when a dragged unread badge is released. An explosive drop removes one contact from
 * RecentContactsFragment's cached contacts by its contact id, or clears the whole cache when the
 * id is the string "0". Any contacts still cached are then copied out, the cache is emptied, and
 * the copies are passed to onRecentContactChanged.
 */
package com.dratavan.tutu.room_chat.fragment;

import com.netease.nim.uikit.common.ui.drop.DropCover;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

class RecentContactDropListener implements DropCover.IDropCompletedListener {
    final RecentContactsFragment fragment;

    RecentContactDropListener(final RecentContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted(Object id, boolean explosive) {
        // With nothing cached there is nothing to remove or pass on.
        if (fragment.cachedContacts == null || fragment.cachedContacts.isEmpty()) {
            return;
        }
        if (explosive) { // 爆炸效果
            if (id instanceof RecentContact) {
                RecentContact r = (RecentContact) id;
                fragment.cachedContacts.remove(r.getContactId());
            } else if (id instanceof String) {
                if (((String) id).contentEquals("0")) {
                    fragment.cachedContacts.clear();
                }
            }
        }
        if (!fragment.cachedContacts.isEmpty()) { // 刷新缓存中剩余的最近联系人
            // The values are copied first because values() is a live view, and the clear on the
            // next line would empty it.
            List<RecentContact> items = new ArrayList<>(fragment.cachedContacts.size());
            items.addAll(fragment.cachedContacts.values());
            fragment.cachedContacts.clear();
            fragment.onRecentContactChanged(items);
        }
    }
}
