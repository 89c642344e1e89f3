package com.dratavan.xchat_android_core.room.luckywheel.bean;

import java.util.ArrayList;

import lombok.Data;

@Data
public class LuckyWheelGameResult {

    private long roomId; //房间id
    private long roomUid; //房主id
    private long originatorUid; //发起者id
    private int gameStatus; //游戏状态
    private String openTime; //开始时间
    private String finishTime; //结束时间
    private long unitGoldNum; //金币数量
    private long totalGoldNum; //总金币数
    private String wheelVersion; //版本
    private long winGoldNum; //获奖的金币
    private ArrayList<LuckyWheelMember> losers; //未中奖的人
    private LuckyWheelMember winner; //中奖人

}
