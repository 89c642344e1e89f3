/*
 * Holds a team member's account, team id, role, team nickname and in-team flag in mutable fields,
 * so the object can be passed to code that expects the NIM TeamMember interface; the values are
 * filled in one by one through the setters after construction.
 */
package cn.com.bralavan.hayo.team.bean;

import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.Map;

public class NimTeamMember implements TeamMember {

    private String account; //群成员的帐号

    private String tid; //群成员所在群的id

    private TeamMemberType type; //群成员的身份

    private String teamNick; //群成员的群昵称

    private boolean isInTeam; //群成员是否在该群内


    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public long getJoinTime() {
        // Join time is not stored, so every instance reports 0.
        return 0;
    }

    @Override
    public String getTeamNick() {
        return teamNick;
    }

    @Override
    public Map<String, Object> getExtension() {
        // No extension map is kept; callers get null, not an empty map.
        return null;
    }

    @Override
    public String getTid() {
        return tid;
    }

    @Override
    public TeamMemberType getType() {
        return type;
    }

    @Override
    public boolean isInTeam() {
        return isInTeam;
    }

    @Override
    public boolean isMute() {
        // Mute state is not tracked and is always reported as false.
        return false;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setType(TeamMemberType type) {
        this.type = type;
    }

    public void setTeamNick(String teamNick) {
        this.teamNick = teamNick;
    }

    public void setInTeam(boolean inTeam) {
        isInTeam = inTeam;
    }
}
