/*
 * Holds references to the views of the dialog_buy_key layout and two click listener variables for
 * it. Nine views arrive through the protected constructor, and seven more are looked up by id on
 * the root while the binding is built. setClickListener is the entry point for wiring clicks: it
 * puts one listener straight on five of the looked-up views, then hands the same listener on
 * through setClickHandler. The getters only read the stored fields.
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
 * Binding of the dialog_buy_key layout: its views and variables, bound by KeyBuyBinding.
 */
public abstract class KeyBuyBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView closeView;

    @NonNull
    public final com.coorchice.library.SuperTextView submitView;

    @NonNull
    public final android.widget.EditText countEdit;

    @NonNull
    public final com.coorchice.library.SuperTextView plusView;

    @NonNull
    public final com.coorchice.library.SuperTextView minusView;

    @NonNull
    public final android.widget.TextView tvBuyKey;

    @NonNull
    public final android.widget.TextView tvNum;

    @NonNull
    public final android.widget.TextView tvPrice;

    @NonNull
    public final android.widget.TextView tvPriceText;

    /**
     * Found by id in the constructor, not passed in; like the six fields after it, it is null if
     * the root has no view with that id.
     */
    @NonNull
    public final android.view.View stvClose;

    @NonNull
    public final android.view.View stvBuy;

    @NonNull
    public final android.widget.Button btnSub;

    @NonNull
    public final android.widget.Button btnAdd;

    @NonNull
    public final android.widget.TextView edtNum;

    @NonNull
    public final android.widget.TextView tvTotalPrice;

    @NonNull
    public final android.widget.EditText etAmount;

    /**
     * Only a subclass writes this field, through its setClickHandler; getClickHandler returns
     * whatever it holds.
     */
    @Bindable
    protected android.view.View.OnClickListener clickHandler;

    /**
     * Written only by setClickListener.
     */
    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    protected KeyBuyBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView closeView,
            com.coorchice.library.SuperTextView submitView,
            android.widget.EditText countEdit,
            com.coorchice.library.SuperTextView plusView,
            com.coorchice.library.SuperTextView minusView,
            android.widget.TextView tvBuyKey,
            android.widget.TextView tvNum,
            android.widget.TextView tvPrice,
            android.widget.TextView tvPriceText) {
        // The third argument is the number of observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeView = closeView;
        this.submitView = submitView;
        this.countEdit = countEdit;
        this.plusView = plusView;
        this.minusView = minusView;
        this.tvBuyKey = tvBuyKey;
        this.tvNum = tvNum;
        this.tvPrice = tvPrice;
        this.tvPriceText = tvPriceText;
        // Views that the screens reach by id besides the bound ones.
        this.stvClose = _root.findViewById(R.id.stv_close);
        this.stvBuy = _root.findViewById(R.id.stv_buy);
        this.btnSub = (android.widget.Button) _root.findViewById(R.id.btn_sub);
        this.btnAdd = (android.widget.Button) _root.findViewById(R.id.btn_add);
        this.edtNum = (android.widget.TextView) _root.findViewById(R.id.edt_num);
        this.tvTotalPrice = (android.widget.TextView) _root.findViewById(R.id.tv_total_price);
        this.etAmount = (android.widget.EditText) _root.findViewById(R.id.et_amount);
    }

    /**
     * Implemented by the subclass; setClickListener calls it after the direct wiring.
     */
    public abstract void setClickHandler(@Nullable android.view.View.OnClickListener clickHandler);

    @Nullable
    public android.view.View.OnClickListener getClickHandler() {
        return clickHandler;
    }

    /**
     * Needs all five looked-up views present, since each gets setOnClickListener, and one listener
     * serves all of them, so it must tell them apart by the View it receives; passing null removes
     * the direct listeners from those five.
     */
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        this.btnAdd.setOnClickListener(clickListener);
        this.btnSub.setOnClickListener(clickListener);
        this.edtNum.setOnClickListener(clickListener);
        this.stvBuy.setOnClickListener(clickListener);
        this.stvClose.setOnClickListener(clickListener);
        // The layout's own views take the listener through the binding's variable; without it
        // executeBindings would clear them.
        setClickHandler(clickListener);
    }

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static KeyBuyBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The framework returns the concrete binding for dialog_buy_key, typed as this abstract
        // base.
        return ViewDataBinding.<KeyBuyBaseBinding>inflateInternal(inflater, R.layout.dialog_buy_key, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static KeyBuyBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KeyBuyBaseBinding bind(@NonNull View view) {
        return (KeyBuyBaseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_buy_key);
    }
}
