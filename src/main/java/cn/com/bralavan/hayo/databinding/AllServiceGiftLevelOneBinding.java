/*
 * Declares the close view of the dialog_gift_all_service_level_one layout and its one data
 * variable, whose setter a subclass supplies. inflate and bind hand the layout id and the default
 * binding component to the data binding library, which builds the concrete binding.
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
 * Binding of the dialog_gift_all_service_level_one layout: its views with ids and its variables.
 */
public abstract class AllServiceGiftLevelOneBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View closeView;

    /**
     * Null until setData is called; getData returns the last stored value.
     */
    @Bindable
    protected com.dratavan.xchat_android_core.noble.AllServiceGiftProtocol.DataBean mData;

    /**
     * _localFieldCount is passed to ViewDataBinding unchanged.
     */
    protected AllServiceGiftLevelOneBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.view.View closeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeView = closeView;
    }

    public abstract void setData(@Nullable com.dratavan.xchat_android_core.noble.AllServiceGiftProtocol.DataBean data);

    @Nullable
    public com.dratavan.xchat_android_core.noble.AllServiceGiftProtocol.DataBean getData() {
        return mData;
    }

    @NonNull
    public static AllServiceGiftLevelOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new view is added to root; with false, root only supplies
        // layout params.
        return ViewDataBinding.<AllServiceGiftLevelOneBinding>inflateInternal(inflater, R.layout.dialog_gift_all_service_level_one, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AllServiceGiftLevelOneBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AllServiceGiftLevelOneBinding bind(@NonNull View view) {
        // The view should be the root of this dialog layout, since its layout id picks the
        // binding.
        return (AllServiceGiftLevelOneBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_gift_all_service_level_one);
    }
}
