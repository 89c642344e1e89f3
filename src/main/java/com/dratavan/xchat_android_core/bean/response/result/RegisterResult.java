package com.dratavan.xchat_android_core.bean.response.result;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;

/**
 * The server's answer to a sign-up.
 */
public class RegisterResult extends ServiceResult<String> {
}
