/* Stand-in for the NetEase IM SDK (not the vendor's code): in-memory IM in this process. */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.LocalIM;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;

/**
 * Login of one account at a time. There is no IM server to check tokens, so any account with a
 * non-empty token may log in; an empty account or token is refused as the server would (302).
 */
public class AuthService {
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || isEmpty(info.getAccount()) || isEmpty(info.getToken())) {
            return InvocationFuture.failed(ResponseCode.RES_EUNAUTHORIZED);
        }
        LocalIM im = LocalIM.get();
        im.setLogin(info.getAccount(), StatusCode.LOGINING);
        im.setLogin(info.getAccount(), StatusCode.LOGINED);
        return InvocationFuture.success(info);
    }

    public void logout() {
        LocalIM.get().setLogin(null, StatusCode.UNLOGIN);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
