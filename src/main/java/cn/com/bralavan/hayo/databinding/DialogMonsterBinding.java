/*
 * Abstract base for a binding over a dialog layout with close, background, message and countdown
 * views. The constructor stores the views it is given, aliases the four countdown texts under
 * second names and looks up three more views by id under the root. setMonster records the bean and
 * forwards it to the abstract setMonsterData, and getMonsterData reads back mMonsterData. The
 * static inflate and bind methods return the concrete binding for the dialog_monster layout, typed
 * as this class.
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
 * Binding of the dialog_monster layout: its views and variables, bound by MonsterNoticeBindingImpl.
 */
public abstract class DialogMonsterBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout mDialogmonsterViewside;

    @NonNull
    public final android.widget.ImageView mDialogmonsterViewupder;

    @NonNull
    public final android.widget.ImageView mDialogmonsterImgmosuter;

    @NonNull
    public final android.widget.ImageView ivClose;

    @NonNull
    public final android.widget.LinearLayout llTime;

    @NonNull
    public final android.widget.TextView tv1;

    @NonNull
    public final android.widget.TextView tv2;

    @NonNull
    public final android.widget.TextView tv3;

    @NonNull
    public final android.widget.TextView tv4;

    @NonNull
    public final android.widget.TextView mDialogmonsterTxtcontext;

    @NonNull
    public final android.widget.ImageView ivBg;

    @NonNull
    public final android.widget.TextView tvMsg;

    @NonNull
    public final android.widget.FrameLayout countdownLayout;

    /** The countdown's mm:ss digits, under the names the countdown timer uses: tv1 to tv4. */
    @NonNull
    public final android.widget.TextView tvMinuteTens, tvMinuteUnits, tvSecondTens, tvSecondUnits;

    /**
     * Nothing in this class assigns this field; getMonsterData returns whatever a subclass has
     * stored.
     */
    @Bindable
    protected com.dratavan.xchat_android_core.monsterhunting.bean.MonsterProtocol.DataBean mMonsterData;

    /**
     * Written by setMonster before it forwards the same bean to setMonsterData.
     */
    @Bindable
    protected com.dratavan.xchat_android_core.monsterhunting.bean.MonsterProtocol.DataBean mMonster;

    protected DialogMonsterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.FrameLayout mDialogmonsterViewside,
            android.widget.ImageView mDialogmonsterViewupder,
            android.widget.ImageView mDialogmonsterImgmosuter,
            android.widget.ImageView ivClose,
            android.widget.LinearLayout llTime,
            android.widget.TextView tv1,
            android.widget.TextView tv2,
            android.widget.TextView tv3,
            android.widget.TextView tv4,
            android.widget.TextView mDialogmonsterTxtcontext) {
        // The local field count goes to the parent unchanged; the view fields are set after this
        // call returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.mDialogmonsterViewside = mDialogmonsterViewside;
        this.mDialogmonsterViewupder = mDialogmonsterViewupder;
        this.mDialogmonsterImgmosuter = mDialogmonsterImgmosuter;
        this.ivClose = ivClose;
        this.llTime = llTime;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        // The aliases point at the same TextView objects as tv1 to tv4, so a write through either
        // name shows on the same view.
        this.tvMinuteTens = tv1;
        this.tvMinuteUnits = tv2;
        this.tvSecondTens = tv3;
        this.tvSecondUnits = tv4;
        this.mDialogmonsterTxtcontext = mDialogmonsterTxtcontext;
        // Views that the screens reach by id besides the bound ones.
        this.ivBg = (android.widget.ImageView) _root.findViewById(R.id.iv_bg);
        // findViewById returns null when no view with that id is under _root, so these three
        // fields can be null.
        this.tvMsg = (android.widget.TextView) _root.findViewById(R.id.tv_msg);
        this.countdownLayout = (android.widget.FrameLayout) _root.findViewById(R.id.countdown_layout);
    }

    /**
     * Called by setMonster with the same bean it has just stored in mMonster.
     */
    public abstract void setMonsterData(@Nullable com.dratavan.xchat_android_core.monsterhunting.bean.MonsterProtocol.DataBean monsterData);

    @Nullable
    public com.dratavan.xchat_android_core.monsterhunting.bean.MonsterProtocol.DataBean getMonsterData() {
        return mMonsterData;
    }

    public void setMonster(@Nullable com.dratavan.xchat_android_core.monsterhunting.bean.MonsterProtocol.DataBean monster) {
        // Stored first, so getMonster already returns the new bean while setMonsterData runs.
        this.mMonster = monster;
        // monster and monsterData are one variable: the dialog sets the first, the binding reads
        // the second.
        setMonsterData(monster);
    }

    @Nullable
    public com.dratavan.xchat_android_core.monsterhunting.bean.MonsterProtocol.DataBean getMonster() {
        return mMonster;
    }

    @NonNull
    public static DialogMonsterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates dialog_monster with the default binding component; the concrete subclass is
        // returned as this abstract type.
        return ViewDataBinding.<DialogMonsterBinding>inflateInternal(inflater, R.layout.dialog_monster, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogMonsterBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attaching, the root gets no layout parameters from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMonsterBinding bind(@NonNull View view) {
        // The view must be the root of a dialog_monster layout; the result is cast to this
        // abstract class.
        return (DialogMonsterBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_monster);
    }
}
