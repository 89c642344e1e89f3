/*
 * Binds a user card: the constructor stores twelve views in public final fields, and two @Bindable
 * fields hold the UserMatchViewModel being shown and a click listener. Subclasses implement
 * setUser and do the binding work.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.common.widget.CircleImageView;
import cn.com.bralavan.hayo.match.viewmodel.UserMatchViewModel;

import com.opensource.svgaplayer.SVGAImageView;

public abstract class UserCardBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final CircleImageView avatarFrame;

    @NonNull
    public final ImageView levelIcon;

    @NonNull
    public final LinearLayout infoContainer;

    @NonNull
    public final LinearLayout badgeContainer;

    @NonNull
    public final SVGAImageView effectSvga;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView idText;

    @NonNull
    public final TextView genderText;

    @NonNull
    public final TextView ageText;

    @NonNull
    public final TextView cityText;

    @NonNull
    public final TextView introText;

    @Bindable
    protected UserMatchViewModel mUser;
    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    /**
     * avatar and avatarFrame share a type, as do the six text views, so swapping them in the
     * argument order compiles yet binds the wrong views.
     */
    protected UserCardBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleImageView avatar,CircleImageView avatarFrame, ImageView levelIcon, LinearLayout infoContainer, LinearLayout badgeContainer, SVGAImageView effectSvga, TextView nameText, TextView idText, TextView genderText, TextView ageText, TextView cityText, TextView introText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.avatarFrame = avatarFrame;
        this.levelIcon = levelIcon;
        this.infoContainer = infoContainer;
        this.badgeContainer = badgeContainer;
        this.effectSvga = effectSvga;
        this.nameText = nameText;
        this.idText = idText;
        this.genderText = genderText;
        this.ageText = ageText;
        this.cityText = cityText;
        this.introText = introText;
    }

    /**
     * Accepts null as well; subclasses decide how the value reaches mUser and the views.
     */
    public abstract void setUser(@Nullable UserMatchViewModel user);
}
