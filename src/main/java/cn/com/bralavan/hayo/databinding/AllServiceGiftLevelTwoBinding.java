/*
 * Declares the go-room view, the message text and the close view of the
 * dialog_gift_all_service_level_two layout, plus one data variable whose setter a subclass
 * supplies. inflate and bind hand the layout id and the default binding component to the data
 * binding library, which builds the concrete binding.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.bralavan.hayo.R;

/**
 * Binding of the dialog_gift_all_service_level_two layout: its views with ids and its variables.
 */
public abstract class AllServiceGiftLevelTwoBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View goRoomView;

    @NonNull
    public final android.widget.TextView messageView;

    @NonNull
    public final android.view.View closeView;

    /**
     * Null until setData is called; getData returns the last stored value.
     */
    @Bindable
    protected com.dratavan.xchat_android_core.noble.AllServiceGiftProtocol.DataBean mData;

    /**
     * Views are stored by position, so callers must pass them in the order go-room, message,
     * close, which differs from the level-three binding.
     */
    protected AllServiceGiftLevelTwoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.view.View goRoomView,
            android.widget.TextView messageView,
            android.view.View closeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.goRoomView = goRoomView;
        this.messageView = messageView;
        this.closeView = closeView;
    }

    public abstract void setData(@Nullable com.dratavan.xchat_android_core.noble.AllServiceGiftProtocol.DataBean data);

    @Nullable
    public com.dratavan.xchat_android_core.noble.AllServiceGiftProtocol.DataBean getData() {
        return mData;
    }

    @NonNull
    public static AllServiceGiftLevelTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new view is added to root; with false, root only supplies
        // layout params.
        return ViewDataBinding.<AllServiceGiftLevelTwoBinding>inflateInternal(inflater, R.layout.dialog_gift_all_service_level_two, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AllServiceGiftLevelTwoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AllServiceGiftLevelTwoBinding bind(@NonNull View view) {
        // The view should be the root of this dialog layout, since its layout id picks the
        // binding.
        return (AllServiceGiftLevelTwoBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_gift_all_service_level_two);
    }
}
