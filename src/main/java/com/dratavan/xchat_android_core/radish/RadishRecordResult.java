package com.dratavan.xchat_android_core.radish;

import java.io.Serializable;
import lombok.Data;

@Data
public class RadishRecordResult implements Serializable {
}
