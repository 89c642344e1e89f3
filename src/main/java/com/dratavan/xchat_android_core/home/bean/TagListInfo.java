package com.dratavan.xchat_android_core.home.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * One title (tag) of the home page's room tabs.
 */
@Data
public class TagListInfo implements Serializable {
    private long id;
    private String name;
    private String pict;
}
