package com.dratavan.xchat_android_core.bean.response.result;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;

/**
 * A server answer whose data is a yes or no.
 */
public class BooleanResult extends ServiceResult<Boolean> {
}
