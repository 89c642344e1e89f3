package com.dratavan.xchat_android_core.room.luckywheel;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.luckywheel.bean.LuckyWheelGameResult;
import com.dratavan.xchat_android_core.room.luckywheel.bean.LuckyWheelInfo;
import com.dratavan.xchat_android_core.room.luckywheel.bean.LuckyWheelSummary;

import io.reactivex.Single;

import java.util.List;

/**
 * <p> 幸运转盘Model </p>
 *
 */
public interface ILuckyWheelModel extends IModel {

    /**
     * 获取转盘
     */
    Single<ServiceResult<LuckyWheelInfo>> getWheelInfo();

    /**
     * 最小化
     */
    void setMinimizeStatus(boolean isMinimize);

    /**
     * 获取最小化状态
     */
    boolean getMinimizeStatus();

    /**
     * 创建转盘
     */
    Single<LuckyWheelSummary> openLuckyWheel(long betAmount, boolean isJoin);

    /**
     * 加入转盘
     */
    Single<LuckyWheelSummary> joinLuckyWheel(String version);

    /**
     * 开启转盘
     */
    Single<LuckyWheelGameResult> startLuckyWheel(String version);

    /**
     * 取消转盘
     */
    Single<ServiceResult> closeLuckyWheel(String version);

    /**
     * 获取赌注列表
     *
     * @return
     */
    Single<List<Double>> getBetList();
}
