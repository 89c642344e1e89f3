package com.dratavan.xchat_android_core.upgrade.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The newest version the server offers: its name, what is new, whether the update is forced
 * (updateStatus), and the package's address and MD5.
 */
@Data
public class NewestVersionInfo implements Serializable {
    private String updateVersion;
    private String updateVersionDesc;
    private int updateStatus;
    private String updateDownloadLink;
    private String updateFileMd5;
}
