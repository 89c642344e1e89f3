package com.dratavan.xchat_android_core.module_hall.im.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The layout of a hall message: a title and the pieces of its text.
 */
@Data
public class HallMsgLayout implements Serializable {
    private HallMsgComponent title;
    private List<HallMsgComponent> contents;
}
