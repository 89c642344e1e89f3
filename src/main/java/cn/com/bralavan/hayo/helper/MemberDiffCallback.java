/*
 * Tells DiffUtil how two lists of chat room members differ. Rows are the same member when their
 * accounts match, and unchanged when the nickname also matches, so a nickname change gives an
 * update instead of a remove and insert. A null list counts as size zero, so it is never indexed,
 * and Objects.equals treats two null values as equal.
 */
package cn.com.bralavan.hayo.helper;

import android.support.v7.util.DiffUtil;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import java.util.List;
import java.util.Objects;

public class MemberDiffCallback extends DiffUtil.Callback {
    private List<ChatRoomMember> mOldList;

    private List<ChatRoomMember> mNewList;

    public MemberDiffCallback(List<ChatRoomMember> oldList, List<ChatRoomMember> newList) {
        this.mOldList = oldList;
        this.mNewList = newList;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ChatRoomMember oldMember = mOldList.get(oldItemPosition);
        ChatRoomMember newMember = mNewList.get(newItemPosition);
        return Objects.equals(oldMember.getAccount(), newMember.getAccount())
                && Objects.equals(oldMember.getNick(), newMember.getNick());
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        ChatRoomMember oldMember = mOldList.get(oldItemPosition);
        ChatRoomMember newMember = mNewList.get(newItemPosition);
        return Objects.equals(oldMember.getAccount(), newMember.getAccount());
    }

    @Override
    public int getNewListSize() {
        return mNewList == null ? 0 : mNewList.size();
    }

    @Override
    public int getOldListSize() {
        return mOldList == null ? 0 : mOldList.size();
    }
}
