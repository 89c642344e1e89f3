/*
 * Abstract base binding for the item_im_game layout. Six views come in through the protected
 * constructor from the mapper and six more are looked up by id under the root during construction,
 * so all twelve view fields are assigned once before the binding is used. A GameInfo is held as a
 * bindable property; setGameInfo is left to the subclass and getGameInfo returns what was stored.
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
 * Binding of the item_im_game layout: its views and variables, bound by ItemImGameBinding.
 */
public abstract class GameItemBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivImg;

    @NonNull
    public final android.support.v7.widget.CardView cardView;

    @NonNull
    public final android.view.View shade;

    @NonNull
    public final android.widget.TextView firstText;

    @NonNull
    public final android.widget.TextView tvStatus;

    @NonNull
    public final android.widget.TextView secondText;

    @NonNull
    public final android.widget.LinearLayout messageItemBody;

    /**
     * This is the view carrying R.id.root inside the layout, a separate thing from the binding's
     * own root that getRoot returns.
     */
    @NonNull
    public final android.view.View root;

    @NonNull
    public final android.widget.ImageView ivGamePic;

    @NonNull
    public final android.widget.TextView tvGameName;

    @NonNull
    public final android.view.View statusView;

    @NonNull
    public final android.widget.TextView tvTime;

    @Bindable
    protected com.dratavan.xchat_android_core.room.game.GameInfo mGameInfo;

    protected GameItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView ivImg,
            android.support.v7.widget.CardView cardView,
            android.view.View shade,
            android.widget.TextView firstText,
            android.widget.TextView tvStatus,
            android.widget.TextView secondText) {
        // The super call comes first, as Java requires, before any of the fields below are
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImg = ivImg;
        this.cardView = cardView;
        this.shade = shade;
        this.firstText = firstText;
        this.tvStatus = tvStatus;
        this.secondText = secondText;
        // Views that the screens reach by id besides the bound ones.
        this.messageItemBody = (android.widget.LinearLayout) _root.findViewById(R.id.message_item_body);
        // View.findViewById also checks the view itself, so if the binding root carried R.id.root
        // this field would be that same root.
        this.root = _root.findViewById(R.id.root);
        this.ivGamePic = (android.widget.ImageView) _root.findViewById(R.id.iv_game_pic);
        this.tvGameName = (android.widget.TextView) _root.findViewById(R.id.tv_game_name);
        this.statusView = _root.findViewById(R.id.status_view);
        this.tvTime = (android.widget.TextView) _root.findViewById(R.id.tv_time);
    }

    /**
     * Abstract: the concrete binding decides how the value is stored and reaches the views.
     */
    public abstract void setGameInfo(@Nullable com.dratavan.xchat_android_core.room.game.GameInfo gameInfo);

    @Nullable
    public com.dratavan.xchat_android_core.room.game.GameInfo getGameInfo() {
        // Null until a subclass stores a value.
        return mGameInfo;
    }

    @NonNull
    public static GameItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The return type is this abstract class; the concrete object comes from the mapper for
        // item_im_game.
        return ViewDataBinding.<GameItemBindingBase>inflateInternal(inflater, R.layout.item_im_game, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GameItemBindingBase inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the layout params on the XML root are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameItemBindingBase bind(@NonNull View view) {
        // The layout id passed here picks which binding the mapper builds for the given view.
        return (GameItemBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_im_game);
    }
}
