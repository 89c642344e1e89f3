/*
 * Sends a team-creation request for the current hall built from a name, an avatar, the chosen
 * members and a mic permission value, and routes the reply to CreateHallTeamObserver.
 */
package cn.com.bralavan.hayo.module_hall.team.presenter;

import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.hall.HallManager;
import cn.com.bralavan.hayo.hall.teamdata.callback.TeamInfoView;

import com.dratavan.xchat_android_core.module_hall.hall.bean.MemberInfo;
import com.dratavan.xchat_android_core.module_hall.team.HTeamModel;
import com.dratavan.xchat_android_library.base.PresenterEvent;

import java.util.List;

//创建群组网络请求
public class CreateHallTeamPresenter extends BaseMvpPresenter<TeamInfoView> {
    public void createTeam(String teamName, String teamAvatar, List<MemberInfo> list, int onMicPermission) {
        // Joins member uids with commas and no trailing comma: uids 11, 22 and 33 give "11,22,33",
        // a single member gives just its uid, and an empty list gives an empty string.
        StringBuilder memberIds = new StringBuilder("");
        for (int i = 0; i < list.size(); i++) {
            memberIds.append(list.get(i).getUid());
            if (i < list.size() - 1) {
                memberIds.append(",");
            }
        }
        // The request is bound to the presenter's DESTROY event so that no reply is delivered
        // after teardown.
        HTeamModel.get().createHTeam(HallManager.getInstance().getHallId2(), teamName, teamAvatar, memberIds.toString(), onMicPermission)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(new CreateHallTeamObserver(this));
    }
}
