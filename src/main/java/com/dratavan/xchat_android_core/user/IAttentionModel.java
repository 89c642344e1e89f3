/*
 * Declares two paged reads for a uid, both as Singles: the following list comes as a bare list,
 * the fans wrapped in a FansListInfo.
 */
package com.dratavan.xchat_android_core.user;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;
import com.dratavan.xchat_android_core.user.bean.FansListInfo;

import java.util.List;

import io.reactivex.Single;

/**
 * Who a user follows and who follows the user.
 */
public interface IAttentionModel extends IModel {

    Single<List<AttentionInfo>> getAttentionList(long uid, int page, int pageSize);

    Single<FansListInfo> getFansList(long uid, int page, int pageSize);
}
