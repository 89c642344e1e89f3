/*
 * Handles actions on a fan row of FansListFragment. Sending a message works only when the fragment
 * sits in a SelectFriendActivity, which then shows its picker dialog. Opening a profile ignores
 * the assistant account, opens a room private chat when keyType is 5, and otherwise opens the user
 * page. Following sends a praise request unless the user is already a friend, and it shows a
 * progress dialog that the fragment's onPraise dismisses when a PraiseEvent arrives.
 */
package cn.com.bralavan.hayo.ui.relation;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.im.avtivity.NimP2PMessageActivity;
import cn.com.bralavan.hayo.ui.relation.adapter.FansViewAdapter;
import cn.com.bralavan.hayo.ui.user.UserInfoActivity;

import com.dratavan.tutu.room_chat.activity.NimRoomP2PMessageActivity;
import com.dratavan.xchat_android_core.im.friend.IMFriendModel;
import com.dratavan.xchat_android_core.praise.PraiseModel;
import com.dratavan.xchat_android_core.user.bean.FansInfo;

class FansItemHandler implements FansViewAdapter.FansActionListener {
    final FansListFragment fragment;
     FansItemHandler(FansListFragment aFragment) {
        fragment = aFragment;
    }

    @Override
    public void onSendMessage(FansInfo item) {
        if (fragment.selectFriendActivity != null) {
            fragment.selectFriendActivity.showSelectDialog(String.valueOf(item.getUid()), item.getAvatar(),
                    item.getNick());
        }
    }


    @Override
    public void onOpenProfile(FansInfo item) {
        if (NimP2PMessageActivity.assistantAccountId == item.getUid()) {
            return;
        }
        if (fragment.keyType == 5) {
            NimRoomP2PMessageActivity.start(fragment.getActivity(), String.valueOf(item.getUid()));
            return;
        }
        UserInfoActivity.Launcher.start(fragment.mContext, item.getUid());
    }


    @Override
    public void onFollowClick(FansInfo mItem) {
        if (!IMFriendModel.get().isMyFriend(String.valueOf(mItem.getUid()))) {
            //没有互相关注
            fragment.getDialogManager().showProgressDialog(fragment.mContext, fragment.getString(R.string.waiting_text));
            // subscribe() is called with no callbacks, so the outcome is not handled here.
            PraiseModel.get().praise(mItem.getUid(), true).subscribe();
        }
    }
}
