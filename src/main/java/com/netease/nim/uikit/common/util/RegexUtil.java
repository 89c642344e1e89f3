/*
 * Provides regex patterns for invisible format and space characters and replaces their matches in
 * text. getPrintableString turns each character matched by the class built from INVISIBLE_CHARS
 * into a question mark. replaceAllZWNJ by default uses the wider REGREX set and a single space.
 * Both methods return an empty string for null or empty input.
 */
package com.netease.nim.uikit.common.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 正则表达式工具类
 */

public class RegexUtil {

    /**
     * 非打印字符：\u200b-\u200f   8203-8207 零宽空格,零宽非连字，零宽连字，从左向右书写标志，从右向左书写标志
     *            \u200e-\u200f   8206-8207  ，,从左向右书写标志，从右向左书写标志
     *            \u202a-\u202e   8234-8238 从左向右嵌入，从右向左嵌入，从左向右覆盖，从右向左覆盖，禁用方向覆盖
     *            \u2066-\u2069   8294-8297 从左向右隔离，从右向左隔离，首个强隔离，禁用方向隔离
     *            \u2000-\u200a   8192-8202 各种宽度的空格
     *            \u2063          不可见分隔符
     *            \ufeff          字节顺序
     *            \u06ec          ARABIC ROUND HIGH STOP WITH FILLED CENTRE
     */
    private static String INVISIBLE_CHARS = "\\u2063";

    /**
     * This negated class matches any single character outside INVISIBLE_CHARS; the escape inside
     * it is resolved by Pattern.
     */
    private static String VISIBLE_CHARS = "[^" + INVISIBLE_CHARS + "]";

    private static String NOT_VISIBLE_CHARS = "[" + INVISIBLE_CHARS + "]";

    /** 正则表达式，用来匹配ZeroWidthNonJoiner(ZWNJ) */
    private static final String REGREX = "[\\u200b-\\u200f]|[\\u200e-\\u200f]|[\\u202a-\\u202e]|[\\u2066-\\u2069]|[\\u2000-\\u200a]|\u2063|\ufeff|\u06ec";


    private static final String BLANK = " ";

    public static String getNotPrintableStringReg() {
        return TextUtils.isEmpty(NOT_VISIBLE_CHARS) ? "" : NOT_VISIBLE_CHARS;
    }

    public static String getPrintableString(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        Pattern pattern = Pattern.compile(getNotPrintableStringReg());
        return pattern.matcher(input)
                      .replaceAll("?");
    }

    public static String getPrintableStringReg() {
        return VISIBLE_CHARS;
    }


    /**
     * 将零宽空白字符ZeroWidthNonJoiner(ZWNJ)替换掉
     *
     * @param pInput 输入文本
     * @return not null
     */
    public static String replaceAllZWNJ(String pInput) {
        return replaceAllZWNJ(pInput, REGREX, BLANK);
    }

    /**
     * 将零宽空白字符ZeroWidthNonJoiner(ZWNJ)替换掉
     *
     * @param pInput 输入文本
     * @param pRegex 替换的正则表达式
     * @param pReplaceStr 目标字符串（可以是空）
     *
     * @return not null
     */
    public static String replaceAllZWNJ(String pInput, String pRegex, String pReplaceStr) {

        // Returns "" instead of null so the result is never null.
        if (TextUtils.isEmpty(pInput)) {
            return "";
        }

        // A null replacement or regex falls back to the defaults, while an empty replacement is
        // kept and deletes the matches.
        if (pReplaceStr == null) {
            pReplaceStr = BLANK;
        }


        if (pRegex == null) {
            pRegex = REGREX;
        }
        Pattern pattern = Pattern.compile(pRegex);
        Matcher matcher = pattern.matcher(pInput);
        // When nothing matches, the input object itself is returned. replaceAll resets the
        // matcher, so the match already located by find is still replaced.
        return matcher.find() ? matcher.replaceAll(pReplaceStr) : pInput;
    }
}
