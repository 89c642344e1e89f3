package com.dratavan.xchat_android_core.bean.response.result;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;

/**
 * A server answer carrying the user's wallet.
 */
public class WalletInfoResult extends ServiceResult<WalletInfo> {
}
