/* Stand-in for the NetEase IM SDK (not the vendor's code): in-memory IM in this process. */
package com.netease.nimlib.sdk.uinfo.model;

import java.io.Serializable;

/** Who an account is, as far as the IM shows it. */
public interface UserInfo extends Serializable {
    String getAccount();

    String getName();

    String getAvatar();
}
