package com.dratavan.xchat_android_core.bills.bean;

import java.io.Serializable;
import lombok.Data;

@Data
public class BillItemEntity implements Serializable {
}
