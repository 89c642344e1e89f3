package com.dratavan.xchat_android_core.praise;

import com.dratavan.xchat_android_core.base.IModel;

import io.reactivex.z;

/**
 * isPraise true likes the target user; false withdraws the like.
 */
public interface IPraiseModel extends IModel {
    z<String> praise(long likedUid, boolean isPraise);

    z<String> deleteLike(long likedUid);

    z<String> getAllFans(long uid, int pageSize, int pageNo);

    z<Boolean> isPraised(long uid, long isLikeUid);
}
