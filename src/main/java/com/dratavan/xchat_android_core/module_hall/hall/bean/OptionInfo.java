package com.dratavan.xchat_android_core.module_hall.hall.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * An entry of the hall page's menu: its code (look_hall_income, hall_build, member_join_manager,
 * ...), pictures and page.
 */
@Data
public class OptionInfo implements Serializable {
    private String code;
    private String name;
    private String url;
    private String minImage;
    private String maxImage;
}
