/*
 * Binds one game entry in a selection list. The constructor finds the root, picture and name views
 * by tag. setGameInfo stores the game, sets flag 0x1 and requests a rebind. executeBindings then
 * loads the picture URL through the app's adapter and sets the name text, passing nulls when the
 * game is null.
 */
package cn.com.bralavan.hayo.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemImGameSelectBinding extends cn.com.bralavan.hayo.databinding.GameBaseBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No id table: all three views are found by their tags, in slots 0 to 2.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView ivGamePicture;
    @NonNull
    private final android.widget.TextView tvGameName;

    public ItemImGameSelectBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: root, picture and name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemImGameSelectBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivGamePicture = (android.widget.ImageView) bindings[1];
        this.ivGamePicture.setTag(null);
        this.tvGameName = (android.widget.TextView) bindings[2];
        this.tvGameName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit; it falls inside the 0x3 mask, so a full bind
                // runs both view updates.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the id setGameInfo passes to notifyPropertyChanged; any other id returns false and
        // leaves the binding unchanged.
        if (4 == variableId) {
            setGameInfo((com.dratavan.xchat_android_core.room.game.GameInfo) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setGameInfo(@Nullable com.dratavan.xchat_android_core.room.game.GameInfo GameInfo) {
        // Stores the game, sets bit 0x1 under the lock, notifies observers, then schedules
        // executeBindings.
        this.mGameInfo = GameInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits together under the lock, so a set during the pass
        // triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dratavan.xchat_android_core.room.game.GameInfo gameInfo = this.mGameInfo;
        java.lang.String gameInfoGameName = null;
        java.lang.String gameInfoGamePicture = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null game leaves both strings null, so both views receive null rather than
                // keeping the previous item's values.
                if (gameInfo != null) {
                    // read gameInfo.gameName
                    gameInfoGameName = gameInfo.getGameName();
                    // read gameInfo.gamePicture
                    gameInfoGamePicture = gameInfo.getGamePicture();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            cn.com.bralavan.hayo.bindadapter.ViewAdapter.setNomalUrl(this.ivGamePicture, gameInfoGamePicture);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameName, gameInfoGameName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): gameInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
