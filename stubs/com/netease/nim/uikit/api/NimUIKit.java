/* Stand-in for the NetEase IM UI kit (not the vendor's code), written from what the app calls. */
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.api.model.contact.ContactChangedObservable;
import com.netease.nim.uikit.api.model.contact.ContactEventListener;
import com.netease.nim.uikit.api.model.robot.RobotInfoProvider;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.api.model.team.TeamChangedObservable;
import com.netease.nim.uikit.api.model.team.TeamProvider;
import com.netease.nim.uikit.api.model.user.IUserInfoProvider;
import com.netease.nim.uikit.api.model.user.UserInfoObservable;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.impl.cache.ImageLoaderKit;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/** The kit's entry points for the app. */
public final class NimUIKit {
    private static final ImageLoaderKit IMAGE_LOADER_KIT = new ImageLoaderKit();

    private NimUIKit() {
    }

    public static void init(Context context) {
        NimUIKitImpl.init(context);
    }

    public static Context getContext() {
        return NimUIKitImpl.getContext();
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static String getAccount() {
        return NimUIKitImpl.getAccount();
    }

    public static void setAccount(String account) {
        NimUIKitImpl.setAccount(account);
    }

    public static ContactChangedObservable getContactChangedObservable() {
        return NimUIKitImpl.getContactChangedObservable();
    }

    public static TeamChangedObservable getTeamChangedObservable() {
        return NimUIKitImpl.getTeamChangedObservable();
    }

    public static UserInfoObservable getUserInfoObservable() {
        return NimUIKitImpl.getUserInfoObservable();
    }

    public static TeamProvider getTeamProvider() {
        return NimUIKitImpl.getTeamProvider();
    }

    public static IUserInfoProvider getUserInfoProvider() {
        return NimUIKitImpl.getUserInfoProvider();
    }

    public static RobotInfoProvider getRobotInfoProvider() {
        return NimUIKitImpl.getRobotInfoProvider();
    }

    public static ImageLoaderKit getImageLoaderKit() {
        return IMAGE_LOADER_KIT;
    }

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach,
                                                 Class<? extends MsgViewHolderBase> viewHolder) {
        NimUIKitImpl.registerMsgItemViewHolder(attach, viewHolder);
    }

    public static void setCommonP2PSessionCustomization(SessionCustomization customization) {
        NimUIKitImpl.commonP2PSessionCustomization = customization;
    }

    public static void setCommonTeamSessionCustomization(SessionCustomization customization) {
        NimUIKitImpl.commonTeamSessionCustomization = customization;
    }

    public static void setSessionListener(SessionEventListener listener) {
        NimUIKitImpl.setSessionListener(listener);
    }

    public static void setContactEventListener(ContactEventListener listener) {
        NimUIKitImpl.setContactEventListener(listener);
    }

    /** Opens the contact picker; the picked accounts come back to onActivityResult. */
    public static void startContactSelector(Context context, ContactSelectActivity.Option option, int requestCode) {
        ContactSelectActivity.startActivityForResult(context, option, requestCode);
    }
}
