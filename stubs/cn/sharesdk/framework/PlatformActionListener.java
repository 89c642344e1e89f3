/*
 * Stand-in for ShareSDK's PlatformActionListener: the outcome of a share or sign-in (action is
 * Platform.ACTION_SHARE or ACTION_USER_INFOR).
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
