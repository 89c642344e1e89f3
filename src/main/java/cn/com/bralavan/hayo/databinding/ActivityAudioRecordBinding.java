/*
 * Declares the binding type for the activity_audiorecord layout: ten final references to its
 * views, among them a Chronometer and several ImageViews, and no bindable variables. A subclass
 * supplies the mapped views to the protected constructor, which stores each in the field matching
 * its parameter position. The static inflate and bind methods create instances for callers.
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
 * Binding of the activity_audiorecord layout: its views and variables, bound by VoiceRecordBinding.
 */
public abstract class ActivityAudioRecordBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout flRecord;

    @NonNull
    public final android.widget.ImageView imgBack;

    @NonNull
    public final android.widget.ImageView ivRecord;

    @NonNull
    public final android.widget.ImageView ivRecordSave;

    @NonNull
    public final android.widget.ImageView ivRetryRecord;

    @NonNull
    public final android.widget.ImageView ivTryListen;

    @NonNull
    public final android.widget.LinearLayout llRecord;

    /**
     * A Chronometer widget, which updates its own text once start() is called on it.
     */
    @NonNull
    public final android.widget.Chronometer tvChronometer;

    @NonNull
    public final android.widget.TextView tvRecordTipsOne;

    @NonNull
    public final android.widget.TextView tvState;

    /**
     * Fields are filled strictly by argument position, e.g. the third argument becomes ivRecord;
     * no view is looked up here.
     */
    protected ActivityAudioRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.FrameLayout flRecord,
            android.widget.ImageView imgBack,
            android.widget.ImageView ivRecord,
            android.widget.ImageView ivRecordSave,
            android.widget.ImageView ivRetryRecord,
            android.widget.ImageView ivTryListen,
            android.widget.LinearLayout llRecord,
            android.widget.Chronometer tvChronometer,
            android.widget.TextView tvRecordTipsOne,
            android.widget.TextView tvState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flRecord = flRecord;
        this.imgBack = imgBack;
        this.ivRecord = ivRecord;
        this.ivRecordSave = ivRecordSave;
        this.ivRetryRecord = ivRetryRecord;
        this.ivTryListen = ivTryListen;
        this.llRecord = llRecord;
        this.tvChronometer = tvChronometer;
        this.tvRecordTipsOne = tvRecordTipsOne;
        this.tvState = tvState;
    }

    /**
     * Inflates with the default binding component; attachToRoot decides whether root also becomes
     * the parent.
     */
    @NonNull
    public static ActivityAudioRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityAudioRecordBinding>inflateInternal(inflater, R.layout.activity_audiorecord, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Calls the three-argument form with a null root and false, so the tree comes back detached.
     */
    @NonNull
    public static ActivityAudioRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Valid only for a view inflated from activity_audiorecord, which the cast to this type relies
     * on.
     */
    @NonNull
    public static ActivityAudioRecordBinding bind(@NonNull View view) {
        return (ActivityAudioRecordBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_audiorecord);
    }
}
