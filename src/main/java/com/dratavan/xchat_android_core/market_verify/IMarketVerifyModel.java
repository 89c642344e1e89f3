/*
 * Contract for reading the market-review and Instagram flags, loading the share-link host, login
 * tip and version config, and overriding market checking.
 */
package com.dratavan.xchat_android_core.market_verify;

import com.dratavan.xchat_android_core.base.IModel;

import io.reactivex.Single;

public interface IMarketVerifyModel extends IModel {

    boolean isInstagramOn();

    boolean isMarketChecking();

    //从远程配置加载分享链接域名
    void loadAppConfig();

    Single<String> loadLoginTip();

    Single<Boolean> loadVersionConfigFromServer(String uid, String version);

    void setMarketChecking(boolean marketChecking);

}
