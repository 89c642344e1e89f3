package com.dratavan.xchat_android_core.utils;

/**
 * The core's name of the UI kit's RegexUtil (same helpers for invisible and zero-width characters
 * in nicknames); it adds nothing, so both names stay one implementation.
 */
public class RegexUtil extends com.netease.nim.uikit.common.util.RegexUtil {
}
