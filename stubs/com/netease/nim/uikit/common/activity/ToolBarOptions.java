/* Stand-in for the NetEase IM UI kit (not the vendor's code), written from what the app calls. */
package com.netease.nim.uikit.common.activity;

import com.netease.nim.uikit.R;

/** What a screen's toolbar shows: title, its color, logo and back navigation. */
public class ToolBarOptions {
    public int titleId = 0;
    public String titleString;
    public int titleStringColor = 0;
    public int logoId = 0;
    /** The back icon; screens call setNavigationIcon with it whenever isNeedNavigate, so it is never 0. */
    public int navigateId = R.drawable.arrow_left;
    public boolean isNeedNavigate = true;
}
