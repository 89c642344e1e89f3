package com.dratavan.xchat_android_core.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A broadcast message of the server: first is its type, second its sub type, data its payload
 * (parsed further by the receiver according to the type).
 */
@Data
public class BaseProtocol<T> implements Serializable {
    private int first;
    private int second;
    private T data;
}
