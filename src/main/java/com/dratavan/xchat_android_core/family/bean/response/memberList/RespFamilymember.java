package com.dratavan.xchat_android_core.family.bean.response.memberList;

import java.io.Serializable;
import lombok.Data;

@Data
public class RespFamilymember implements Serializable {
}
