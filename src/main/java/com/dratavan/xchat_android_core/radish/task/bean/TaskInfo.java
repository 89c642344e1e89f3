/*
 * Holds one task entry as returned by the task list calls, with Lombok @Data generating its
 * accessors. The status constants name the values of the status field, and isSupport turns the int
 * support flag into a boolean.
 */
package com.dratavan.xchat_android_core.radish.task.bean;

import lombok.Data;

@Data
public class TaskInfo {
    /**
     * Values for the status field below, in the same order its comment lists them.
     */
    public static final int STATUS_UN_FINISH = 0;
    public static final int STATUS_FINISHED_NOT_RECEIVE = 1;
    public static final int STATUS_HAS_RECEIVED = 2;
    public static final int SHIP_TYPE_APP = 1;
    public static final int SHIP_TYPE_TASK = 2;
    /**
     * 任务id
     */
    private long configId;
    /**
     * 任务名称
     */
    private String name;
    /**
     * 当前完成度
     */
    private long current;
    /**
     * 任务目标值
     */
    private long target;
    /**
     * 任务描述
     */
    private String description;
    /**
     * 任务完成状态 0未完成1未领取2已领取
     */
    private int status;
    /**
     * 跳转类型
     */
    private int skipType;
    /**
     * 跳转路由类型
     */
    private int routerType;
    /**
     * 奖品名称
     */
    private String prizeName;
    /**
     * 奖品数量
     */
    private int prizeNum;
    /**
     * 跳转参数
     */
    private String routerValue;
    /**
     * 奖品图标
     */
    private String prizeIcon;
    /**
     * 奖品图片
     */
    private String prizePic;
    /**
     * 任务提示
     */
    private String tips;
    /**
     * 是否助攻 0正常 1助攻
     */
    private int support;
    /**
     * 奖品类型
     */
    private int prizeType;
    /**
     * Read by PrizeAnim.formatTaskInfo as the displayed prize name, in place of prizeName.
     */
    private String prizeStr;
    /**
     * 步骤项图标
     */
    private String stepPic;
    /**
     * 任务描述
     */
    private String descriptionStr;
    /**
     * 任务标签
     */
    private String missionIcon;

    /**
     * Any value other than 1, including the default 0, reads as false; Lombok still generates
     * getSupport for the raw int.
     */
    public boolean isSupport() {
        return support == 1;
    }
}
