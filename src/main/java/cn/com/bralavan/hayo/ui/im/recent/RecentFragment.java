package cn.com.bralavan.hayo.ui.im.recent;

import android.os.Bundle;
import android.text.TextUtils;

import cn.com.bralavan.hayo.module_hall.team.activity.HallTeamMessageActivity;
import cn.com.bralavan.hayo.team.view.NimTeamMessageActivity;
import cn.com.bralavan.hayo.ui.im.avtivity.NimP2PMessageActivity;

import com.dratavan.tutu.room_chat.fragment.RecentContactsCallbackImpl;
import com.dratavan.tutu.room_chat.fragment.RecentContactsFragment;
import com.dratavan.xchat_android_core.user.event.LoadLoginUserInfoEvent;
import com.google.gson.Gson;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.Team;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The conversation list of the messages tab: the recent contacts list whose rows open the full chat
 * screens (a P2P chat, or a hall team or an ordinary team by the team's server extension). It
 * reloads after each login, as the main screen stays when another account logs in.
 */
public class RecentFragment extends RecentContactsFragment implements RecentContactsCallback {

    public RecentFragment() {
        setCallback(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUserInfoUpdateEvent(LoadLoginUserInfoEvent event) {
        requestMessages(true);
    }

    @Override
    public void onRecentContactsLoaded() {
    }

    @Override
    public void onUnreadCountChange(int unreadCount) {
    }

    @Override
    public void onItemClick(RecentContact recent) {
        if (recent.getSessionType() == SessionTypeEnum.P2P) {
            NimP2PMessageActivity.start(getContext(), recent.getContactId());
        } else if (recent.getSessionType() == SessionTypeEnum.Team) {
            Team team = NimUIKit.getTeamProvider().getTeamById(recent.getContactId());
            TeamExt ext = team == null || TextUtils.isEmpty(team.getExtServer()) ? null
                    : new Gson().fromJson(team.getExtServer(), TeamExt.class);
            if (ext != null && ext.getType() == 1) {
                HallTeamMessageActivity.start(getContext(), recent.getContactId());
            } else {
                NimTeamMessageActivity.start(getContext(), recent.getContactId());
            }
        }
    }

    /**
     * The preview of a notice, gift, voice note and the like, as the room's recent list words it;
     * null leaves the message's own text.
     */
    @Override
    public String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment) {
        return new RecentContactsCallbackImpl(this).getDigestOfAttachment(recent, attachment);
    }

    @Override
    public String getDigestOfTipMsg(RecentContact recent) {
        return null;
    }
}
