package com.dratavan.xchat_android_core.initial;

import java.io.Serializable;

import lombok.Data;

/**
 * The splash screen's picture and where tapping it leads (type and link, as the app's routes).
 */
@Data
public class SplashComponent implements Serializable {
    private String pict;
    private String link;
    private int type;
}
