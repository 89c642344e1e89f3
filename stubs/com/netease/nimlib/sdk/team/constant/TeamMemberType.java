/* Stand-in for the NetEase IM SDK (not the vendor's code): in-memory IM in this process. */
package com.netease.nimlib.sdk.team.constant;

/** Role of a member in a team. */
public enum TeamMemberType {
    Normal, Owner, Manager, Apply
}
