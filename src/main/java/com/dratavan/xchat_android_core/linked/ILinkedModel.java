package com.dratavan.xchat_android_core.linked;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.linked.bean.LinkedInfo;

/**
 * The deep link the app was opened with (channel, room, inviter), held until the login user can
 * act on it.
 */
public interface ILinkedModel extends IModel {

    LinkedInfo getLinkedInfo();

    /** Keeps the link until the login user's info has loaded. */
    void setHaHaLinkedInfo(LinkedInfo linkedInfo);

    /** Delivers the link now when the login user is known, else keeps it until then. */
    void setLinkedInfo(LinkedInfo linkedInfo);
}
