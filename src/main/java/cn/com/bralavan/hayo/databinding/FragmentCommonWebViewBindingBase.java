/*
 * Abstract binding for a layout whose only exposed view is a WebView, held in a public final field
 * that the constructor sets once; it declares no variables.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebView;

public abstract class FragmentCommonWebViewBindingBase extends ViewDataBinding {
    @NonNull
    public final WebView webView;
    protected FragmentCommonWebViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }
}
