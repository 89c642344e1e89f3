/*
 * Gives typed access to the views of the item_team_weekly_bill_transcation_record layout and holds
 * one TeamTransactionRecordInfo variable. The views are a CircleImageView, a plain View and four
 * TextViews. The constructor only stores the six views it is handed. setRecordInfo is abstract, so
 * storing the record in mRecordInfo and applying it to views belongs to the concrete binding, and
 * getRecordInfo reads the field back.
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
 * Binding of the item_team_weekly_bill_transcation_record layout: its views and variables, bound by TeamRecordBindingImpl.
 */
public abstract class TeamRecordBinding extends ViewDataBinding {
    @NonNull
    public final cn.com.bralavan.hayo.common.widget.CircleImageView civImg;

    @NonNull
    public final View diver;

    @NonNull
    public final android.widget.TextView tvData;

    @NonNull
    public final android.widget.TextView tvFrom;

    @NonNull
    public final android.widget.TextView tvNick;

    @NonNull
    public final android.widget.TextView tvTime;

    @Bindable
    protected com.dratavan.xchat_android_core.team.bean.TeamTransactionRecordInfo mRecordInfo;

    protected TeamRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
            cn.com.bralavan.hayo.common.widget.CircleImageView civImg,
            View diver,
            android.widget.TextView tvData,
            android.widget.TextView tvFrom,
            android.widget.TextView tvNick,
            android.widget.TextView tvTime) {
        // The four TextView parameters share a type, so their order must match the assignments
        // below, or each field holds the wrong view.
        super(_bindingComponent, _root, _localFieldCount);
        this.civImg = civImg;
        this.diver = diver;
        this.tvData = tvData;
        this.tvFrom = tvFrom;
        this.tvNick = tvNick;
        this.tvTime = tvTime;
    }

    /**
     * Abstract: the concrete binding decides how the record is stored and applied, so
     * getRecordInfo sees only what that implementation writes.
     */
    public abstract void setRecordInfo(@Nullable com.dratavan.xchat_android_core.team.bean.TeamTransactionRecordInfo recordInfo);

    @Nullable
    public com.dratavan.xchat_android_core.team.bean.TeamTransactionRecordInfo getRecordInfo() {
        return mRecordInfo;
    }

    @NonNull
    public static TeamRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates the item layout and has the library create its binding with the default
        // component; passing the list's parent with attachToRoot false gives the row correct
        // layout params without adding it to the parent.
        return ViewDataBinding.<TeamRecordBinding>inflateInternal(inflater, R.layout.item_team_weekly_bill_transcation_record, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TeamRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false: the row is created detached and without a parent's layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TeamRecordBinding bind(@NonNull View view) {
        // Rebinds a view already inflated from this layout; the cast assumes the binding for that
        // layout id is a TeamRecordBinding.
        return (TeamRecordBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_team_weekly_bill_transcation_record);
    }
}
