package com.dratavan.xchat_android_core.certification;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.initial.InitialModel;
import com.dratavan.xchat_android_core.initial.bean.InitInfo;

/**
 * Real-name certification: how strictly the app asks for it, as the init info says (0 never,
 * 1 required before opening a room, 2 suggested).
 */
public class CertificationModel extends BaseModel {

    private CertificationModel() {
    }

    public static CertificationModel get() {
        return SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        private static final CertificationModel INSTANCE = new CertificationModel();
    }

    public int getCertificationType() {
        InitInfo info = InitialModel.get().getCacheInitInfo();
        return info == null ? 0 : info.getCertificationType();
    }
}
