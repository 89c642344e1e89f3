/* Stand-in for the NetEase IM UI kit (not the vendor's code), written from what the app calls. */
package com.netease.nim.uikit.impl;

import android.content.Context;

import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.api.model.contact.ContactChangedObservable;
import com.netease.nim.uikit.api.model.contact.ContactEventListener;
import com.netease.nim.uikit.api.model.main.OnlineStateChangeObservable;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;
import com.netease.nim.uikit.api.model.robot.RobotInfoProvider;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.api.model.team.TeamChangedObservable;
import com.netease.nim.uikit.api.model.team.TeamProvider;
import com.netease.nim.uikit.api.model.user.IUserInfoProvider;
import com.netease.nim.uikit.api.model.user.UserInfoObservable;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderAudio;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderPicture;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.team.TeamServiceObserver;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The kit's state behind NimUIKit. */
public final class NimUIKitImpl {
    public static SessionCustomization commonP2PSessionCustomization;
    public static SessionCustomization commonTeamSessionCustomization;

    static Context context;
    static String account;
    static SessionEventListener sessionListener;
    static ContactEventListener contactEventListener;
    static OnlineStateContentProvider onlineStateContentProvider;
    static final UIKitOptions OPTIONS = new UIKitOptions();
    static final ContactChangedObservable CONTACT_OBSERVABLE = new ContactChangedObservable();
    static final TeamChangedObservable TEAM_OBSERVABLE = new TeamChangedObservable();
    static final UserInfoObservable USER_OBSERVABLE = new UserInfoObservable();
    static final OnlineStateChangeObservable ONLINE_OBSERVABLE = new OnlineStateChangeObservable();
    static final Observer<List<Team>> TEAM_UPDATE = TEAM_OBSERVABLE::notifyTeamDataUpdate;
    static final Observer<Team> TEAM_REMOVE = TEAM_OBSERVABLE::notifyTeamDataRemove;
    static final TeamProvider TEAM_PROVIDER = new TeamProvider();
    static final RobotInfoProvider ROBOT_PROVIDER = new RobotInfoProvider();
    static final IUserInfoProvider USER_PROVIDER = account -> NimUserInfoCache.getInstance().getUserInfo(account);
    /** Message view holders by attachment class, in registration order (a later one replaces). */
    static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> VIEW_HOLDERS =
            new LinkedHashMap<>();

    static {
        // The kit's own rows for voice and picture messages.
        VIEW_HOLDERS.put(AudioAttachment.class, MsgViewHolderAudio.class);
        // Only voice and picture rows are registered by default here, where the kit also registers
        // its own rows for other built-in attachment types.
        VIEW_HOLDERS.put(ImageAttachment.class, MsgViewHolderPicture.class);
    }

    private NimUIKitImpl() {
    }

    public static void init(Context c) {
        context = c.getApplicationContext();
        // The SDK's team notices reach the kit's team observers.
        NIMClient.getService(TeamServiceObserver.class).observeTeamUpdate(TEAM_UPDATE, true);
        NIMClient.getService(TeamServiceObserver.class).observeTeamRemove(TEAM_REMOVE, true);
    }

    public static Context getContext() {
        return context;
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String a) {
        account = a;
    }

    public static UIKitOptions getOptions() {
        return OPTIONS;
    }

    /** Online state is shown only when the app supplies the texts for it. */
    public static boolean enableOnlineState() {
        return onlineStateContentProvider != null;
    }

    public static OnlineStateContentProvider getOnlineStateContentProvider() {
        return onlineStateContentProvider;
    }

    public static void setOnlineStateContentProvider(OnlineStateContentProvider provider) {
        onlineStateContentProvider = provider;
    }

    public static OnlineStateChangeObservable getOnlineStateChangeObservable() {
        return ONLINE_OBSERVABLE;
    }

    public static ContactChangedObservable getContactChangedObservable() {
        return CONTACT_OBSERVABLE;
    }

    public static TeamChangedObservable getTeamChangedObservable() {
        return TEAM_OBSERVABLE;
    }

    public static UserInfoObservable getUserInfoObservable() {
        return USER_OBSERVABLE;
    }

    public static TeamProvider getTeamProvider() {
        return TEAM_PROVIDER;
    }

    public static IUserInfoProvider getUserInfoProvider() {
        return USER_PROVIDER;
    }

    public static RobotInfoProvider getRobotInfoProvider() {
        return ROBOT_PROVIDER;
    }

    public static SessionEventListener getSessionListener() {
        return sessionListener;
    }

    public static void setSessionListener(SessionEventListener l) {
        sessionListener = l;
    }

    public static ContactEventListener getContactEventListener() {
        return contactEventListener;
    }

    public static void setContactEventListener(ContactEventListener l) {
        contactEventListener = l;
    }

    public static synchronized void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach,
                                                              Class<? extends MsgViewHolderBase> viewHolder) {
        VIEW_HOLDERS.put(attach, viewHolder);
    }

    /** The view holder registered for an attachment's class (or a superclass of it), else null. */
    public static synchronized Class<? extends MsgViewHolderBase> viewHolderFor(MsgAttachment attachment) {
        for (Class<?> c = attachment == null ? null : attachment.getClass(); c != null; c = c.getSuperclass()) {
            Class<? extends MsgViewHolderBase> holder = VIEW_HOLDERS.get(c);
            if (holder != null) {
                return holder;
            }
        }
        // A null attachment, or a class with no holder anywhere up its superclass chain, gives
        // null in this stub, while the kit's factory falls back to its unknown-message holder.
        return null;
    }
}
