/* Stand-in for the NetEase IM SDK (not the vendor's code): in-memory IM in this process. */
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.LocalIM;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

/** Teams of the logged-in account that changed, or that it is no longer in. */
public class TeamServiceObserver {
    public void observeTeamUpdate(Observer<List<Team>> observer, boolean register) {
        LocalIM.get().teamUpdate.register(observer, register);
    }

    public void observeTeamRemove(Observer<Team> observer, boolean register) {
        LocalIM.get().teamRemove.register(observer, register);
    }
}
