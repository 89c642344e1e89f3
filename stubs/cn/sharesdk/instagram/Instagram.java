/*
 * Stand-in for ShareSDK's Instagram platform (see cn.sharesdk.framework.Platform: nothing is sent).
 */
package cn.sharesdk.instagram;

import cn.sharesdk.framework.Platform;

public class Instagram extends Platform {
    public static final String NAME = "Instagram";

    @Override
    public String getName() {
        return NAME;
    }
}
