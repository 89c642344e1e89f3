package com.dratavan.xchat_android_core.market_verify.bean;

import lombok.Data;

/**
 * 版本管理
 */
@Data
public class VersionConfig {

    /**
     * 线上版本
     */
    public static final int STATUS_ONLINE = 1;
    /**
     * 市场审核
     */
    public static final int STATUS_MARKET_CHECKING = 2;
    /**
     * 强制更新
     */
    public static final int STATUS_FORCE_UPDATE = 3;
    /**
     * 建议更新
     */
    public static final int STATUS_RECOMMEND_UPDATE = 4;
    /**
     * 删除
     */
    public static final int STATUS_DELETED = 5;

    /**
     * 版本状态
     */
    private int status;
    /**
     * 版本更新内容
     */
    private String versionDesc;
    /**
     * instagram开关状态
     */
    private boolean switchInstagram;

}
