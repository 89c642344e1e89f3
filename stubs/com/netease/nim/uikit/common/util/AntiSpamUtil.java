/* Stand-in for the NetEase IM UI kit (not the vendor's code), written from what the app calls. */
package com.netease.nim.uikit.common.util;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The local word filter for outgoing text. Its word list comes from the IM server in the SDK; there
 * is no such server here, so the list holds what the app adds and is empty otherwise.
 */
public final class AntiSpamUtil {
    private static final Set<String> WORDS = Collections.synchronizedSet(new LinkedHashSet<String>());

    private AntiSpamUtil() {
    }

    public static void addWords(Set<String> words) {
        for (String w : words) {
            WORDS.add(w.toLowerCase(Locale.ROOT));
        }
    }

    /** Whether the message's text contains a listed word. */
    public static boolean checkLocalAntiSpam(IMMessage message) {
        String content = message == null ? null : message.getContent();
        if (content == null) {
            return false;
        }
        String text = content.toLowerCase(Locale.ROOT);
        synchronized (WORDS) {
            for (String w : WORDS) {
                if (text.contains(w)) {
                    return true;
                }
            }
        }
        return false;
    }
}
