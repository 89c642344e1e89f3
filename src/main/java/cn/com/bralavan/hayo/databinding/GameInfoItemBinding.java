/*
 * Binds one GameInfo value to a game item: the game icon, a tag icon and the game name. A caller
 * sets the value through setGameInfo or setVariable, which sets a dirty bit and asks for a rebind.
 * Later, executeBindings takes and clears the bits under the object lock and writes the values
 * into the views. mDirtyFlags is the only state the setters and the binding pass share. The
 * constructor ends with invalidateAll, so the first pass runs even if no value is ever set.
 */
package cn.com.bralavan.hayo.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dratavan.xchat_android_core.room.game.GameInfo;

public class GameInfoItemBinding extends cn.com.bralavan.hayo.databinding.GameIconBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.FrameLayout flRoot;
    @NonNull
    private final android.widget.ImageView ivGameTag;
    @NonNull
    private final android.widget.TextView tvGameName;

    public GameInfoItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots: 0 the root frame, 1 the image handed to the superclass, 2
        // the name text and 3 the tag image. With no id map, each view is found through its
        // binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private GameInfoItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
        );
        this.flRoot = (android.widget.FrameLayout) bindings[0];
        // The tags served only that lookup, so each is cleared once its view is taken.
        this.flRoot.setTag(null);

        this.tvGameName = (android.widget.TextView) bindings[2];
        this.tvGameName.setTag(null);

        this.ivGameTag = (android.widget.ImageView) bindings[3];
        this.ivGameTag.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means a full refresh. executeBindings tests with mask 0x3, so this bit and a
            // new gameInfo lead to the same work.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 4 is the only variable handled. Any other id returns false, so the caller can tell
        // the id is not part of this binding.
        if (4 == variableId) {
            setGameInfo((GameInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setGameInfo(@Nullable GameInfo GameInfo) {
        this.gameInfo = GameInfo;
        synchronized (this) {
            // OR-ing keeps a pending 0x2 bit, so a full refresh that is already queued is not lost
            // when gameInfo changes.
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
        // The bits are copied and cleared under the lock. A setter that runs during this pass sets
        // a fresh bit and gets another pass, instead of having its change wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GameInfo gameInfo = this.gameInfo;

        java.lang.String gameInfoTagIcon = null;
        java.lang.String gameInfoGameIcon = null;
        java.lang.String gameInfoGameName = null;
        boolean gameInfoTagIconNotEmpty = false;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null gameInfo all three strings stay null, and the views below are written
            // with nulls.
            if (gameInfo != null) {
                // read gameInfo.tagIcon
                gameInfoTagIcon = gameInfo.getTagIcon();
                // read gameInfo.gameIcon
                gameInfoGameIcon = gameInfo.getGameIcon();
                // read gameInfo.gameName
                gameInfoGameName = gameInfo.getGameName();
            }


            // read !TextUtils.isEmpty(gameInfo.tagIcon)
            gameInfoTagIconNotEmpty = !android.text.TextUtils.isEmpty(gameInfoTagIcon);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All four views are written whenever either bit is set. For example, setGameInfo
            // leaves dirty at 0x1, and 0x1 & 0x3 = 1, so the name and both images are rewritten
            // together.
            cn.com.bralavan.hayo.bindadapter.ViewAdapter.setNomalUrl(this.ivGameTag, gameInfoTagIcon);
            cn.com.bralavan.hayo.bindadapter.ViewAdapter.setAvatarUrl(this.ivGameTag, gameInfoTagIconNotEmpty);
            cn.com.bralavan.hayo.bindadapter.ViewAdapter.setNomalUrl(this.imageView, gameInfoGameIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameName, gameInfoGameName);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): gameInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
