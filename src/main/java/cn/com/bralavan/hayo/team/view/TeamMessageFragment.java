/*
 * Message fragment for a family group chat. It filters loaded messages and lets only a member of
 * the team send. On resume it disables the input buttons when the current user is muted in the
 * team. setTeam must be called before sending can work.
 */
package cn.com.bralavan.hayo.team.view;

import android.widget.Toast;

import cn.com.bralavan.hayo.R;

import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.session.module.list.MessageListPanelEx;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.manager.IMMessageManager;

import java.util.List;

//消息模块::聊天界面(公会群的)
public class TeamMessageFragment extends MessageFragment {
    public MessageListPanelEx getMessageListPanel() {
        return messageListPanel;
    }

    // 聊天对象
    private Team team;

    @Override
    public List<IMMessage> filterLoadedMessage(List<IMMessage> list) {
        if (list != null) {
            // Filtering is left to IMMessageManager, and the same list reference is returned.
            IMMessageManager.filterMessage(list);
        }

        return list;
    }

    @Override
    public boolean isAllowSendMessage(final IMMessage message) {
        if (team != null && team.isMyTeam()) {
            return true;
        } else {
            Toast.makeText(getActivity(), R.string.team_send_message_not_allow, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Looks up the current user's membership using sessionId as the team id.
        TeamMember teamMember = NIMClient.getService(TeamService.class).queryTeamMemberBlock(sessionId,
                String.valueOf(AuthModel.get().getCurrentUid()));

        if (teamMember != null && teamMember.isMute()) {
            inputPanel.disableButtons();
        }
    }

    /**
     * 设置聊天对象
     */
    public void setTeam(Team team) {
        this.team = team;
    }
}
