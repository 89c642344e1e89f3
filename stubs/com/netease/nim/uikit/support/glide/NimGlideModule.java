/* Stand-in for the NetEase IM UI kit (not the vendor's code), written from what the app calls. */
package com.netease.nim.uikit.support.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/** Makes Glide's compiler generate GlideApp, GlideRequests and GlideRequest in this package. */
@GlideModule
public final class NimGlideModule extends AppGlideModule {
    /** No manifest modules: everything is configured here. */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
