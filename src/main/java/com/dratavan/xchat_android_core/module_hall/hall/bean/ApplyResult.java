package com.dratavan.xchat_android_core.module_hall.hall.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The outcome of accepting or refusing an application to the hall (code 90121: already handled).
 */
@Data
public class ApplyResult implements Serializable {
    private int code;
    private String message;
}
