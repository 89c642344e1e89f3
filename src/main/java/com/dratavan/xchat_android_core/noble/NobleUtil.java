/*
 * Resolves noble-rank data attached to chat room messages and members, and turns it into display
 * values and loaded images. Message lookups first pick an account with getAccount, then find that
 * account's map in the message's local, remote or sender extension; the map's "level" entry is
 * checked against NobleRight flags from NobleDataManager before a resource is handed out. Resource
 * names are sorted by getResourceType into local png names, URLs, colors, svga files and bubble
 * names, then loaded through Glide, with headwear bitmaps split into frames and played as a
 * looping animation. Debug-only mock methods fill a NobleInfo with random picks from a level's
 * NobleConfig. Apart from the ENTER_HIDE string, the class keeps no state, and it reads config
 * through NobleDataManager.get() on each call.
 */
package com.dratavan.xchat_android_core.noble;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.FaceAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.RoomTipAttachment;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.ImageSplitter;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class NobleUtil {

    /**
     * Extension key string for the enter-hide flag; no method here reads it, because each
     * isEnterHide overload takes its key as a parameter.
     */
    public static String ENTER_HIDE = "enterHide";

    /**
     * Picks whose extension map a message refers to. Tip, text, notification and other non-custom
     * types all use the sender account. For a custom message whose attachment's getFirst() is 2 or
     * 9, the uid stored in the RoomTipAttachment or FaceAttachment is used instead; for example, a
     * tip attachment with uid 1001 gives "1001". A custom message with a null attachment throws
     * NullPointerException at getFirst(). Only getNobleLevel and getResource(key, message) catch
     * it; every other caller lets it propagate.
     */
    private static String getAccount(ChatRoomMessage message) throws NullPointerException {
        String account;
        if (message.getMsgType() == MsgTypeEnum.tip) {
            account = message.getFromAccount();
        } else if (message.getMsgType() == MsgTypeEnum.text) {
            account = message.getFromAccount();
        } else if (message.getMsgType() == MsgTypeEnum.notification) {
            account = message.getFromAccount();
        } else if (message.getMsgType() == MsgTypeEnum.custom){
            CustomAttachment attachment = (CustomAttachment) message.getAttachment();
            if (attachment.getFirst() == 2){
                RoomTipAttachment roomTipAttachment = (RoomTipAttachment) attachment;
                account = "" + roomTipAttachment.getUid();
            } else if (attachment.getFirst() == 9){
                FaceAttachment faceAttachment = (FaceAttachment) attachment;
                account = "" + faceAttachment.getUid();
            } else {
                account = message.getFromAccount();
            }
        } else {
            account = message.getFromAccount();
        }
        return account;
    }

    /**
     * The stored value must be a Boolean for the cast to succeed. A missing map or a missing key
     * gives false. The caller supplies the account, so getAccount is skipped.
     */
    public static boolean getIsNewUser(String key, ChatRoomMessage message, String account) {
        Map<String, Object> extension = getExtension(message, account);
        if (extension != null && extension.get(key) != null) {
            return (boolean) extension.get(key);
        }
        return false;
    }

    /**
     * True only when the value is the Integer 2; for example, 1 or a missing key gives false. The
     * value must be an Integer for the (int) cast.
     */
    public static boolean getIsDefUser(String key, ChatRoomMessage message) {
        Map<String, Object> extension = getExtension(message, getAccount(message));
        return extension != null && extension.get(key) != null && ((int) extension.get(key) == 2);
    }

    /**
     * Same as the overload above, except that the account comes from getAccount, so its
     * NullPointerException reaches the caller.
     */
    public static boolean getIsNewUser(String key, ChatRoomMessage message) {
        Map<String, Object> extension = getExtension(message, getAccount(message));
        if (extension != null && extension.get(key) != null) {
            return (boolean) extension.get(key);
        }
        return false;
    }

    /**
     * The value must be a Boolean; a missing map or key gives false.
     */
    public static boolean getIsOfficial(String key, ChatRoomMessage message) {
        Map<String, Object> extension = getExtension(message, getAccount(message));
        if (extension != null && extension.get(key) != null) {
            return (boolean) extension.get(key);
        }
        return false;
    }

    /**
     * Only type 1 names become a path; on Android, path "/data/noble" and key "badge_13" give
     * "/data/noble/badge_13.png". URLs, colors, svga files and "bubble…" names (type 5) all return
     * "", as do an empty resource path or key.
     */
    public static String getLocalResourcePath(String key) {
        String path = NobleDataManager.get().getResourcePath();
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        int type = getResourceType(key);
        if (type == 1) {
            return path + File.separator + key + ".png";
        }
        return "";
    }

    /**
     * Returns null, never "", for a null message, an unresolved account, a missing extension map,
     * or a level that is neither a String nor an Integer. A NullPointerException from getAccount
     * is swallowed, so account stays "" and the method returns null.
     */
    public static String getNobleLevel(ChatRoomMessage message) {
        if (message == null) {
            return null;
        }
        String account = "";
        try {
            account = getAccount(message);
        }catch (NullPointerException e){}
        if (TextUtils.isEmpty(account)) {
            return null;
        }
        Map<String, Object> extension = getExtension(message, account);
        if (extension == null) {
            return null;
        }
        String levelStr = getLevel(extension.get("level"));
        return levelStr;
    }

    /**
     * Accepts only String or Integer. Integer 7 gives "7", a String is returned as is, and a Long
     * or Double gives null.
     */
    private static String getLevel(Object object) {
        if (object == null) {
            return null;
        }
        if (object instanceof String) {
            return (String) object;
        }
        if (object instanceof Integer) {
            String levelStr = String.valueOf(object);
            return levelStr;
        }
        return null;
    }

    /**
     * Returns toString() of whatever is stored, so any value type works; a missing map or key
     * gives "".
     */
    public static String getCarName(String key, ChatRoomMessage message) {
        Map<String, Object> extension = getExtension(message, getAccount(message));
        if (extension != null && extension.get(key) != null) {
            return extension.get(key).toString();
        }
        return "";
    }

    /**
     * Same lookup as getCarName. It does not go through getLevel(Object), so a Long level is also
     * returned as text here.
     */
    public static String getLevel(String key, ChatRoomMessage message) {
        Map<String, Object> extension = getExtension(message, getAccount(message));
        if (extension != null && extension.get(key) != null) {
            return extension.get(key).toString();
        }
        return "";
    }

    /**
     * Variant that takes the account directly instead of calling getAccount.
     */
    public static String getLevel(String key, ChatRoomMessage message, String account) {
        Map<String, Object> extension = getExtension(message, account);
        if (extension != null && extension.get(key) != null) {
            return extension.get(key).toString();
        }
        return "";
    }

    /**
     * Reads the member's own extension map. The value's toString() is returned; a missing map or
     * key gives "".
     */
    public static String getLevel(String key, ChatRoomMember roomMember) {
        Map<String, Object> extension = getExtension(roomMember);
        if (extension == null) {
            return "";
        }
        if (extension.get(key) == null) {
            return "";
        }
        return extension.get(key).toString();
    }

    /**
     * Resolves the account, swallowing getAccount's NullPointerException so that a broken custom
     * message gives "" instead of throwing, then applies the rank gate below.
     */
    public static String getResource(String key, ChatRoomMessage message) {
        if (message == null) {
            return "";
        }
        String account = "";
        try{
            account = getAccount(message);
        }catch (NullPointerException e){}
        if (TextUtils.isEmpty(account)) {
            return "";
        }
        return getResource(key, message, account);
    }

    /**
     * A resource is released only after these gates, in order: a non-empty account and key, an
     * extension map, a positive level, and the NobleRight flag for that key. For example, with
     * level "5", key "halo" and value "#FF9622", it returns "#FF9622" when isMicHalo() is true and
     * "" otherwise.
     */
    public static String getResource(String key, ChatRoomMessage message, String account) {
        if (message == null) {
            return "";
        }
        if (TextUtils.isEmpty(account)) {
            return "";
        }
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        Map<String, Object> extension = getExtension(message, account);
        if (extension == null) {
            return "";
        }
        String levelStr = getLevel(extension.get("level"));
        // A level String that is not a number makes Integer.valueOf throw NumberFormatException
        // here; "0" or a negative value gives "".
        if (TextUtils.isEmpty(levelStr) || (Integer.valueOf(levelStr) <= 0)) {
            return "";
        }
        if (!hasRightToDo(key, Integer.valueOf(levelStr))) {
            return "";
        }
        Object resource = extension.get(key);
        if (resource == null) {
            return "";
        }
        // Numbers are turned into text, so Integer 3 gives "3" and Double 3.0 gives "3.0".
        if ((extension.get(key) instanceof Integer)
            || (extension.get(key) instanceof Long)
            || (extension.get(key) instanceof Float)
            || (extension.get(key) instanceof Double)) {
            return String.valueOf(resource);
        }
        // Booleans become "1" or "0", so callers get a string for every supported value type.
        if (resource instanceof Boolean) {
            if ((Boolean) resource) {
                return "1";
            } else {
                return "0";
            }
        }
        // Any other value type must be a String, or this cast throws.
        return (String) resource;
    }


    /**
     * The rank gate runs first and returns "" when it fails. Once it passes, a missing key returns
     * null rather than "", because extension.get(key) is returned as is. Numbers come back as
     * String; any other value keeps its own type.
     */
    public static Object getResource(String key, ChatRoomMember roomMember) {
        if (!hasRightToDo(key, roomMember)) {
            return "";
        }
        if (roomMember != null
            && !TextUtils.isEmpty(roomMember.getAccount())
            && roomMember.getExtension() != null
            && roomMember.getExtension().get(roomMember.getAccount()) != null) {
            Map<String, Object> extension = (Map<String, Object>) roomMember.getExtension().get(roomMember.getAccount());
            if ((extension.get(key) instanceof Integer)
                || (extension.get(key) instanceof Long)
                || (extension.get(key) instanceof Float)
                || (extension.get(key) instanceof Double)) {
                return String.valueOf(extension.get(key));
            }
            return extension.get(key);
        }
        return "";
    }

    /**
     * Unlike getResource, no NobleRight check is made, so any member with a map gets its value. A
     * missing key returns null. Non-number values must be Strings.
     */
    public static String getHeadResource(String key, ChatRoomMember roomMember) {
        if (roomMember != null
            && !TextUtils.isEmpty(roomMember.getAccount())
            && roomMember.getExtension() != null
            && roomMember.getExtension().get(roomMember.getAccount()) != null) {
            Map<String, Object> extension = (Map<String, Object>) roomMember.getExtension().get(roomMember.getAccount());
            if ((extension.get(key) instanceof Integer)
                || (extension.get(key) instanceof Long)
                || (extension.get(key) instanceof Float)
                || (extension.get(key) instanceof Double)) {
                return String.valueOf(extension.get(key));
            }
            return (String) extension.get(key);
        }
        return "";
    }

    /**
     * Returns null when the build is not debuggable. Fixed default fields are set first. A random
     * level in [0, total] is then drawn; if that level has a NobleConfig, every field is replaced
     * by a pick from it, otherwise the defaults stay.
     */
    public static NobleInfo getMockNobleInfo() {
        if (!BasicConfig.INSTANCE.isDebuggable()) {
            return null;
        }
        NobleInfo mockNobleInfo = new NobleInfo();
        mockNobleInfo.setLevel(7);
        mockNobleInfo.setBadge("badge_13");
        mockNobleInfo.setCardBg("https://img.noble.example/cardbg_7.png");
        mockNobleInfo.setZoneBg("https://img.noble.example/zonebg_7.png");
        mockNobleInfo.setOpenEffect("banner_7");
        mockNobleInfo.setBanner("banner_7");
        mockNobleInfo.setHeadWear("headwear_4");
        mockNobleInfo.setHalo("#FF9622");
        mockNobleInfo.setBubble("bubble_4.9_android");
        int total = NobleDataManager.get().getNobleCounts();
        // nextInt(total + 1) includes both 0 and total. For example, total 6 gives levels 0
        // through 6.
        int level = new Random().nextInt(total + 1);
        NobleConfig nobleConfig = NobleDataManager.get().getNobleConfig(level);
        if (nobleConfig == null) {
            return mockNobleInfo;
        }
        mockNobleInfo.setLevel(level);
        mockNobleInfo.setBadge(getBiggerBadge(nobleConfig.getBadge(), level));
        mockNobleInfo.setCardBg(getRandomNobleResource(nobleConfig.getCardBg()));
        mockNobleInfo.setZoneBg(getRandomNobleResource(nobleConfig.getZoneBg()));
        mockNobleInfo.setOpenEffect(getRandomNobleResource(nobleConfig.getOpenEffect()));
        mockNobleInfo.setBanner(getRandomNobleResource(nobleConfig.getBanner()));
        mockNobleInfo.setHeadWear(getRandomNobleResource(nobleConfig.getHeadWear()));
        mockNobleInfo.setHalo(getRandomNobleResource(nobleConfig.getHalo()));
        mockNobleInfo.setBubble(getRandomNobleResource(nobleConfig.getBubble()));
        return mockNobleInfo;
    }

    /**
     * Builds the mock on a new UserInfo made from the given one, so the caller must use the
     * returned object. It returns the argument unchanged when not debuggable or when the level has
     * no config.
     */
    private static UserInfo setMockNobleInfo(UserInfo userInfo, int level) {
        if (!BasicConfig.INSTANCE.isDebuggable()) {
            return userInfo;
        }
        NobleConfig nobleConfig = NobleDataManager.get().getNobleConfig(level);
        if (nobleConfig == null) {
            return userInfo;
        }

        // From here on, userInfo refers to the new instance, and the mock NobleInfo is set on it.
        userInfo = new UserInfo(userInfo);
        NobleInfo mockNobleInfo = new NobleInfo();
        mockNobleInfo.setLevel(level);
        mockNobleInfo.setBadge(getBiggerBadge(nobleConfig.getBadge(), level));
        mockNobleInfo.setCardBg(getRandomNobleResource(nobleConfig.getCardBg()));
        mockNobleInfo.setZoneBg(getRandomNobleResource(nobleConfig.getZoneBg()));
        mockNobleInfo.setOpenEffect(getRandomNobleResource(nobleConfig.getOpenEffect()));
        mockNobleInfo.setBanner(getRandomNobleResource(nobleConfig.getBanner()));
        mockNobleInfo.setHeadWear(getRandomNobleResource(nobleConfig.getHeadWear()));
        mockNobleInfo.setHalo(getRandomNobleResource(nobleConfig.getHalo()));
        mockNobleInfo.setBubble(getRandomNobleResource(nobleConfig.getBubble()));
        userInfo.setNobleInfo(mockNobleInfo);
        return userInfo;
    }

    /**
     * Mutates the user's existing NobleInfo in place and returns the same UserInfo. A null
     * userInfo throws. Banner and open effect are filled from the level's config only when empty,
     * while card and zone backgrounds are always overwritten with the config's first entry
     * whenever the config has one.
     */
    public static UserInfo setCompletedNobleInfo(UserInfo userInfo) {
        if (userInfo.getNobleUsers() == null) {
            return userInfo;
        }
        NobleInfo nobleInfo = userInfo.getNobleUsers();
        int level = nobleInfo.getLevel();
        NobleConfig nobleConfig = NobleDataManager.get().getNobleConfig(level);
        if (nobleConfig == null) {
            return userInfo;
        }
        if (TextUtils.isEmpty(nobleInfo.getBanner())) {
            List<String> banner = nobleConfig.getBanner();
            if (!ListUtils.isEmpty(banner)) {
                nobleInfo.setBanner(banner.get(0));
            }
        }
        if (TextUtils.isEmpty(nobleInfo.getOpenEffect())) {
            List<String> openEffect = nobleConfig.getOpenEffect();
            if(!ListUtils.isEmpty(openEffect)) {
                nobleInfo.setOpenEffect(openEffect.get(0));
            }
        }
        if (!ListUtils.isEmpty(nobleConfig.getCardBg())) {
            nobleInfo.setCardBg(nobleConfig.getCardBg().get(0));
        }
        if (!ListUtils.isEmpty(nobleConfig.getZoneBg())) {
            nobleInfo.setZoneBg(nobleConfig.getZoneBg().get(0));
        }
        userInfo.setNobleInfo(nobleInfo);
        return userInfo;
    }

    /**
     * 随机等级模拟贵族信息
     * @param userInfo
     */
    public static UserInfo setRandomMockNobleInfo(UserInfo userInfo) {
        // The level is drawn from [0, getNobleCounts()], and the rest is delegated to
        // setMockNobleInfo, which returns the input unchanged when that level has no config.
        if (!BasicConfig.INSTANCE.isDebuggable()) {
            return userInfo;
        }
        int total = NobleDataManager.get().getNobleCounts();
        Random random = new Random();
        int level = random.nextInt(total + 1);
        return setMockNobleInfo(userInfo, level);
    }

    /**
     * 大勋章
     * @param level
     * @return
     */
    private static String getBiggerBadge(List<String> badges, int level) {
        // Returns the first badge in the list, or "" when the list is empty.
        if (ListUtils.isEmpty(badges)) {
            return "";
        }
        return badges.get(0);
    }

    /**
     * 小勋章
     * @param badges
     * @param level
     * @return
     */
    private static String getSmallBadge(List<String> badges, int level) {
        // Same choice as getBiggerBadge: the first entry, or "" when the list is empty.
        if (ListUtils.isEmpty(badges)) {
            return "";
        }
        return badges.get(0);
    }

    /**
     * Picks uniformly from indices [0, size); an empty list gives "".
     */
    private static String getRandomNobleResource(List<String> resources) {
        if (ListUtils.isEmpty(resources)) {
            return "";
        }
        int size = resources.size();
        int index = new Random().nextInt(size);
        return resources.get(index);
    }

    /**
     * Whole days until effectTime, rounded up; a past time gives 0. For example, 36 hours ahead is
     * 1.5 days, which rounds up to 2, and effectTime equal to now gives 0.
     */
    public static int getNobleExpire(long effectTime) {
        // 有效期
        int expire = 0;
        long now = System.currentTimeMillis();
        if (now > effectTime) {
            // 有效期过了
            expire = 0;
        } else {
            // The divisor 1000f * 60 * 60 * 24 is 86,400,000 ms per day. Float division is used so
            // that Math.ceil sees the fraction.
            expire = (int) Math.ceil((effectTime - now) / (1000f * 60 * 60 * 24));
        }
        return expire;
    }

    /**
     * Permissive by default: an empty level or a level with no NobleRight gives true. Otherwise
     * the result is the inverse of isPrevent(). A non-numeric string makes Integer.valueOf throw.
     */
    public static boolean canKickMicroOrNot(String nobleLevel) {
        if (TextUtils.isEmpty(nobleLevel)) {
            return true;
        }
        NobleRight nobleRight = NobleDataManager.get().getNobleRight(Integer.valueOf(nobleLevel));
        if (nobleRight == null) {
            return true;
        }
        return !(nobleRight.isPrevent());
    }
    /**
     * Same rule with an int level; a level with no NobleRight gives true.
     */
    public static boolean canKickMicroOrNot(int nobleLevel) {
        NobleRight nobleRight = NobleDataManager.get().getNobleRight(nobleLevel);
        if (nobleRight == null) {
            return true;
        }
        return !(nobleRight.isPrevent());
    }

    /**
     * getLevel(member) returns 0 when the member has no map, no "level", or a level of another
     * type, so any of those gives false.
     */
    private static boolean hasRightToDo(String resourceName, ChatRoomMember roomMember) {
        if (TextUtils.isEmpty(resourceName) || roomMember == null) {
            return false;
        }
        int nobleLevel = getLevel(roomMember);
        if (nobleLevel == 0) {
            return false;
        }
        return hasRightToDo(resourceName, nobleLevel);
    }

    /**
     * Any level with a NobleRight may use "cardbg", "zonebg" and unknown keys, because hasRight
     * starts as true. The other keys map to one flag each, so "banner" uses isEnterNotice(), like
     * canShowEnterRoomWelcome. "badge" passes when any one of the user, room or screen medal flags
     * is set.
     */
    public static boolean hasRightToDo(String resourceName, int level) {
        if (level <= 0 || TextUtils.isEmpty(resourceName)) {
            return false;
        }
        NobleRight nobleRight = NobleDataManager.get().getNobleRight(level);
        if (nobleRight == null) {
            return false;
        }
        boolean hasRight = true;
        switch (resourceName) {
            case "cardbg":
                break;
            case "zonebg":
                break;
            case "open_effect":
                hasRight = nobleRight.isOpenEffect();
                break;
            case "banner":
                hasRight = nobleRight.isEnterNotice();
                break;
            case "headwear":
                hasRight = nobleRight.isMicDecorate();
                break;
            case "halo":
                hasRight = nobleRight.isMicHalo();
                break;
            case "bubble":
                hasRight = nobleRight.isChatBubble();
                break;
            case "badge":
                if (nobleRight.isUserMedal()
                    || nobleRight.isRoomMedal()
                    || nobleRight.isScreenMedal()) {
                    hasRight = true;
                } else {
                    hasRight = false;
                }
                break;
            default:
                break;
        }

        return hasRight;
    }

    /**
     * An empty string gives false. A non-numeric one makes Integer.valueOf throw.
     */
    public static boolean canShowEnterRoomWelcome(String currentNobleLevel) {
        if (TextUtils.isEmpty(currentNobleLevel)) {
            return false;
        }
        return canShowEnterRoomWelcome(Integer.valueOf(currentNobleLevel));
    }

    /**
     * Shares isEnterNotice() with the "banner" right, so the welcome notice and the banner have
     * the same gate.
     */
    public static boolean canShowEnterRoomWelcome(int currentNobleLevel) {
        if (currentNobleLevel <= 0) {
            return false;
        }
        NobleRight nobleRight = NobleDataManager.get().getNobleRight(currentNobleLevel);
        if (nobleRight == null) {
            return false;
        }
        return nobleRight.isEnterNotice();
    }

    /**
     * Lookup order is local extension, then remote, then the chat room sender extension; the first
     * one that holds an entry for the account wins. Each entry is itself the per-account map, cast
     * without a check. A null message throws.
     */
    private static Map<String, Object> getExtension(ChatRoomMessage message, String account) {
        if (message.getLocalExtension() != null && message.getLocalExtension().get(account) != null) {
            return (Map<String, Object>) message.getLocalExtension().get(account);
        }
        if (message.getRemoteExtension() != null && message.getRemoteExtension().get(account) != null) {
            return (Map<String, Object>) message.getRemoteExtension().get(account);
        }
        if (message.getChatRoomMessageExtension() != null
            && message.getChatRoomMessageExtension().getSenderExtension() != null
            && message.getChatRoomMessageExtension().getSenderExtension().get(account) != null) {
            return (Map<String, Object>) message.getChatRoomMessageExtension().getSenderExtension().get(account);
        }
        return null;
    }

    /**
     * A String level is parsed, so a non-numeric string throws NumberFormatException. An Integer
     * is returned as is. A missing level or any other type counts as 0, meaning no rank.
     */
    private static int getLevel(ChatRoomMember roomMember) {
        Map<String, Object> extension = getExtension(roomMember);
        if (extension == null || (extension.get("level") == null)) {
            return 0;
        }
        Object levelObject = extension.get("level");
        if ((levelObject instanceof String)) {
            return Integer.valueOf((String) levelObject);
        }
        if (levelObject instanceof Integer) {
            return (int) levelObject;
        }
        return 0;
    }

    /**
     * The member's extension is keyed by the member's own account. Null is returned when the
     * member, its account or that entry is missing.
     */
    private static Map<String, Object> getExtension(ChatRoomMember roomMember) {
        if (roomMember != null
            && !TextUtils.isEmpty(roomMember.getAccount())
            && roomMember.getExtension() != null
            && roomMember.getExtension().get(roomMember.getAccount()) != null) {
            return (Map<String, Object>) roomMember.getExtension().get(roomMember.getAccount());
        }
        return null;
    }

    /**
     * 是否展示光环
     * @param roomMember
     * @return
     */
    public static boolean canShowHaloOrNot(ChatRoomMember roomMember) {
        if (roomMember == null){
            return false;
        }
        String accountId = roomMember.getAccount();
        if (TextUtils.isEmpty(accountId)){
            return false;
        }
        return canShowHaloOrNot(getLevel(roomMember));
    }

    /**
     * 是否展示光环
     * @param userId
     * @return
     */
    public static boolean canShowHaloOrNot(int userId) {
        // The argument is looked up in getNobleRight as a noble level; for example, 3 reads the
        // level-3 right. Zero or less gives false.
        if (userId <= 0) {
            return false;
        }
        NobleRight nobleRight = NobleDataManager.get().getNobleRight(userId);
        if (nobleRight == null) {
            return false;
        }
        return nobleRight.isMicHalo();
    }

    /**
     * 进场隐身
     * @param key
     * @param message
     */
    public static boolean isEnterHide(String key, ChatRoomMessage message) {
        // Accepts either a Boolean flag or an Integer where 1 or more means hidden; for example, 1
        // gives true and 0 gives false. Any other type, such as the String "1", fails both casts
        // and gives false. Exceptions from getAccount are not caught.
        Map<String, Object> extension = getExtension(message, getAccount(message));
        if (extension == null || extension.get(key) == null) {
            return false;
        }
        try {
            return (boolean) extension.get(key);
        } catch (Exception e){
            try {
                return (int) extension.get(key) >= 1;
            }catch (Exception e2){
                return false;
            }
        }
    }

    /**
     * For a missing key, both casts of null throw and are caught, so the result is false.
     */
    public static boolean isEnterHide(String key, ChatRoomMember roomMember) {
        if (roomMember != null
            && !TextUtils.isEmpty(roomMember.getAccount())
            && roomMember.getExtension() != null
            && roomMember.getExtension().get(roomMember.getAccount()) != null) {
            Map<String, Object> extension = (Map<String, Object>) roomMember.getExtension().get(roomMember.getAccount());
            try {
                return (boolean) extension.get(key);
            } catch (Exception e){
                try {
                    return (int) extension.get(key) >= 1;
                }catch (Exception e2){
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 获取角色名称
     * @param userIdString
     * @return
     */
    public static String getNobleName(String userIdString) {
        // Requires a NobleRight for the level. The name then comes from the R.array.noble_names
        // string array at index level - 1, so level 3 reads entry 2. When that index is outside
        // the array, the exception is caught and the right's own name is kept.
        if (TextUtils.isEmpty(userIdString)) {
            return "";
        }
        NobleRight nobleRight = NobleDataManager.get().getNobleRight(Integer.valueOf(userIdString));
        if (nobleRight == null) {
            return "";
        }
        String[] nobleNames = BasicConfig.INSTANCE.getAppContext().getResources().getStringArray(R.array.noble_names);
        String nobleName = nobleRight.getName();
        try {
            nobleName = nobleNames[Integer.valueOf(userIdString) - 1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nobleName;
    }

    /**
     * Same rule with an int level. For example, level 0 reads index -1, which is caught, and the
     * right's getName() is kept.
     */
    public static String getNobleName(int level) {
        NobleRight nobleRight = NobleDataManager.get().getNobleRight(level);
        if (nobleRight == null) {
            return "";
        }
        String[] nobleNames = BasicConfig.INSTANCE.getAppContext().getResources().getStringArray(R.array.noble_names);
        String nobleName = nobleRight.getName();
        try {
            nobleName = nobleNames[level - 1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nobleName;
    }

    /**
     * Returns the config's first badge, or "" when there is no config or no badge.
     */
    public static String getBadgeByLevel(int level) {
        NobleConfig nobleConfig = NobleDataManager.get().getNobleConfig(level);
        if (nobleConfig == null) {
            return "";
        }
        return getBiggerBadge(nobleConfig.getBadge(), level);
    }

    /**
     * Same result as getBadgeByLevel, since getSmallBadge also takes the first entry.
     */
    public static String getSmallBadgeByLevel(int level) {
        NobleConfig nobleConfig = NobleDataManager.get().getNobleConfig(level);
        if (nobleConfig == null) {
            return "";
        }
        return getSmallBadge(nobleConfig.getBadge(), level);
    }

    /**
     * Unlike getBannerByLevel, a missing config or an empty list gives null here, not "".
     */
    public static String getOpenEffectByLevel(int level) {
        NobleConfig nobleConfig = NobleDataManager.get().getNobleConfig(level);
        if (nobleConfig == null) {
            return null;
        }
        List<String> openEffect = nobleConfig.getOpenEffect();
        if (ListUtils.isEmpty(openEffect)) {
            return null;
        }
        return openEffect.get(0);
    }

    /**
     * Returns the first banner, or "" when there is no config or no banner.
     */
    public static String getBannerByLevel(int level) {
        NobleConfig nobleConfig = NobleDataManager.get().getNobleConfig(level);
        if (nobleConfig != null) {
            List<String> banner = nobleConfig.getBanner();
            if (!ListUtils.isEmpty(banner)) {
                return banner.get(0);
            }
        }
        return "";
    }

    /**
     * 获取权益数量
     * @param level
     * @return
     */
    public static int getNobleRightItemCounts(int level) {
        // Counts the rights a level grants by reflection: each field declared on NobleRight whose
        // value comes back boxed as a Byte greater than 0 adds one, and fields of other types are
        // skipped. For example, three byte fields set to 1 give 3.
        NobleRight right = NobleDataManager.get().getNobleRight(level);
        if (right == null) {
            return 0;
        }
        Field[] declaredFields = NobleRight.class.getDeclaredFields();
        int counts = 0;
        try {
            for (Field field: declaredFields) {
                field.setAccessible(true);
                // A null field value makes getClass() throw. The catch below then turns the whole
                // count into 0, not just that field.
                Object result = field.get(right);
                if (result.getClass().equals(byte.class) || result.getClass().equals(Byte.class)) {
                    if ((byte) result > 0) {
                        counts++;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return counts;
    }

    /**
     * 加载本地资源为 Drawable（网络地址返回 null）
     * @param context
     * @param resourceName
     */
    public static Drawable getDrawable(Context context, String resourceName) {
        // Only type 1 names map to a local png; a URL has no local file to decode here (only
        // loadResource loads it, into a view), so it returns null, and other types become "". A
        // missing file is caught and leaves the bitmap null. The method still returns a
        // BitmapDrawable, and returns null only when the path or name is empty or a URL.
        String resourcePath = NobleDataManager.get().getResourcePath();
        if (TextUtils.isEmpty(resourcePath)) {
            return null;
        }
        if (TextUtils.isEmpty(resourceName)) {
            return null;
        }
        int type = getResourceType(resourceName);
        if (type == 1) {
            resourceName = resourcePath + File.separator + resourceName + ".png";
        } else if (type == 2) {
            // 网络地址，不是本地文件，无法同步解码
            return null;
        } else {
            resourceName = "";
        }
        Bitmap bitmap = null;
        try (FileInputStream inputStream = new FileInputStream(resourceName)) {
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * Passes 0 as defaultRes to the four-argument loadResource.
     */
    public static void loadResource(String resourceName, ImageView imageView, boolean isHeadWear) {
        loadResource(resourceName, imageView, 0, isHeadWear);
    }

    /**
     * Not a headwear, so the image goes through the plain Glide path.
     */
    public static void loadResource(String resourceName, ImageView imageView, int defaultRes) {
        loadResource(resourceName, imageView, defaultRes, false);
    }

    /**
     * No placeholder resource id, and not a headwear.
     */
    public static void loadResource(String resourceName, ImageView imageView) {
        loadResource(resourceName, imageView, 0);
    }

    /**
     * Sets the result as the view's background, not as an image drawable. Bubble names (type 5)
     * are read from local files and decoded synchronously on the calling thread. Colors (type 3)
     * return without change. Type 1 becomes a png path, URLs are kept, and svga names are cleared
     * to "" before Glide.
     */
    public static void loadResource(Context context, String resourceName, View imageView) {
        String resourcePath = NobleDataManager.get().getResourcePath();
        if (TextUtils.isEmpty(resourcePath)) {
            return;
        }
        if (TextUtils.isEmpty(resourceName)) {
            return;
        }
        int type = getResourceType(resourceName);
        // Tries "<name>_android.png" first, then "<name>.png". For example, "bubble_4.9" under
        // "/data/noble" tries "/data/noble/bubble_4.9_android.png". If neither file exists, it
        // returns without touching the view.
        if (type == 5) {
            String androidBubble = resourcePath + File.separator + resourceName + "_android.png";
            File file = new File(androidBubble);
            if (file.exists()) {
                resourceName = androidBubble;
            } else {
                String platformBubble = resourcePath + File.separator + resourceName + ".png";
                file = new File(platformBubble);
                if (file.exists()) {
                    resourceName = platformBubble;
                } else {
                    return;
                }
            }
        } else if (type == 1) {
            resourceName = resourcePath + File.separator + resourceName + ".png";
        } else if (type == 2) {
            // 网络地址，保持不变
        } else if (type == 3) {
            return;
        } else {
            resourceName = "";
        }
        String finalResourceName = resourceName;
        if (type == 5) {
            Bitmap bitmap = null;
            try (FileInputStream inputStream = new FileInputStream(finalResourceName)) {
                bitmap = BitmapFactory.decodeStream(inputStream);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // 可选属性，原型可参考NinePatch.getNinePatchChunk()
            byte[] chunk = bitmap.getNinePatchChunk();

            // 用NinePatchChunk是否为空来判断是否为9.png图片
            if (!NinePatch.isNinePatchChunk(chunk) || chunk == null) {
                imageView.setBackground(new BitmapDrawable(context.getResources(), bitmap));
            } else {
                // 通过原型构造函数拉伸图片
                final int pad = (int) (8 * context.getResources().getDisplayMetrics().density + 0.5f);
                final int top = bitmap.getHeight() / 3;
                NinePatchDrawable patchy = new NinePatchDrawable(context.getResources(), bitmap,
                    chunk, new Rect(pad, top, pad, top), null);
                imageView.setBackground(patchy);
            }

        } else {
            // A custom ViewTarget is used so that Glide's drawable lands in setBackground. DATA
            // caches the source data on disk, and dontTransform keeps the image unscaled.
            GlideApp.with(imageView.getContext())
                .load(resourceName)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .dontTransform()
                .into(new ViewTarget<View, Drawable>(imageView) {

                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    imageView.setBackground(resource);
                }
            });
        }
    }

    /**
     * Maps the name to a png path, keeps a URL, returns early for a color, and clears svga and
     * bubble names to "" before loading. Headwear goes to loadHeadWears for frame animation;
     * everything else is loaded straight into the ImageView with defaultRes as the placeholder.
     */
    public static void loadResource(String resourceName, ImageView imageView, int defaultRes, boolean isHeadWear) {
        String resourcePath = NobleDataManager.get().getResourcePath();
        if (TextUtils.isEmpty(resourcePath)) {
            return;
        }
        if (TextUtils.isEmpty(resourceName)) {
            return;
        }
        int type = getResourceType(resourceName);
        if (type == 1) {
            resourceName = resourcePath + File.separator + resourceName + ".png";
        } else if (type == 2) {
            // 网络地址，保持不变
        } else if (type == 3) {
            return;
        } else {
            resourceName = "";
        }
        String finalResourceName = resourceName;
        // FIT_XY is set before either branch, so animated headwear frames also stretch to the view
        // bounds.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        if (!isHeadWear) {
            GlideApp.with(imageView.getContext())
                .load(finalResourceName)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(defaultRes)
                .dontTransform()
                .into(imageView);
        } else {
            loadHeadWears(finalResourceName, imageView);
        }
    }

    /**
     * Parses "#RRGGBB" with alpha fixed at 255; for example, "#FF9622" gives red 255, green 0x96 =
     * 150 and blue 0x22 = 34. An empty string or one not starting with "#" gives opaque white. A
     * short string keeps 255 for each channel that fails to parse, so "#FF96" gives 255, 150, 255.
     * An 8-digit "#AARRGGBB" would be read as its first three pairs.
     */
    public static int getColor(String colorString) {
        if ( TextUtils.isEmpty(colorString) || (getResourceType(colorString) != 3)) {
            return Color.argb(255,255,255,255);
        }
        Integer red = 255, green = 255, blue = 255;
        try {
            red = Integer.valueOf( colorString.substring( 1, 3 ), 16 );
            green = Integer.valueOf( colorString.substring( 3, 5 ), 16 );
            blue = Integer.valueOf( colorString.substring( 5, 7 ), 16 );
        }
        catch ( Exception e ) {
            e.printStackTrace();
        }
        return Color.argb(255, red, green, blue);
    }

    public static int getResourceType(String resourceName) {
        if (TextUtils.isEmpty(resourceName)) {
            return -1;
        }
        if (resourceName.toLowerCase().endsWith(".svga")) {
            return 4;
        }
        if (resourceName.toLowerCase().startsWith("http")) {
            return 2;
        } else if (resourceName.startsWith("#")) {
            return 3;
        } else {
            if (resourceName.toLowerCase().startsWith("bubble")) {
                return 5;
            }
            // 文件名，走 png 默认类型
            return 1;
        }
    }

    /**
     * 是否存在svga入场
     * @param level
     */
    public static boolean needShowSvgaOpenEffect(int level) {
        // Only the first open-effect entry decides, by its ".svga" suffix in any case.
        NobleConfig nobleConfig = NobleDataManager.get().getNobleConfig(level);
        if (nobleConfig == null) {
            return false;
        }
        List<String> resourceName = nobleConfig.getOpenEffect();
        if (ListUtils.isEmpty(resourceName)) {
            return false;
        }
        return resourceName.get(0).toLowerCase().endsWith(".svga");
    }

    /**
     * 加载麦上头戴，含tag标识
     * @param url
     * @param imageView
     */
    public static void loadMicHeadWear(String url, ImageView imageView, int tagKey, String tagValue) {
        // Loads through the application context, so the request is not bound to this view's
        // lifecycle, and submit() attaches no view target; the frames are applied only in the
        // listener. They are set only if the view's tag under tagKey still equals tagValue when
        // the bitmap arrives, so a view rebound to another user is left alone.
        GlideApp.with(BasicConfig.INSTANCE.getAppContext())
            .asBitmap()
            .dontAnimate()
            .dontTransform()
            .load(url)
            .listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    if (imageView.getTag(tagKey) == null) {
                        return false;
                    }
                    if (!imageView.getTag(tagKey).equals(tagValue)) {
                        return false;
                    }
                    // Each frame returned by ImageSplitter.splits is shown for 200 ms, looping.
                    // For example, 5 frames give a 1-second cycle.
                    List<Drawable> dList = ImageSplitter.splits(url, resource);
                    // 帧动画对象
                    AnimationDrawable frameAnimation = new AnimationDrawable();
                    //为帧动画添加帧
                    for (int i = 0; i < dList.size(); i++) {
                        frameAnimation.addFrame(dList.get(i), 200);
                    }
                    //设置ImageView的图片
                    imageView.setImageDrawable(frameAnimation);
                    frameAnimation.setOneShot(false);
                    frameAnimation.start();
                    return false;
                }
            })
            .submit();
    }

    public static void loadHeadWears(String url, ImageView imageView) {
        // The plain view tag is set to the url before loading, and the old image is cleared at
        // once. The listener then draws only if the tag still equals this url, so a later call on
        // the same view wins over an earlier slow load.
        imageView.setTag(url);
        imageView.setImageDrawable(null);
        GlideApp.with(BasicConfig.INSTANCE.getAppContext())
            .asBitmap()
            .dontAnimate()
            .dontTransform()
            .load(url)
            .listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    if (!url.equals(imageView.getTag())) {
                        return false;
                    }
                    List<Drawable> dList = ImageSplitter.splits(url, resource);
                    // 帧动画对象
                    AnimationDrawable frameAnimation = new AnimationDrawable();
                    //为帧动画添加帧
                    for (int i = 0; i < dList.size(); i++) {
                        frameAnimation.addFrame(dList.get(i), 200);
                    }
                    //设置ImageView的图片
                    imageView.setImageDrawable(frameAnimation);
                    frameAnimation.setOneShot(false);
                    frameAnimation.start();
                    return false;
                }
            })
            .submit();
    }

    /**
     * 加载镶嵌头戴
     * @param url
     * @param imageView
     */
    public static void loadHeadWear(String url, ImageView imageView) {
        // Unlike loadHeadWears, there is no tag check, so a finished load always replaces the
        // view's drawable, even after the view was asked to show something else.
        GlideApp.with(BasicConfig.INSTANCE.getAppContext())
            .asBitmap()
            .dontAnimate()
            .dontTransform()
            .load(url)
            .listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    List<Drawable> dList = ImageSplitter.splits(url, resource);
                    // 帧动画对象
                    AnimationDrawable frameAnimation = new AnimationDrawable();
                    //为帧动画添加帧
                    for (int i = 0; i < dList.size(); i++) {
                        frameAnimation.addFrame(dList.get(i), 200);
                    }
                    //设置ImageView的图片
                    imageView.setImageDrawable(frameAnimation);
                    frameAnimation.setOneShot(false);
                    frameAnimation.start();
                    return false;
                }
            })
            .submit();
    }

    /**
     * 加载商城头戴
     * @param url
     * @param imageView
     */
    public static void loadStoreHeadWear(String url, ImageView imageView) {
        // Same flow as loadHeadWear: bitmap via submit(), split into 200 ms frames, looped, with
        // no tag check.
        GlideApp.with(BasicConfig.INSTANCE.getAppContext())
            .asBitmap()
            .dontAnimate()
            .dontTransform()
            .load(url)
            .listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    List<Drawable> dList = ImageSplitter.splits(url, resource);
                    // 帧动画对象
                    AnimationDrawable frameAnimation = new AnimationDrawable();
                    //为帧动画添加帧
                    for (int i = 0; i < dList.size(); i++) {
                        frameAnimation.addFrame(dList.get(i), 200);
                    }
                    //设置ImageView的图片
                    imageView.setImageDrawable(frameAnimation);
                    frameAnimation.setOneShot(false);
                    frameAnimation.start();
                    return false;
                }
            })
            .submit();
    }

    // 公屏入场等通知栏
    public static int getOpenNoticeBg(int level) {
        // Levels 1 to 6 each map to one notice background drawable; any other level returns 0.
        if (level == 1) {
            return R.drawable.notice_knight_bg;
        }
        if (level == 2) {
            return R.drawable.notice_baron_bg;
        }
        if (level == 3) {
            return R.drawable.notice_viscount_bg;
        }
        if (level == 4) {
            return R.drawable.notice_marquess_bg;
        }
        if (level == 5) {
            return R.drawable.notice_duke_bg;
        }
        if (level == 6) {
            return R.drawable.notice_emperor_bg;
        }
        return 0;
    }

    public static String getRandomBubble() {
        // All four names start with "bubble", so getResourceType gives 5 for them and
        // loadResource(Context, …) looks up their local bubble pngs.
        String[] platform = new String[]{"bubble_1.9", "bubble_2.9", "bubble_3.9", "bubble_4.9"};
        int random = new Random().nextInt(platform.length);
        return platform[random];
    }

    public static String getEmperorRecommendTag(int level) {
        // Returns the first recommend entry of the level's config, or "" when there is no config
        // or the list is empty.
        NobleConfig nobleConfig = NobleDataManager.get().getNobleConfig(level);
        if (nobleConfig == null) {
            return "";
        }
        List<String> recommend = nobleConfig.getRecommend();
        if (ListUtils.isEmpty(recommend)) {
            return "";
        }
        return recommend.get(0);
    }

    public static int getRandomColor() {
        // Returns 0 when not debuggable. Otherwise one of the four hex colors is parsed through
        // getColor; for example, "#E43B57" gives opaque red 228, green 59, blue 87.
        if (!BasicConfig.INSTANCE.isDebuggable()) {
            return 0;
        }
        String[] colors = new String[]{"#767BFC", "#9E64F9", "#E43B57", "#FF9622"};
        int random = new Random().nextInt(colors.length);
        return getColor(colors[random]);
    }
}
