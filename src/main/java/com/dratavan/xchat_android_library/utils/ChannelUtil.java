package com.dratavan.xchat_android_library.utils;

/**
 * Another name for ChannelUtils.
 */
public final class ChannelUtil extends ChannelUtils {

    private ChannelUtil() {
    }
}
