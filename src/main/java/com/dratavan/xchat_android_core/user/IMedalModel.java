package com.dratavan.xchat_android_core.user;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.user.bean.MedalInfo;

import io.reactivex.z;

import java.util.ArrayList;

public interface IMedalModel extends IModel {

    z<ServiceResult> getMedalBackpack(long targetUid);

    z<ArrayList<MedalInfo>> getMedalWall();

    z<ServiceResult> useMedal(boolean isWear, int uid, int medalLevel);
}
