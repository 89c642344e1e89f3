package com.dratavan.xchat_android_core.family.bean.response.familyPlaza;

import java.io.Serializable;
import lombok.Data;

@Data
public class RespFamily implements Serializable {
}
