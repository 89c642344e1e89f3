package com.dratavan.xchat_android_core.module_hall.income.bean;

import java.io.Serializable;
import lombok.Data;

@Data
public class IncomeInfo implements Serializable {
}
