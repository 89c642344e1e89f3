/*
 * Declares medal operations as RxJava Singles: reading a user's medal backpack, reading the
 * current user's medal wall, and wearing or removing a medal.
 */
package com.dratavan.xchat_android_core.user;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.user.bean.MedalInfo;

import io.reactivex.Single;

import java.util.ArrayList;

public interface IMedalModel extends IModel {

    Single<ServiceResult> getMedalBackpack(long targetUid);

    Single<ArrayList<MedalInfo>> getMedalWall();

    Single<ServiceResult> useMedal(boolean isWear, int uid, int medalLevel);
}
