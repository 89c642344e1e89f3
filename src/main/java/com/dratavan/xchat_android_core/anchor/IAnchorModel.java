/*
 * Declares the anchor check, which returns the server's raw ServiceResult as a Single.
 */
package com.dratavan.xchat_android_core.anchor;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;

import io.reactivex.Single;

public interface IAnchorModel extends IModel {

    /**
     * 判断用户是否是主播
     */
    Single<ServiceResult> isAnchor(long uid);
}
