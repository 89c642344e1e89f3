/*
 * Wraps one page of FamilyGameInfo entries together with the count value the server sends beside
 * them.
 */
package com.dratavan.xchat_android_core.family.bean.response;

import java.io.Serializable;
import java.util.List;

import com.dratavan.xchat_android_core.family.bean.FamilyGameInfo;

import lombok.Data;

/**
 * One page of a family's games.
 */
@Data
public class RespFamilyGameList implements Serializable {
    private List<FamilyGameInfo> games;
    private int count;
}
