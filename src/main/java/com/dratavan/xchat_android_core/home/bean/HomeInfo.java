package com.dratavan.xchat_android_core.home.bean;

import com.google.gson.JsonElement;

import lombok.Data;

/**
 * One section of the home page: its type (which layout, and what data holds), its title, and its
 * data as the server sent it, read by the screen according to the type.
 */
@Data
public class HomeInfo {
    private int type;
    private String title;
    private JsonElement data;
}
