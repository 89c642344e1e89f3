package com.dratavan.xchat_android_core.family.model;


public interface IFamilyModel {
}
