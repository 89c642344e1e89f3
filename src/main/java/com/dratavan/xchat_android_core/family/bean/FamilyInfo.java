package com.dratavan.xchat_android_core.family.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A family: its name and icon, its currency, what it offers (games, money), its leader, members
 * and groups, and the user's place in it (position 10 leader, 5 manager; enterStatus 1 member).
 */
@Data
public class FamilyInfo implements Serializable {
    private String familyId;
    private String familyName;
    private String familyIcon;
    private String familyNotice;
    private String background;
    private int verifyType;
    private int memberCount;
    private int position;
    private int enterStatus;
    /** 3 while the family is still being founded (paramVo tells how far). */
    private int status;
    private FamilyCreateCountDown paramVo;
    private boolean openMoney;
    private boolean openGame;
    private String moneyName;
    private double familyMoney;
    private FamilyMemberInfo leader;
    private List<FamilyMemberInfo> members;
    private List<FamilyGroupInfo> groups;
    private List<FamilyGameInfo> games;
}
