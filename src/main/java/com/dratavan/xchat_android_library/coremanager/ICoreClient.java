package com.dratavan.xchat_android_library.coremanager;

/**
 * Marks the client interfaces through which core managers notify their listeners.
 */
public interface ICoreClient {
}
