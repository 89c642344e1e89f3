package com.dratavan.xchat_android_core.bean.response.result;

import com.dratavan.xchat_android_core.auth.entity.AccountInfo;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;

/**
 * The server's answer to a login: the account; when the account or device is banned (codes 407
 * and 408) the ban's reason and the time it ends.
 */
public class LoginResult extends ServiceResult<AccountInfo> {
    private String reason;
    private long date;

    public String getReason() {
        return reason;
    }

    public long getDate() {
        return date;
    }
}
