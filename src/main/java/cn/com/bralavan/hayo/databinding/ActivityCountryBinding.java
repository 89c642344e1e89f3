/*
 * Declares the binding type for the activity_country layout with nine view references and no
 * variables. Three views come in through the protected constructor from the subclass that maps
 * bindings. The other six are found by id under the root in the same constructor, so they are
 * resolved once and kept as final fields. The static inflate and bind methods create instances.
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
 * Binding of the activity_country layout: its views and variables, bound by SearchActivityBinding.
 */
public abstract class ActivityCountryBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText edtSearch;

    @NonNull
    public final android.support.v7.widget.RecyclerView rvContent;

    @NonNull
    public final cn.com.bralavan.hayo.base.TitleBar titleBar;

    @NonNull
    public final android.widget.FrameLayout content;

    @NonNull
    public final cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText toolbar;

    @NonNull
    public final android.widget.FrameLayout statusLayout;

    @NonNull
    public final android.view.View loadingMore;

    @NonNull
    public final android.widget.EditText searchInput;

    @NonNull
    public final android.support.v7.widget.RecyclerView countryList;

    /**
     * Only edtSearch, rvContent and titleBar are supplied by the caller; _root must already hold
     * the full inflated tree for the lookups below.
     */
    protected ActivityCountryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.EditText edtSearch,
            android.support.v7.widget.RecyclerView rvContent,
            cn.com.bralavan.hayo.base.TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtSearch = edtSearch;
        this.rvContent = rvContent;
        this.titleBar = titleBar;
        // Views that the screens reach by id besides the bound ones.
        this.content = (android.widget.FrameLayout) _root.findViewById(R.id.content);
        this.toolbar = (cn.com.bralavan.hayo.ui.widget.ToolbarWithRightText) _root.findViewById(R.id.toolbar);
        this.statusLayout = (android.widget.FrameLayout) _root.findViewById(R.id.status_layout);
        this.loadingMore = _root.findViewById(R.id.loading_more);
        this.searchInput = (android.widget.EditText) _root.findViewById(R.id.search_input);
        this.countryList = (android.support.v7.widget.RecyclerView) _root.findViewById(R.id.country_list);
    }

    /**
     * Default binding component; root becomes the parent only when attachToRoot is true.
     */
    @NonNull
    public static ActivityCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityCountryBinding>inflateInternal(inflater, R.layout.activity_country, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCountryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCountryBinding bind(@NonNull View view) {
        // The cast relies on the view coming from activity_country.
        return (ActivityCountryBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_country);
    }
}
