/*
 * Holds the app's server and H5 base addresses in static fields and builds full page URLs from
 * them. Startup code calls init with an environment setting and a server URL, which fills
 * JAVA_WEB_URL and IM_SERVER_URL. initH5BaseUri replaces the H5 base that every page getter and
 * isOurUri read. Getters concatenate a fixed path onto H5_BASE_URL when called, so a later base
 * change affects only URLs built after it. setUrlAr rewrites URLs under that base for the current
 * language, switching .html pages to their -ar.html variants and setting a lang query parameter.
 */
package com.dratavan.xchat_android_core;

import android.text.TextUtils;

import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.locale.LanguageManager;
import com.dratavan.xchat_android_library.utils.prefs.PreferenceStore;

public class UriProvider {
    /**
     * Starts empty and is not assigned anywhere in this class.
     */
    public static String SHARE_URL = "";

    /**
     * Holds the last address passed to initDevUri; once set, initTestUri uses it instead of the
     * URL given to init.
     */
    private static String DEBUG_URL;

    /**
     * This is the prefix for every page getter and for isOurUri. Paths are appended with no
     * separator, so a replacement base needs the trailing slash the default has.
     */
    public static String H5_BASE_URL = "https://webapp.example/";

    /**
     * JAVA_WEB_URL and IM_SERVER_URL are always assigned together and always receive the same
     * value.
     */
    public static String JAVA_WEB_URL = "https://webapp.example/";
    public static String IM_SERVER_URL = "https://webapp.example/";

    /**
     * Product applies javaUri directly, and Test chooses production or dev from a stored
     * preference. Any other setting leaves both server fields at their current values.
     */
    public static void init(Env.UriSetting uriSetting, String javaUri) {
        if (uriSetting == Env.UriSetting.Product) {
            initProductUri(javaUri);
        } else if (uriSetting == Env.UriSetting.Test) {
            initTestUri(javaUri);
        }
    }

    /**
     * Only a plain prefix match against the H5_BASE_URL current at call time is done; null and
     * empty input give false.
     */
    public static boolean isOurUri(String uriString){
        if (TextUtils.isEmpty(uriString)){
            return false;
        }
        if (uriString.startsWith(H5_BASE_URL)) {
            return true;
        }
        return false;
    }

    /**
     * URLs that are null, empty or outside H5_BASE_URL come back unchanged. For a non-Arabic
     * locale it only ensures a lang=en parameter is present. For Arabic it turns an .html page
     * into its -ar.html counterpart and makes the query carry lang=ar.
     */
    public static String setUrlAr(String url){
        if (TextUtils.isEmpty(url)) return url;

        if (!isOurUri(url)) return url;
        if (!LanguageManager.getInstance().isArabic()){
            // 如果包含, 那么直接返回, 不需要处理
            if (url.contains("lang=en")) return url;
            // 没有, 那么必须是英文
            if (url.contains("?")){
                // Example: base + "a.html?uid=5" becomes "a.html?uid=5&lang=en", while base +
                // "a.html" with no query takes the else branch and becomes "a.html?lang=en".
                url+=("&lang=en");
            }else {
                url += ("?lang=en");
            }
            return url;
        }

        // 是否包含参数
        if (url.contains("?")){
            // Limit 2 splits only at the first '?', so any later '?' stays in the query part;
            // because the URL contains '?', the array always has exactly two elements.
            String[] urlParams = url.split("\\?",2);
            String pathUrl = urlParams[0];
            // A path already in its Arabic form returns the original URL with its query untouched.
            if (pathUrl.endsWith("-ar.html")) return url;
            if (pathUrl.endsWith(".html")){
                pathUrl = pathUrl.replace(".html","-ar.html");
            }
            // Reattaches the query after the renamed path; with the limit-2 split this appends
            // only index 1.
            for (int i = 0; i < urlParams.length; i++) {
                if (i > 0)
                    pathUrl += "?" + urlParams[i];
            }
            // 如果没有的话, 追加
            if (!pathUrl.contains("lang=en") && !pathUrl.contains("lang=ar")){
                // Example: ".../b.html?uid=5" becomes ".../b-ar.html?uid=5&lang=ar", and
                // ".../b.html?lang=en" becomes ".../b-ar.html?lang=ar".
                pathUrl +=("&lang=ar");
            }else
                pathUrl = pathUrl.replaceAll("lang=en","lang=ar");
            return pathUrl;
        }else {
            // 如果不包含参数
            // 不需要考虑拼接参数的事, lang=ar
            if (url.endsWith("-ar.html")) return url;
            if (url.endsWith(".html")){
                // Example: ".../x.html" becomes ".../x-ar.html?lang=ar". A path not ending in
                // .html comes back unchanged, with no lang parameter.
                url = url.replace(".html","-ar.html?lang=ar");
            }
            return url;
        }
    }

    /**
     * A stored "enviroment" value of 0 selects production. Any other value selects dev, where a
     * DEBUG_URL from an earlier initDevUri call is used instead of debugUrl.
     */
    private static void initTestUri(String debugUrl) {
        // 0 表示正式环境
        if(PreferenceStore.get(BasicConfig.INSTANCE.getAppContext()).getInt("enviroment")
                == 0) {
            initProductUri(debugUrl);
        } else {
            if (!TextUtils.isEmpty(DEBUG_URL)) {
                initDevUri(DEBUG_URL);
            } else {
                initDevUri(debugUrl);
            }
        }
    }

    private static void initProductUri(String releaseUri) {
        JAVA_WEB_URL = releaseUri;
        IM_SERVER_URL = releaseUri;
    }

    /**
     * Callers can use this to switch servers after init. The address is also kept in DEBUG_URL, so
     * later Test-mode init calls reuse it.
     */
    public static void initDevUri(String devUri) {
        UriProvider.DEBUG_URL = devUri;
        JAVA_WEB_URL = UriProvider.DEBUG_URL;
        IM_SERVER_URL = UriProvider.DEBUG_URL;
    }

    /**
     * Changes the output of every getter below, and of isOurUri and setUrlAr, because all of them
     * read H5_BASE_URL when called.
     */
    public static void initH5BaseUri(String h5BaseUri) {
        H5_BASE_URL = h5BaseUri;
    }

    public static String getReportPageUrl() {
        return H5_BASE_URL.concat("modules/report/index.html");
    }

    public static String getRankListUri(long roomUid) {
        // The room uid is appended as a decimal query value; for example, roomUid 42 gives base +
        // "modules/bonus/rankList.html?uid=42".
        return H5_BASE_URL.concat("modules/bonus/rankList.html?uid=" + roomUid);
    }

    public static String getSecretUri(long roomUid) {
        return H5_BASE_URL.concat("modules/bonus/secret.html?uid=" + roomUid);
    }

    public static String getWithdrawUri() {
        return H5_BASE_URL.concat("modules/guide/withdraw.html");
    }

    public static String getInvitationUri(long roomUid) {
        return H5_BASE_URL.concat("modules/bonus/invitation.html?uid=" + roomUid);
    }

    public static String getRevenueUri(long roomUid) {
        return H5_BASE_URL.concat("modules/bonus/revenue.html?uid=" + roomUid);
    }

    public static String getFightUri(long roomUid) {
        return H5_BASE_URL.concat("modules/bonus/fight.html?uid=" + roomUid);
    }

    public static String getSignInRuleUri() {
        return H5_BASE_URL.concat("modules/rule/sign.html");
    }

    public static String getReporPageUri(long reportedUid) {
        // Builds on getUserReportUrl and adds reportUid as the first query parameter; for example,
        // 7 gives base + "modules/inform/index.html?reportUid=7".
        return getUserReportUrl() + "?reportUid=" + reportedUid;
    }

    public static String getMonsterResultUri(String rid) {
        return H5_BASE_URL.concat("modules/monster/index.html?monsterId=" + rid);
    }

    public static String getMyDiamondsRecordUri() {
        return H5_BASE_URL.concat("modules/record/myDiamonds.html?id=2");
    }

    public static String getMyCoinsRecordUri() {
        return H5_BASE_URL.concat("modules/record/myCoins.html");
    }

    public static String getRechargeRecordUri() {
        return H5_BASE_URL.concat("modules/record/index.html");
    }

    public static String getFamilyInstructionUrl() {
        return H5_BASE_URL.concat("modules/family/handbook.html");
    }

    public static String getFamilyCurrencyHelpUrl() {
        return H5_BASE_URL.concat("modules/family/faq.html");
    }

    public static String getMonsterIntroUri() {
        return H5_BASE_URL.concat("modules/monster/intro.html");
    }

    public static String getWalletQuestionUri() {
        return H5_BASE_URL.concat("modules/noble/faq.html?quesIndex=4");
    }


    public static String getGoldQuestionUri() {
        return H5_BASE_URL.concat("modules/aristocracy/faq.html?quesIndex=4");
    }

    public static String getNoblesHomePageUri() {
        return H5_BASE_URL.concat("modules/aristocracy/homePage.html");
    }

    public static String getNumApplyUri() {
        return H5_BASE_URL.concat("modules/aristocracy/numApply.html");
    }

    public static String getOrderUri() {
        return H5_BASE_URL.concat("modules/aristocracy/order.html");
    }

    public static String getLuckyWheelRuleUri() {
        return H5_BASE_URL.concat("modules/carnival-rule/index.html");
    }

    public static String getUserReportUrl() {
        return H5_BASE_URL.concat("modules/inform/index.html");
    }

    public static String getCreateFamilyUrl() {
        return H5_BASE_URL.concat("modules/family/create.html");
    }

    public static String getUserTimeLevelUrl() {
        // The three level getters open the same page and differ only in position: 1 for
        // getUserLevelUrl, 2 here, and 3 for the charm page.
        return H5_BASE_URL.concat("modules/levelnew/my-level.html?position=2");
    }

    public static String getUserCharmLevelUrl() {
        return H5_BASE_URL.concat("modules/levelnew/my-level.html?position=3");
    }

    public static String getUserLevelUrl() {
        return H5_BASE_URL.concat("modules/levelnew/my-level.html?position=1");
    }

    public static String getErbanTopMessageUrl() {
        return H5_BASE_URL.concat("modules/headNews/index.html");
    }

    public static String getRelatedToMeHeadLineUrl() {
        return H5_BASE_URL.concat("modules/headNews/index.html?atMe=1");
    }

    public static String getUserProtocolUrl() {
        return H5_BASE_URL.concat("modules/rule/privacy1.html");
    }

    public static String getContactUri() {
     return H5_BASE_URL.concat("modules/contact/contact.html");
    }

    public static String getGameWeekUri() {
        return H5_BASE_URL.concat("modules/erbanRank/game_rank.html?type=week");
    }

    public static String getFamilyRankUri() {
        return H5_BASE_URL.concat("modules/familyRank/index.html");
    }

    public static String getErbanRankUri() {
      return H5_BASE_URL.concat("modules/erbanRank/index.html");
    }
    public static String getHelpPage() {
        return H5_BASE_URL.concat("modules/guide/guide.html");
    }



    /**
     * Returns the same URL as getNobleIntro.
     */
    public static String getNobleIntroducePage() {
        return H5_BASE_URL.concat("modules/aristocracy/intro.html");
    }

    public static String getNobleIntro() {
        return H5_BASE_URL.concat("modules/aristocracy/intro.html");
    }

    /**
     * Returns the same URL as getOrderUri.
     */
    public static String getNobleOrderPage() {
        return H5_BASE_URL.concat("modules/aristocracy/order.html");
    }


    public static String getNoblesPaySuccess() {
        // Unlike the other getters, this returns a relative path without H5_BASE_URL, so callers
        // need to prefix a base themselves.
        return "modules/noble/paySuccess.html";
    }

    public static String getMentoringRelationshipGuide() {
        return H5_BASE_URL.concat("modules/strategy/strategy.html");
    }

    public static String getMentorRankingList() {
        return H5_BASE_URL.concat("modules/strategy/teacher-list.html");
    }

    public static String getGroupResourceBaseUri() {
        // Points at a service path rather than an .html page, but is still built on the H5 base.
        return H5_BASE_URL.concat("app/service/resource/list");
    }

    public static String getReportWallUrl() {
        return H5_BASE_URL.concat("modules/inform/inform-list.html");
    }

    public static String getMonsterByIdUri(int id) {
        // Opens the same page as getMonsterResultUri but takes a numeric id.
        return H5_BASE_URL.concat("modules/monster/index.html?monsterId=" + id);
    }

    public static String getCommnunityNorms() {
        return H5_BASE_URL.concat("modules/rule/community-norms.html");
    }

    public static String getOutputUri() {
        return H5_BASE_URL.concat("modules/guide/output.html");
    }

    public static String getRecommenHelpUri() {
        return H5_BASE_URL.concat("modules/recommend-card/help.html");
    }

    public static String getRecommenfPosUri() {
        return H5_BASE_URL.concat("modules/recommend-card/index.html");
    }

    public static String getRoomBg() {
        return H5_BASE_URL.concat("modules/aristocracy/roomBgList.html");
    }

    public static String getRulePopupUri() {
        return H5_BASE_URL.concat("modules/rule/rule-popup.html");
    }

    public static String getMedalRankUri() {
        return H5_BASE_URL.concat("modules/erbanRank/medal_list.html");
    }

    public static String getMagicBangRuleUri() {
        return H5_BASE_URL.concat("modules/rule/magic-game.html");
    }

    public static String getLotteryActivityPage() {
        return H5_BASE_URL.concat("activity/double12/index.html");
    }

    public static String getTutuAprove() {
        return H5_BASE_URL.concat("activity/tutu101-2/index.html");
    }


    public static String getTutuRealNamePage() {
        return H5_BASE_URL.concat("modules/identity/new.html");
    }

    public static String getRadishUri() {
        return H5_BASE_URL.concat("modules/rule/radish.html");
    }

    public static String getPublicChatHallHelpUrl() {
        return H5_BASE_URL.concat("modules/inform/help.html");
    }
}
