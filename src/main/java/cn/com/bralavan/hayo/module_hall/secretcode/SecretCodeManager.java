/*
 * Detects codes copied to the clipboard, checks them with the server and shows the result in a
 * dialog, and supplies the user's own share info through a cache kept both in memory and in shared
 * preferences. getSecretCodeInfo2 serves the cache while isCacheValid accepts it; otherwise it
 * clears the cache and fetches, stamping the result with the current uid and save time.
 * checkClipboardCode reads the clipboard after a short delay, filters out the user's own share
 * text and text that is not a code, then hands the server's answer to showCheckResult. All shared
 * state lives in the singleton's cachedInfo field.
 */
package cn.com.bralavan.hayo.module_hall.secretcode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;
import cn.com.bralavan.hayo.module_hall.hall.activity.ModuleHallActivity;
import cn.com.bralavan.hayo.other.activity.SplashActivity;
import cn.com.bralavan.hayo.ui.login.LoginActivity;
import cn.com.bralavan.hayo.ui.login.PhoneLoginActivity;
import cn.com.bralavan.hayo.utils.SpanTextBuilder;

import com.google.gson.Gson;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.module_hall.secretcode.SecretCodeModel;
import com.dratavan.xchat_android_core.module_hall.secretcode.bean.CheckCodeResult;
import com.dratavan.xchat_android_core.module_hall.secretcode.bean.SecretCodeInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.utils.ActivityUtil;
import com.dratavan.xchat_android_core.utils.EmojiUtil;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.ActivityStackUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

public class SecretCodeManager {

    /**
     * Holder is loaded on the first getInstance call, so the singleton is created lazily, and JVM
     * class initialisation makes that creation happen once.
     */
    private static final class Holder {
        public static final SecretCodeManager INSTANCE = new SecretCodeManager();
    }

    /**
     * Preference key holding the cached info as JSON; an empty string means no cache.
     */
    private static final String KEY_CACHED_INFO = "emoji_code_json";
    /**
     * In-memory copy of the share info; null means not yet loaded, cleared, or dropped as stale.
     * containsShareContent reads only this field.
     */
    private SecretCodeInfo cachedInfo = null;


    /**
     * Reads preferences only while memory is empty; an empty stored string leaves cachedInfo null,
     * and a parse or cast failure is printed and also leaves it null.
     */
    private void loadCachedInfo() {
        try {
            if (cachedInfo == null) {
                String json = (String) SharedPreferenceUtils.get(KEY_CACHED_INFO, "");
                if (!TextUtils.isEmpty(json)) {
                    cachedInfo = new Gson().fromJson(json, SecretCodeInfo.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public Single<SecretCodeInfo> getSecretCodeInfo2() {
        loadCachedInfo();
        if (isCacheValid(cachedInfo)) {
            return Single.just(cachedInfo);
        }
        // A stale or other-user entry is removed from both memory and preferences before the
        // request, so a failed request leaves no cache behind.
        cachedInfo = null;
        SharedPreferenceUtils.put(KEY_CACHED_INFO, "");
        return SecretCodeModel.get().getSecretCodeInfo().doOnSuccess(secretCodeInfo -> {
            // Uid and save time are stamped locally because isCacheValid needs both to accept this
            // entry on later calls.
            secretCodeInfo.setUid(AuthModel.get().getCurrentUid());
            secretCodeInfo.setSaveTime(System.currentTimeMillis());
            cachedInfo = secretCodeInfo;
            SharedPreferenceUtils.put(KEY_CACHED_INFO, new Gson().toJson(secretCodeInfo));
        });
    }

    /**
     * Loads persisted info into memory without a network call, so containsShareContent can match
     * the user's share text before any fetch.
     */
    public void preloadCache() {
        loadCachedInfo();
    }

    public void clearCache() {
        cachedInfo = null;
        SharedPreferenceUtils.put(KEY_CACHED_INFO, "");
    }

    @SuppressLint("CheckResult")
    final void enterModuleHall(Context context) {
        // User info is refreshed first; the hall opens only after that succeeds and the context is
        // still usable, and on error nothing opens and the exception is printed.
        UserModel.get().updateCurrentUserInfo().subscribe((userInfo, errorThrowable) -> {
            if (errorThrowable == null) {
                if (!ActivityUtil.isValidContext(context)) {
                    return;
                }
                ModuleHallActivity.start(context);
            } else {
                errorThrowable.printStackTrace();
            }
        });
    }

    public static SecretCodeManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Accepts an entry only for the current uid, when it expires more than one hour from now and
     * was saved under 24 hours ago. Example: saved 23 hours ago with 2 hours left is valid; saved
     * 1 hour ago with 30 minutes left is not.
     */
    private boolean isCacheValid(SecretCodeInfo info) {
        if (info == null)
            return false;
        if (info.getUid() != AuthModel.get().getCurrentUid())
            return false;
        long now = System.currentTimeMillis();
        long saveTime = info.getSaveTime();
        long expire = info.getExpireDate();
        if (expire - now > 3600 * 1000 && now - saveTime < 24 * 3600 * 1000) {
            return true;
        }
        return false;
    }

    @SuppressLint("CheckResult")
    public void checkClipboardCode(Context context) {
        // No check runs while the splash screen or either login screen is on top.
        if (ActivityStackUtil.isTopActivity(context, SplashActivity.class.getName())
                || ActivityStackUtil.isTopActivity(context, PhoneLoginActivity.class.getName())
                || ActivityStackUtil.isTopActivity(context, LoginActivity.class.getName()))
            return;
        // Waits 400 ms on the main thread, tied to the context's lifecycle through bindContext,
        // before reading the clipboard.
        Single.timer(400L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).compose(RxHelper.bindContext(context)).subscribe((aLong, throwable) -> {
            if (throwable == null) {
                if (!ActivityUtil.isValidContext(context)) {
                    return;
                }
                String emojiText = com.dratavan.xchat_android_core.utils.TextUtils.getClipboardFirstText(context);
                if (TextUtils.isEmpty(emojiText)) {
                    return;
                }
                // Text found inside the cached share content is the user's own share and is
                // ignored. Empty text is rejected just above, which matters because an empty
                // string counts as contained.
                if (containsShareContent(emojiText)) {
                    return;
                }
                if (!EmojiUtil.isTutuAppEmojiPwd(emojiText)) {
                    return;
                }
                // The clipboard is cleared before the server check, so the code is consumed even
                // if the request fails and later checks will not see it again.
                com.dratavan.xchat_android_core.utils.TextUtils.clearClipboard(context);
                // Request errors end in the empty error handler, so no message is shown for them.
                SecretCodeModel.get().checkCode(emojiText).compose(RxHelper.bindContext(context)).subscribe((checkCodeResult) -> {
                    if (!ActivityUtil.isValidContext(context)) {
                        return;
                    }
                    showCheckResult(checkCodeResult, context);
                }, (error) -> {
                });
            } else {
                throwable.printStackTrace();
            }
        });

    }

    public static void showShareDialog(Context context) {
        ShareSecretCodeDialog shareDialog = new ShareSecretCodeDialog(context);
        shareDialog.setListener(new ShareDialogListener(shareDialog, context));
        shareDialog.show();
    }

    /**
     * Fetches the share info, cached or fresh, and lets ShareCodeInfoObserver replace shareDialog
     * with a SecretCodeDialog in the given style.
     */
    static void fetchAndShowDialog(Context context, ShareSecretCodeDialog shareDialog, int style) {
        SecretCodeManager.getInstance()
                .getSecretCodeInfo2().compose(RxHelper.bindContext(context)).subscribe(new ShareCodeInfoObserver(shareDialog, context, style));
    }

    /**
     * Builds the message by result type: 0 gives the expired-or-missing text, 1 gives an
     * invitation, and any other value gives the update hint. A missing nick falls back to "TA" and
     * a missing hall name to the hall string.
     */
    private void showCheckResult(CheckCodeResult result, Context context) {
        if (!result.isShowDialog()) {
            com.orhanobut.logger.Logger.i("暗号接口返回，不需要弹框");
            return;
        }
        String emojiCode = result.getEmojiCode();
        SpanTextBuilder builder = new SpanTextBuilder();
        String nick = result.getNick();
        if (nick == null) nick = "TA";
        String hallName = result.getHallName();
        if (hallName == null) hallName = context.getString(R.string.hall);
        boolean isEmojiCodeValid = !TextUtils.isEmpty(emojiCode);
        int appColor = context.getResources().getColor(R.color.appColor);
        if (result.getType() == 0) {
            builder.append(context.getString(R.string.the_code_is_expired_or_does_not_exist));
        } else if (result.getType() == 1) {
            // A non-empty emoji code replaces the server message with the here_you_are string.
            if (isEmojiCodeValid) {
                result.setMsg(context.getString(R.string.here_you_are));
            }
            // Result code 90131 drops the coloured inviter and hall line, leaving only the
            // message.
            if (result.getCode() != 90131) {
                builder.append(nick, new ForegroundColorSpan(appColor));
                builder.append(context.getString(R.string.invite_you_join));
                builder.append("“" + hallName + "”", new ForegroundColorSpan(appColor));
                builder.append("\n");
            }
            builder.append(result.getMsg());
        } else {
            builder.append(context.getString(R.string.update_app_hint));
        }
        // Only type 1 with a non-empty emoji code gets the join button, handled by
        // JoinConfirmListener; every other case gets a plain tip. Example: type 1 with an empty
        // emojiCode shows the server message as a tip.
        if (result.getType() != 1 || !isEmojiCodeValid) {
            new DialogManager(context).showTip(builder.build());
        } else {
            new DialogManager(context).showTitledOkCancelCancelable(builder.build(), context.getString(R.string.immediately_join), false, new JoinConfirmListener(this, result, context));
        }
    }

    /**
     * Checks memory only, so it returns false until the cache is loaded; a null cache, null text
     * or null share content also gives false.
     */
    public boolean containsShareContent(String copyText) {
        SecretCodeInfo cache = cachedInfo;
        return cache != null && copyText != null && cache.getShareContent() != null && cachedInfo.getShareContent().contains(copyText);
    }
}
