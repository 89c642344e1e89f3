/*
 * Base binding that exposes two text views, continueText and exitText, as public final fields. A
 * concrete subclass locates both views in the root and passes them to the constructor.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class TextPairBinding extends ViewDataBinding {

    @NonNull
    public final TextView continueText;
    @NonNull
    public final TextView exitText;

    /**
     * The first view parameter becomes continueText and the second becomes exitText, so subclasses
     * must pass them in that order.
     */
    protected TextPairBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView continueText
        , TextView exitText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.continueText = continueText;
        this.exitText = exitText;
    }
}
