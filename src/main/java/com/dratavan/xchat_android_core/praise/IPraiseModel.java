/*
 * Contract for liking, unliking and removing likes, paging a fans list and checking whether one
 * user liked another, each returned as a Single.
 */
package com.dratavan.xchat_android_core.praise;

import com.dratavan.xchat_android_core.base.IModel;

import io.reactivex.Single;

public interface IPraiseModel extends IModel {
    Single<String> praise(long likedUid, boolean isPraise);

    Single<String> deleteLike(long likedUid);

    Single<String> getAllFans(long uid, int pageSize, int pageNo);

    Single<Boolean> isPraised(long uid, long isLikeUid);
}
