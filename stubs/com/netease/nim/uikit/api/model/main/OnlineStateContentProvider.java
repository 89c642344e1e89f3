/* Stand-in for the NetEase IM UI kit (not the vendor's code), written from what the app calls. */
package com.netease.nim.uikit.api.model.main;

/** The app's texts for an account's online state. */
public interface OnlineStateContentProvider {
    String getSimpleDisplay(String account);

    String getDetailDisplay(String account);
}
