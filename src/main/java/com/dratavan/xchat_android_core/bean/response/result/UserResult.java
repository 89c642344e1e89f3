package com.dratavan.xchat_android_core.bean.response.result;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

/**
 * A server answer carrying one user's info.
 */
public class UserResult extends ServiceResult<UserInfo> {
}
