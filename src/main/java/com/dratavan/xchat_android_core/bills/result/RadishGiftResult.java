package com.dratavan.xchat_android_core.bills.result;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.bills.bean.RadishGiftListInfo;

/**
 * The answer of the radish gift records.
 */
public class RadishGiftResult extends ServiceResult<RadishGiftListInfo> {
}
