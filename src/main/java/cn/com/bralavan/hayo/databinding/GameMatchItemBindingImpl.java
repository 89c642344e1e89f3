/*
 * Binds the activity_match layout to a GameMatchViewModel: the left icon shows the user's avatar,
 * the right icon the matched player's avatar, and the title the game's name. setGame stores the
 * model, sets bit 0x1 and requests a rebind. executeBindings registers the model's userInfo and
 * matchPlayer in local slots 0 and 1, and for the case it handles, onFieldChange sets bit 0x4 and
 * returns true so another pass runs. Slots 1 to 7 are mapped, but only slots 8 to 10 are passed to
 * GameItemBinding.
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
 * The activity_match layout's binding that the mapper builds from an inflated root.
 */
public class GameMatchItemBindingImpl extends GameItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.status_layout, 4);
        sViewsWithIds.put(R.id.loading_more, 5);
        sViewsWithIds.put(R.id.iv_close, 6);
        sViewsWithIds.put(R.id.iv_matching, 7);
        sViewsWithIds.put(R.id.left_icon, 8);
        sViewsWithIds.put(R.id.right_icon, 9);
        sViewsWithIds.put(R.id.title_text, 10);
    }

    public GameMatchItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root plus ten ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private GameMatchItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields, matching the two updateRegistration slots in executeBindings; slots 8, 9
        // and 10 become the left icon, right icon and title.
        super(bindingComponent, root, 2
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.TextView) bindings[10]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit layout: 0x1 game set, 0x2 full invalidate, 0x4 watched field changed.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is refused, so the model is set only by calling setGame directly.
        return false;
    }

    @Override
    public void setGame(@Nullable cn.com.bralavan.hayo.avroom.game.GameMatchViewModel game) {
        this.game = game;
        synchronized (this) {
            // The bit is set before the rebind request, so the next pass sees the new model.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Fields 0 and 1 are the game's own user and matched player: a change redraws both sides.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            // Returning true after marking the bit is what makes ViewDataBinding schedule a new
            // binding pass.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear in one locked step, so a change during the pass marks a bit for the
            // next one.
            mDirtyFlags = 0;
        }
        // The match screen shows the game's name, the user on the left and, once matched, the
        // other player on the right.
        cn.com.bralavan.hayo.avroom.game.GameMatchViewModel game = this.game;
        // Mask 0x7 covers all three bits; for example a matchPlayer change sets 0x4, and 0x4 & 0x7
        // is nonzero, so avatars and title are rewritten. A null game skips the whole block.
        if ((dirtyFlags & 0x7L) != 0 && game != null) {
            updateRegistration(0, game.userInfo);
            updateRegistration(1, game.matchPlayer);
            // get reads each observable's value at the time of this pass.
            com.dratavan.xchat_android_core.user.bean.UserInfo me = game.userInfo.get();
            com.dratavan.xchat_android_core.room.game.GameMatchInfo.DataBean.PlayerBean player = game.matchPlayer.get();
            // A null user passes a null url to setCircleUrl.
            cn.com.bralavan.hayo.bindadapter.ViewAdapter.setCircleUrl(this.leftIcon, me == null ? null : me.getAvatar());
            // Until a player is matched the right icon keeps whatever it showed before rather than
            // being cleared.
            if (player != null) {
                cn.com.bralavan.hayo.bindadapter.ViewAdapter.setCircleUrl(this.rightIcon, player.getAvatar());
            }
            // A null gameInfo passes null title text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, game.gameInfo == null ? null : game.gameInfo.getGameName());
        }
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;
}
