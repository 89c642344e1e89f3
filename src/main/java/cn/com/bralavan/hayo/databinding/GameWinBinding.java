/*
 * Shows one UserGameInfo as a game picture, a first-place image and a win-count label. setGameInfo
 * or setVariable stores the info and flags a rebind. executeBindings then reads the picture, the
 * first flag and the win count, and writes all three views together. There are no observables;
 * changes inside the UserGameInfo object show only after setGameInfo is called again.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.bindadapter.ViewAdapter;

import com.dratavan.xchat_android_core.user.bean.UserGameInfo;

public class GameWinBinding extends GameUserInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view needs an id lookup; all four views come through the binding library's layout
        // tagging.
        sViewsWithIds = null;
    }
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final ImageView firstImage;
    @NonNull
    private final TextView winCountText;

    public GameWinBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the game icon, the first-place image and the win-count text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private GameWinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable slots; updates come only from setGameInfo.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        this.gameIcon.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstImage = (ImageView) bindings[2];
        this.firstImage.setTag(null);
        this.winCountText = (TextView) bindings[3];
        this.winCountText.setTag(null);
        setRootTag(root);
        // invalidateAll sets bit 0x2, and mask 0x3 in executeBindings matches it, so the first
        // pass fills every view even before any game info is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 4 matches the id that setGameInfo notifies; any other id returns false.
        if (4 == variableId) {
            setGameInfo((UserGameInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGameInfo(@Nullable UserGameInfo GameInfo) {
        // The info is stored in the field declared by GameUserInfoBinding, where executeBindings
        // reads it.
        this.mUserGameInfo = GameInfo;
        synchronized(this) {
            // Bit 0x1 together with invalidateAll's 0x2 makes up mask 0x3. Either one refreshes
            // all three views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String gameInfoGetGamePicture = null;
        UserGameInfo gameInfo = mUserGameInfo;
        String winText = null;
        boolean gameInfoIsFirst = false;
        int gameInfoGetWinCount = 0;

        // Both flag bits lead to the same full refresh; there is no partial update.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null info leaves a null picture, a first flag of false and a win count of 0.
                if (gameInfo != null) {
                    // read gameInfo.gamePicture
                    gameInfoGetGamePicture = gameInfo.getGamePicture();
                    // read gameInfo.first
                    gameInfoIsFirst = gameInfo.isFirst();
                    // read gameInfo.winCount
                    gameInfoGetWinCount = gameInfo.getWinCount();
                }
                // read gameInfo.winCount + @string/win
                winText = (gameInfoGetWinCount) + (winCountText.getResources().getString(R.string.win));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewAdapter.setNomalUrl(this.gameIcon, gameInfoGetGamePicture);
            // The boolean first flag, not a URL, is passed to the ViewAdapter.setAvatarUrl
            // overload for this image.
            ViewAdapter.setAvatarUrl(this.firstImage, gameInfoIsFirst);
            TextViewBindingAdapter.setText(this.winCountText, winText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
