package com.dratavan.xchat_android_core.utils;

/**
 * Recognises the app's emoji pass codes (hall secret codes shared as a run of emoji): text made
 * only of emoji, with at least one of them, is a candidate that the server then checks.
 */
public class EmojiUtil {

    public static boolean isTutuAppEmojiPwd(String text) {
        if (text == null) {
            return false;
        }
        String s = text.trim();
        if (s.isEmpty()) {
            return false;
        }
        int emojiCount = 0;
        for (int i = 0; i < s.length(); ) {
            int cp = s.codePointAt(i);
            i += Character.charCount(cp);
            if (isEmoji(cp)) {
                emojiCount++;
            } else if (!isEmojiJoiner(cp)) {
                return false;
            }
        }
        return emojiCount > 0;
    }

    private static boolean isEmoji(int cp) {
        return (cp >= 0x1F000 && cp <= 0x1FAFF)
                || (cp >= 0x2600 && cp <= 0x27BF)
                || (cp >= 0x2B00 && cp <= 0x2BFF)
                || (cp >= 0x2190 && cp <= 0x21FF)
                || (cp >= 0x2300 && cp <= 0x23FF)
                || cp == 0x00A9 || cp == 0x00AE || cp == 0x203C || cp == 0x2049
                || cp == 0x2122 || cp == 0x2139 || cp == 0x3030 || cp == 0x303D;
    }

    /** Variation selectors, zero-width joiner, skin tones and spaces between emoji. */
    private static boolean isEmojiJoiner(int cp) {
        return cp == 0x200D || (cp >= 0xFE00 && cp <= 0xFE0F) || cp == 0x20E3 || cp == ' ';
    }
}
