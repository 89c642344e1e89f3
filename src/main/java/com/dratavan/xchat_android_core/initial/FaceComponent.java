package com.dratavan.xchat_android_core.initial;

import java.io.Serializable;

import lombok.Data;

/**
 * The room face (animated emoji) package the init info names: its version and JSON.
 */
@Data
public class FaceComponent implements Serializable {
    private int version;
    private String json;
    private String zipUrl;
}
