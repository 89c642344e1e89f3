/*
 * Declares the shared base for layouts that show a single game icon and hold a UserGameInfo. A
 * subclass fills the icon view and stores the game info in mUserGameInfo, where its bindings read
 * it.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.dratavan.xchat_android_core.user.bean.UserGameInfo;

public abstract class GameUserInfoBinding extends ViewDataBinding {

    @Bindable
    protected UserGameInfo mUserGameInfo;
@NonNull
    public final ImageView gameIcon;

    /**
     * The subclass finds the icon view and passes it in; it is final here, so it cannot be changed
     * later.
     */
    protected GameUserInfoBinding(Object _bindingComponent, View _root,int _localFieldCount
, ImageView gameIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gameIcon = gameIcon;
    }
}
