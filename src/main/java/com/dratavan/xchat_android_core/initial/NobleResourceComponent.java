package com.dratavan.xchat_android_core.initial;

import java.io.Serializable;

import lombok.Data;

/**
 * The noble resource package: its version (0 is invalid), the JSON of the per-level configs and
 * the address of the zip with the pictures.
 */
@Data
public class NobleResourceComponent implements Serializable {
    private int version;
    private String resourceConfig;
    private String zipUrl;
}
