/*
 * Holds one medal, as worn by a user or shown on a medal wall, with its level series nested as
 * more MedalInfo objects. Lombok makes only the getters and setters, so equals and hashCode
 * compare by identity. Every String field starts as "", not null.
 */
package com.dratavan.xchat_android_core.user.bean;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;

/**
 * Description: 用户佩戴勋章/勋章墙信息
 */
@Getter
@Setter
public class MedalInfo implements Serializable {
    private int     medalId;            //勋章id
    private int     status;             //状态
    private String  medalName   = "";   //勋章名称
    private String  medalCategory = ""; //等级系列名
    private int     medalLevel;         //等级
    private String  medalPic    = "";   //勋章标识
    private String  medalIcon   = "";   //勋章图标
    private String  medalDesc   = "";   //勋章描述
    private long    medalRank;          //勋章排名
    private long    acquiredTime;       //获得时间
    private long    acquiredCount;      //获得个数
    private boolean hasOtherLevel;      //用户是否拥有当前勋章的其它等级
    /**
     * Each entry is another MedalInfo, one per level in the same series.
     */
    private ArrayList<MedalInfo> allLevelMedals;//该系列所有等级勋章的信息

    @Override
    public String toString() {
        // A null list counts as 0. A list of three medals prints lvCount=3, so nested medals are
        // never printed in full.
        int lvCount = allLevelMedals != null ? allLevelMedals.size() : 0;
        return "{medalId=" + medalId +
                ",status=" + status +
                ",medalName=" + medalName +
                ",medalCategory=" + medalCategory +
                ",medalLevel=" + medalLevel +
                ",medalRank=" + medalRank +
                ",acquiredTime=" + acquiredTime +
                ",acquiredCount=" + acquiredCount +
                ",lvCount=" + lvCount +
                "}";
    }
}
