/* Stand-in for the NetEase IM UI kit (not the vendor's code), written from what the app calls. */
package com.netease.nim.uikit.impl.cache;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/** Keeps avatars at hand for notifications. */
public class ImageLoaderKit {
    /** Starts loading the logged-in account's avatar into Glide's cache. */
    public void buildImageCache() {
        String account = NimUIKitImpl.getAccount();
        NimUserInfo info = account == null ? null : NimUserInfoCache.getInstance().getUserInfo(account);
        if (info != null && info.getAvatar() != null && NimUIKitImpl.getContext() != null) {
            Glide.with(NimUIKitImpl.getContext()).load(info.getAvatar()).preload();
        }
    }
}
