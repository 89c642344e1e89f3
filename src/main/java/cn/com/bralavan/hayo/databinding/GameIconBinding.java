/*
 * Abstract base binding for the item_home_game layout: it holds the mapped image view, looks up a
 * recycler view by id under the root while constructing, and keeps a bindable GameInfo that
 * subclasses set through setGameInfo and callers read back with getGameInfo.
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
 * Binding of the item_home_game layout: its views and variables, bound by GameInfoItemBinding.
 */
public abstract class GameIconBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imageView;

    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;

    @Bindable
    protected com.dratavan.xchat_android_core.room.game.GameInfo gameInfo;

    protected GameIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView imageView) {
        // The recycler view is found after super returns by searching the root and its
        // descendants; findViewById gives null for an id not present.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        // Views that the screens reach by id besides the bound ones.
        this.recyclerView = (android.support.v7.widget.RecyclerView) _root.findViewById(R.id.recyclerView);
    }

    /**
     * Abstract: the concrete binding decides how the value is stored and reaches the views.
     */
    public abstract void setGameInfo(@Nullable com.dratavan.xchat_android_core.room.game.GameInfo gameInfo);

    @Nullable
    public com.dratavan.xchat_android_core.room.game.GameInfo getGameInfo() {
        // Null until a subclass stores a value.
        return gameInfo;
    }

    @NonNull
    public static GameIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The return type is this abstract class; the concrete object comes from the mapper for
        // item_home_game.
        return ViewDataBinding.<GameIconBinding>inflateInternal(inflater, R.layout.item_home_game, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GameIconBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the layout params on the XML root are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameIconBinding bind(@NonNull View view) {
        // The layout id passed here picks which binding the mapper builds for the given view.
        return (GameIconBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_home_game);
    }
}
