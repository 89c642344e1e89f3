package com.dratavan.xchat_android_core.im.friend;


public interface IMFriendModel {
}
