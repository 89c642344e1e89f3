package com.dratavan.xchat_android_core.family.bean;

import java.io.Serializable;
import lombok.Data;

@Data
public class FamilyGroupInfo implements Serializable {
}
