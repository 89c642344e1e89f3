package com.dratavan.xchat_android_core.radish;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.bills.bean.RadishRecordListInfo;

/**
 * The answer of the radish wallet records, read back whole from the server's envelope.
 */
public class RadishRecordResult extends ServiceResult<RadishRecordListInfo> {
}
