package com.dratavan.xchat_android_core.family.bean.response;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * One page of the family charm ranking.
 */
@Data
public class RespFamilyRankList implements Serializable {
    private List<RankingFamilyInfo> familys;
}
