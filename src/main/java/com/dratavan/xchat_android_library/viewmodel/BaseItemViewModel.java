package com.dratavan.xchat_android_library.viewmodel;

import android.databinding.BaseObservable;

/**
 * A bindable list item: refresh makes every bound view of it read it again.
 */
public abstract class BaseItemViewModel extends BaseObservable implements ItemViewModel {

    public void refresh() {
        notifyChange();
    }
}
