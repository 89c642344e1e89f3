package com.dratavan.xchat_android_library.utils;

import android.text.TextUtils;

import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.mcxiaoke.packer.helper.PackerNg;

/**
 * The distribution channel written into the APK by packer-ng; "official" for an APK that
 * carries none (e.g. a local build).
 */
public class ChannelUtils {

    private static final String DEFAULT_CHANNEL = "official";
    private static String channel;

    protected ChannelUtils() {
    }

    public static synchronized String getChannel() {
        if (channel == null) {
            String read = PackerNg.getChannel(BasicConfig.INSTANCE.getAppContext());
            channel = TextUtils.isEmpty(read) ? DEFAULT_CHANNEL : read;
        }
        return channel;
    }
}
