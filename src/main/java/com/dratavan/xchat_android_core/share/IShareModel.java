/*
 * Declares sharing calls to third-party platforms, each returning a Single<String>. The caller
 * passes the Platform in; rooms are addressed by a uid, families and family teams by an id with an
 * icon and a name.
 */
package com.dratavan.xchat_android_core.share;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.web.bean.WebJsBeanInfo;

import cn.sharesdk.framework.Platform;
import io.reactivex.Single;

/**
 * Sharing to the third-party platforms: rooms, families, family teams, web pages and texts.
 */
public interface IShareModel extends IModel {

    Single<String> shareRoom(Platform platform, long uid, String title);

    /**
     * Variant with an extra boolean flag; the interface leaves open what value the shorter
     * overload uses.
     */
    Single<String> shareRoom(Platform platform, long uid, String title, boolean needHttpAvatar);

    Single<String> shareFamily(Platform platform, String familyId, String familyIcon, String familyName);

    Single<String> shareFamilyTeam(Platform platform, String familyId, String familyIcon, String familyName);

    Single<String> shareH5(WebJsBeanInfo.DataBean webViewInfo, Platform platform);

    Single<String> shareH5(WebJsBeanInfo.DataBean webViewInfo, Platform platform, boolean needHttpsImage);

    Single<String> shareText(Platform platform, String shareText);
}
