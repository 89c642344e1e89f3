package com.dratavan.xchat_android_core.luckymoney;

import java.io.Serializable;
import lombok.Data;

@Data
public class LuckyMoneyRecordsInfo implements Serializable {
}
