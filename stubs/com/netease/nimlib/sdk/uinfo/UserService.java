/* Stand-in for the NetEase IM SDK (not the vendor's code): in-memory IM in this process. */
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.LocalIM;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

/** IM profiles by account: every account that has logged in or been seen in this process. */
public class UserService {
    public NimUserInfo getUserInfo(String account) {
        return LocalIM.get().knownUser(account);
    }

    public List<NimUserInfo> getUserInfoList(List<String> accounts) {
        List<NimUserInfo> list = new ArrayList<>();
        for (String account : accounts) {
            NimUserInfo info = LocalIM.get().knownUser(account);
            if (info != null) {
                list.add(info);
            }
        }
        return list;
    }

    /** The same profiles as getUserInfoList: the store is the server here. */
    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        return InvocationFuture.success(getUserInfoList(accounts));
    }
}
