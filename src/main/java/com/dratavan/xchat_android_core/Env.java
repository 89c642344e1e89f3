package com.dratavan.xchat_android_core;

/**
 * The server environments the app can point at. Which one a build uses, and its URL, is given to
 * UriProvider.init; the "enviroment" preference (0 = product) with the dev URL saved by
 * UriProvider.initDevUri chooses within Test.
 */
public class Env {

    public enum UriSetting {
        /** The released servers. */
        Product,
        /** The test build: the "enviroment" preference chooses product or the saved dev URL. */
        Test
    }
}
