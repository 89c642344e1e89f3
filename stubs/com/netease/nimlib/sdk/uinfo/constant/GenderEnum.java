/* Stand-in for the NetEase IM SDK (not the vendor's code): in-memory IM in this process. */
package com.netease.nimlib.sdk.uinfo.constant;

/** Gender of an IM user. */
public enum GenderEnum {
    UNKNOWN, MALE, FEMALE
}
