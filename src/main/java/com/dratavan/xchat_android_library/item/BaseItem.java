/*
 * Holds the context and the data object that a list item's view model binds to; subclasses read
 * both directly.
 */
package com.dratavan.xchat_android_library.item;

import android.content.Context;

import com.dratavan.xchat_android_library.viewmodel.BaseItemViewModel;

/**
 * A bindable list item over one data object.
 */
public abstract class BaseItem<T> extends BaseItemViewModel {

    protected final Context context;
    /**
     * Not final, so subclasses may replace it.
     */
    protected T data;

    public BaseItem(Context context, T data) {
        this.context = context;
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
