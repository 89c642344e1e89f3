package com.dratavan.xchat_android_core.base;

/**
 * Marker of the core models, so screens and helpers can hold any model behind one type.
 */
public interface IModel {
}
