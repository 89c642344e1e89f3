/*
 * Declares the binding for the game result dialog, holding its avatar, result, action and confetti
 * views and four bindable variables. Eleven views come from the subclass through the constructor
 * and seven more are looked up by id on the root. setClick and setViewModel are the entry points:
 * each stores its value and then forwards it to an abstract setter that the subclass implements,
 * so one listener and one model reach both sets of names.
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
 * Binding of the dialog_game_result layout: its views and variables, bound by GameResultBinding.
 */
public abstract class ViewBindingWithUserCards extends ViewDataBinding {
    @NonNull
    public final cn.com.bralavan.hayo.common.widget.CircleImageView selfAvatarView;

    @NonNull
    public final cn.com.bralavan.hayo.common.widget.CircleImageView targetAvatarView;

    @NonNull
    public final android.widget.ImageView ivGameResult;

    @NonNull
    public final android.widget.ImageView actionImage;

    @NonNull
    public final nl.dionsegijn.konfetti.KonfettiView konfettiView;

    @NonNull
    public final android.widget.LinearLayout llUser;

    @NonNull
    public final android.widget.TextView firstActionText;

    @NonNull
    public final android.widget.TextView praiseText;

    @NonNull
    public final android.widget.TextView fourthActionText;

    @NonNull
    public final android.widget.TextView secondActionText;

    @NonNull
    public final android.widget.TextView thirdActionText;

    @NonNull
    public final android.widget.ImageView ivShare;

    @NonNull
    public final android.widget.TextView tvBack;

    @NonNull
    public final android.widget.TextView tvChangeGame;

    @NonNull
    public final android.widget.TextView tvAttention;

    @NonNull
    public final android.widget.TextView tvChangeUser;

    @NonNull
    public final android.widget.EditText tvAgain;

    @NonNull
    public final android.widget.ImageView ivResult;

    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    @Bindable
    protected cn.com.bralavan.hayo.avroom.game.GameViewModel mGameSeatState;

    @Bindable
    protected android.view.View.OnClickListener mClick;

    @Bindable
    protected cn.com.bralavan.hayo.avroom.game.GameViewModel mViewModel;

    /**
     * The first eleven views arrive in this order from the subclass; the other seven are found by
     * id on the root, and findViewById returns null for any id the layout lacks.
     */
    protected ViewBindingWithUserCards(Object _bindingComponent, View _root, int _localFieldCount,
            cn.com.bralavan.hayo.common.widget.CircleImageView selfAvatarView,
            cn.com.bralavan.hayo.common.widget.CircleImageView targetAvatarView,
            android.widget.ImageView ivGameResult,
            android.widget.ImageView actionImage,
            nl.dionsegijn.konfetti.KonfettiView konfettiView,
            android.widget.LinearLayout llUser,
            android.widget.TextView firstActionText,
            android.widget.TextView praiseText,
            android.widget.TextView fourthActionText,
            android.widget.TextView secondActionText,
            android.widget.TextView thirdActionText) {
        // _localFieldCount is passed on unchanged as the number of observed fields the subclass
        // registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.selfAvatarView = selfAvatarView;
        this.targetAvatarView = targetAvatarView;
        this.ivGameResult = ivGameResult;
        this.actionImage = actionImage;
        this.konfettiView = konfettiView;
        this.llUser = llUser;
        this.firstActionText = firstActionText;
        this.praiseText = praiseText;
        this.fourthActionText = fourthActionText;
        this.secondActionText = secondActionText;
        this.thirdActionText = thirdActionText;
        // Views that the screens reach by id besides the bound ones.
        this.ivShare = (android.widget.ImageView) _root.findViewById(R.id.iv_share);
        this.tvBack = (android.widget.TextView) _root.findViewById(R.id.tv_back);
        this.tvChangeGame = (android.widget.TextView) _root.findViewById(R.id.tv_change_game);
        this.tvAttention = (android.widget.TextView) _root.findViewById(R.id.tv_attention);
        this.tvChangeUser = (android.widget.TextView) _root.findViewById(R.id.tv_change_user);
        this.tvAgain = (android.widget.EditText) _root.findViewById(R.id.tv_again);
        this.ivResult = (android.widget.ImageView) _root.findViewById(R.id.iv_result);
    }

    /**
     * Implemented by the subclass; setClick calls it last, after the six views found by id have
     * their listener.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        // Returns the stored listener, null until one is set.
        return mClickListener;
    }

    /**
     * Implemented by the subclass; setViewModel forwards to it, so the model set under either name
     * is the same object.
     */
    public abstract void setGameSeatState(@Nullable cn.com.bralavan.hayo.avroom.game.GameViewModel gameSeatState);

    @Nullable
    public cn.com.bralavan.hayo.avroom.game.GameViewModel getGameSeatState() {
        return mGameSeatState;
    }

    /**
     * Gives one listener to six of the views found by id: share, again, attention, back,
     * change-game and change-user, while ivResult gets none here. A null click removes the
     * listener from all six.
     */
    public void setClick(@Nullable android.view.View.OnClickListener click) {
        this.mClick = click;
        this.ivShare.setOnClickListener(click);
        this.tvAgain.setOnClickListener(click);
        this.tvAttention.setOnClickListener(click);
        this.tvBack.setOnClickListener(click);
        this.tvChangeGame.setOnClickListener(click);
        this.tvChangeUser.setOnClickListener(click);
        // The layout's own views take the listener through the binding's variable; without it
        // executeBindings would clear them.
        setClickListener(click);
    }

    @Nullable
    public android.view.View.OnClickListener getClick() {
        // Returns the listener last given to setClick, or null before any call.
        return mClick;
    }

    /**
     * Stores the model for getViewModel, then forwards the same object, which may be null.
     */
    public void setViewModel(@Nullable cn.com.bralavan.hayo.avroom.game.GameViewModel viewModel) {
        this.mViewModel = viewModel;
        // viewModel and gameSeatState are one variable (id 26): the dialog sets it under the
        // first name, the binding reads it under the second.
        setGameSeatState(viewModel);
    }

    @Nullable
    public cn.com.bralavan.hayo.avroom.game.GameViewModel getViewModel() {
        // Returns the model last given to setViewModel, or null before any call.
        return mViewModel;
    }

    @NonNull
    public static ViewBindingWithUserCards inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates dialog_game_result with the default component; attachToRoot false only takes
        // layout parameters from the parent.
        return ViewDataBinding.<ViewBindingWithUserCards>inflateInternal(inflater, R.layout.dialog_game_result, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewBindingWithUserCards inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, as a dialog's content view is set later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBindingWithUserCards bind(@NonNull View view) {
        // The view must already be the root of an inflated dialog_game_result layout.
        return (ViewBindingWithUserCards) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_game_result);
    }
}
