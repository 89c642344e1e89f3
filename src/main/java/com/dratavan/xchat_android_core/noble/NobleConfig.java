package com.dratavan.xchat_android_core.noble;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The resources of one noble level, as file names inside the downloaded noble package: several
 * variants of each kind, from which one is chosen.
 */
@Data
public class NobleConfig implements Serializable {
    /** The noble level these resources are for, the key they are found under. */
    private String level;
    private List<String> badge;
    private List<String> banner;
    private List<String> bubble;
    private List<String> cardBg;
    private List<String> halo;
    private List<String> headWear;
    private List<String> openEffect;
    private List<String> recommend;
    private List<String> zoneBg;
}
