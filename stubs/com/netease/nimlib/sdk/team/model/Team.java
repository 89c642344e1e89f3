/* Stand-in for the NetEase IM SDK (not the vendor's code): in-memory IM in this process. */
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.LocalIM;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;

import java.io.Serializable;

/** A team (group chat) of the in-memory store; member facts are read from the store. */
public class Team implements Serializable {
    private final String id;
    private String name;
    private TeamTypeEnum type = TeamTypeEnum.Advanced;
    private String extServer;

    public Team(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public TeamTypeEnum getType() {
        return type;
    }

    public void setType(TeamTypeEnum type) {
        this.type = type;
    }

    public String getExtServer() {
        return extServer;
    }

    public void setExtServer(String extServer) {
        this.extServer = extServer;
    }

    public int getMemberCount() {
        return LocalIM.get().teamMembers(id).size();
    }

    /** Whether the logged-in account is in the team. */
    public boolean isMyTeam() {
        String me = LocalIM.get().account();
        return me != null && LocalIM.get().teamMembers(id).containsKey(me);
    }
}
