package com.dratavan.xchat_android_core.bean.response.result;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.redPacket.bean.RedPacketInfoV2;

/**
 * The server's answer to a share: the red packet it gave, if any.
 */
public class ShareRedPacketResult extends ServiceResult<RedPacketInfoV2> {
}
