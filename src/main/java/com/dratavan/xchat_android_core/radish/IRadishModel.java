package com.dratavan.xchat_android_core.radish;


public interface IRadishModel {
}
