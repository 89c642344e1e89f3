package com.dratavan.xchat_android_core.mentoring_relationship.bean;

import java.io.Serializable;
import lombok.Data;

@Data
public class MissionVo implements Serializable {
}
