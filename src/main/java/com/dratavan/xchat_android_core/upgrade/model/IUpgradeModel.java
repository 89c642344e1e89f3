package com.dratavan.xchat_android_core.upgrade.model;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.upgrade.bean.NewestVersionInfo;

import io.reactivex.Single;

/**
 * The app's own update: whether a newer version exists, and its download.
 */
public interface IUpgradeModel extends IModel {

    /** The newest version; an error when this one is the newest. */
    Single<NewestVersionInfo> checkUpgrade();

    Single<String> downloadNewVersion(UpgradeModel.DownLoadListener downLoadListener);

    boolean isDownloading();

    void stopDownload();
}
