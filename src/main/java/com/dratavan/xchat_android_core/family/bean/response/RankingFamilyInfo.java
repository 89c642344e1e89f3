/*
 * Holds one ranked family: its id, name and icon, its charm total, and its place.
 */
package com.dratavan.xchat_android_core.family.bean.response;

import java.io.Serializable;

import lombok.Data;

/**
 * A family in the charm ranking.
 */
@Data
public class RankingFamilyInfo implements Serializable {
    private String id;
    private String name;
    private String icon;
    private long familyCharm;
    private int ranking;
}
