/*
 * Issues the team detail and team prompt requests through HTeamModel and binds each to the
 * presenter's DESTROY event. The replies go to TeamInfoObserver and PromptUpdateObserver.
 */
package cn.com.bralavan.hayo.module_hall.team.presenter;

import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.hall.teamdata.callback.TeamMemberView;

import com.dratavan.xchat_android_core.module_hall.team.HTeamModel;
import com.dratavan.xchat_android_library.base.PresenterEvent;

public class TeamInfoShowPresenter extends BaseMvpPresenter<TeamMemberView> {

    public void loadTeamInfo(final String teamId) {
        HTeamModel.get().getDetailHTeamInfo(teamId)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(new TeamInfoObserver(this));
    }

    /**
     * The tip flag is sent with the request and also given to PromptUpdateObserver, which forwards
     * that same value to the view on success.
     */
    public void updatePrompt(long teamId, final boolean tip) {
        HTeamModel.get().updateTeamPrompt(teamId, tip)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(new PromptUpdateObserver(this, tip));
    }
}
