package com.dratavan.xchat_android_library.viewmodel;

/**
 * An item of a data-bound list; its type is the layout id it is shown with.
 */
public interface ItemViewModel {

    int getType();
}
