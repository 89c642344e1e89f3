/*
 * Holds typed references to ten views of the activity_language_select layout, among them a title
 * bar, a toolbar, two check boxes and several plain views, plus one click listener variable. All
 * ten views arrive through the protected constructor and none is looked up here. setClickListener
 * is abstract and left to a subclass, while getClickListener returns the stored field.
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
 * Binding of the activity_language_select layout: its views with ids and its variables.
 */
public abstract class LanguageSelectBinding extends ViewDataBinding {
    @NonNull
    public final cn.com.bralavan.hayo.base.TitleBar titleBar;

    /**
     * Typed only as View, like the two fields after it, so callers needing a subtype must cast it
     * themselves.
     */
    @NonNull
    public final android.view.View rbSystem;

    @NonNull
    public final android.view.View rbArabic;

    @NonNull
    public final android.view.View rbEnglish;

    @NonNull
    public final android.widget.FrameLayout content;

    @NonNull
    public final cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText toolbar;

    @NonNull
    public final android.widget.FrameLayout statusLayout;

    @NonNull
    public final android.view.View loadingMore;

    /**
     * Typed as CheckBox, so its checked state can be read and set directly through this field.
     */
    @NonNull
    public final android.widget.CheckBox arabicButton;

    @NonNull
    public final android.widget.CheckBox englishButton;

    /**
     * Not assigned in this class; getClickListener returns null unless the subclass's setter has
     * stored a listener.
     */
    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    protected LanguageSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
            cn.com.bralavan.hayo.base.TitleBar titleBar,
            android.view.View rbSystem,
            android.view.View rbArabic,
            android.view.View rbEnglish,
            android.widget.FrameLayout content,
            cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText toolbar,
            android.widget.FrameLayout statusLayout,
            android.view.View loadingMore,
            android.widget.CheckBox arabicButton,
            android.widget.CheckBox englishButton) {
        // The third argument is the number of observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.rbSystem = rbSystem;
        this.rbArabic = rbArabic;
        this.rbEnglish = rbEnglish;
        this.content = content;
        this.toolbar = toolbar;
        this.statusLayout = statusLayout;
        this.loadingMore = loadingMore;
        this.arabicButton = arabicButton;
        this.englishButton = englishButton;
    }

    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static LanguageSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The framework builds the concrete binding for activity_language_select and returns it as
        // this abstract type; with attachToRoot true the inflated root is added to root.
        return ViewDataBinding.<LanguageSelectBinding>inflateInternal(inflater, R.layout.activity_language_select, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LanguageSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LanguageSelectBinding bind(@NonNull View view) {
        // Expects a view inflated from activity_language_select; the result is cast to this type.
        return (LanguageSelectBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_language_select);
    }
}
