package com.dratavan.xchat_android_core.family.bean.response.moneyManagement;

import java.io.Serializable;
import lombok.Data;

@Data
public class MonthlyRecord implements Serializable {
}
