/*
 * Stand-in for android.viewbinding.ViewBinding (com.android.databinding:viewbinding is not served).
 * The served data-binding runtime's ViewDataBinding implements it; it only exposes the root view.
 */
package android.viewbinding;

import android.view.View;

/** A binding of a layout: gives the root view of the inflated layout. */
public interface ViewBinding {
    View getRoot();
}
