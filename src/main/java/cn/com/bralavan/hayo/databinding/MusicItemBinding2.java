/*
 * Abstract binding for a music list item. It keeps the cover image, action button, title, artist
 * and duration views as public final fields. It also declares two bindable variables, a MusicInfo
 * and a click listener, for a subclass to store and bind.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;

public abstract class MusicItemBinding2 extends ViewDataBinding {
    /**
     * The bindable fields are protected so that a subclass setter can write them; no setters are
     * declared here.
     */
    @Bindable
    protected MusicInfo music;
    @Bindable
    protected View.OnClickListener clickListener;

    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final SuperTextView actionButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView artistText;
    @NonNull
    public final TextView durationText;

    protected MusicItemBinding2(Object _bindingComponent, View _root, int _localFieldCount, ImageView coverImage, SuperTextView actionButton, TextView titleText, TextView artistText, TextView durationText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.artistText = artistText;
        this.durationText = durationText;
    }
}
