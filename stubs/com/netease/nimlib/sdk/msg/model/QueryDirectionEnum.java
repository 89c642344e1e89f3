/* Stand-in for the NetEase IM SDK (not the vendor's code): in-memory IM in this process. */
package com.netease.nimlib.sdk.msg.model;

/** History queries go to older (QUERY_OLD) or newer (QUERY_NEW) messages from an anchor. */
public enum QueryDirectionEnum {
    QUERY_OLD, QUERY_NEW
}
