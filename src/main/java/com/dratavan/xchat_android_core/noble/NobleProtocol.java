package com.dratavan.xchat_android_core.noble;

import com.dratavan.xchat_android_core.bean.BaseProtocol;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A noble message (open, renew, upgrade a noble title) as posted on the RxBus.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class NobleProtocol extends BaseProtocol<NobleProtocol.DataBean> {

    @Data
    public static class DataBean implements Serializable {
        private int type;
        private long uid;
        private String nick;
        private String avatar;
        private long roomErbanNo;
        private NobleInfo nobleInfo;
    }
}
