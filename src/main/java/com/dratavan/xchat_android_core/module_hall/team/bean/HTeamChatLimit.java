package com.dratavan.xchat_android_core.module_hall.team.bean;

import java.io.Serializable;
import lombok.Data;

@Data
public class HTeamChatLimit implements Serializable {
}
