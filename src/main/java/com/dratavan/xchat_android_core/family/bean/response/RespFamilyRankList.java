package com.dratavan.xchat_android_core.family.bean.response;

import java.io.Serializable;
import lombok.Data;

@Data
public class RespFamilyRankList implements Serializable {
}
