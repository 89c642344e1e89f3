/* Stand-in for the NetEase IM SDK (not the vendor's code): in-memory IM in this process. */
package com.netease.nimlib.sdk.team.constant;

/** Kind of team: a plain discussion group or an advanced one. */
public enum TeamTypeEnum {
    Normal, Advanced
}
