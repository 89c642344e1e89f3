package com.dratavan.xchat_android_core.user;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;

import io.reactivex.Single;

/**
 * 访客记录
 */
public interface IVisitorModel extends IModel {

    /**
     * 访问记录列表
     *
     * @param pageNo
     * @param pageSize
     * @return
     */
    Single<ServiceResult> getVisitorList(int pageNo, int pageSize);

    /**
     * 获取访问记录统计数量
     *
     * @return
     */
    Single<ServiceResult> getVisitorCount(long visitorUid, int dataType);

    /**
     * 新增/更新 一条访问记录
     *
     * @param uid
     * @param longitude
     * @param latitude
     * @return
     */
    Single<ServiceResult> access(long uid, String longitude, String latitude);

}
