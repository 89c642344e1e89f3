/*
 * Abstract base that holds a back icon, a WebView and a bindable click listener for subclasses to
 * store and apply; its constructor only forwards the framework arguments and keeps the two view
 * references.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

public abstract class WebViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final WebView webView;

  @Bindable
  protected View.OnClickListener clickListener;

  protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.webView = webView;
  }
}
