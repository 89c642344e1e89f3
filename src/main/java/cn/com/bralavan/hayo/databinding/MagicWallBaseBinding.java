/*
 * Holds four views of a list screen: a RecyclerView, a root RelativeLayout and two text views. A
 * subclass supplies them once through the constructor, and this class declares no variables.
 */
package cn.com.bralavan.hayo.databinding;

import android.support.annotation.NonNull;
import android.view.View;

public abstract class MagicWallBaseBinding extends android.databinding.ViewDataBinding {
    // views
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.TextView tvMagicNumber;
    @NonNull
    public final android.widget.TextView tvMagicText;

    /**
     * The two TextView parameters share a type, so swapping them compiles but crosses
     * tvMagicNumber and tvMagicText.
     */
    protected MagicWallBaseBinding(Object bindingComponent, View root, int localFieldCount, android.support.v7.widget.RecyclerView recyclerView, android.widget.RelativeLayout rootLayout, android.widget.TextView tvMagicNumber, android.widget.TextView tvMagicText) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.tvMagicNumber = tvMagicNumber;
        this.tvMagicText = tvMagicText;
    }
}
