package com.dratavan.xchat_android_library.base;

/**
 * The plain presenter base under its other name: everything lives in AbstractMvpPresenter.
 */
public abstract class BasePresenter<V> extends AbstractMvpPresenter<V> {
}
