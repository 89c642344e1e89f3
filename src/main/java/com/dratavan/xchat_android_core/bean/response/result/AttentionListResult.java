package com.dratavan.xchat_android_core.bean.response.result;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;

import java.util.List;

/**
 * A server answer carrying the users someone follows.
 */
public class AttentionListResult extends ServiceResult<List<AttentionInfo>> {
}
