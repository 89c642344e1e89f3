/* Stand-in for the NetEase IM UI kit (not the vendor's code), written from what the app calls. */
package com.netease.nim.uikit.common.activity;

/** What a screen's toolbar shows: title, its color, logo and back navigation. */
public class ToolBarOptions {
    public int titleId = 0;
    public String titleString;
    public int titleStringColor = 0;
    public int logoId = 0;
    public int navigateId = 0;
    public boolean isNeedNavigate = true;
}
