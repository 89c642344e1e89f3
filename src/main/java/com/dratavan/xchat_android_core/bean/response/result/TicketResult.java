package com.dratavan.xchat_android_core.bean.response.result;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.auth.entity.TicketInfo;

/**
 * The server's answer to a ticket request.
 */
public class TicketResult extends ServiceResult<TicketInfo> {
}
