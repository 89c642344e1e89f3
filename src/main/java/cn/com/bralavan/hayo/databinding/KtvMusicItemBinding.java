/*
 * Binds one music list row to a MusicInfo. setMusicInfo stores the item and marks bit 0x1, and
 * invalidateAll marks 0x2. executeBindings reads the cover, singer and music name and writes them
 * to the row when either bit is set. No observables are registered, so a change inside an existing
 * MusicInfo appears only after setMusicInfo or invalidateAll is called again.
 */
package cn.com.bralavan.hayo.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;

public class KtvMusicItemBinding extends KtvMusicItemBindingBase {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, every slot comes from layout tags: the root in 0, the cover in 1, the music
     * name in 2 and the singer in 3.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout layoutRoot;
    @NonNull
    private final android.widget.TextView tvSinger;
    // dirty flag
    private long mDirtyFlags = -1L;

    public KtvMusicItemBinding(@Nullable android.databinding.DataBindingComponent error, @NonNull android.view.View root) {
        // Four slots match the indices 0 to 3 that the private constructor reads.
        this(error, root, android.databinding.ViewDataBinding.mapBindings(error, root, 4, sIncludes, sViewsWithIds));
    }
    private KtvMusicItemBinding(android.databinding.DataBindingComponent error, android.view.View root, Object[] bindings) {
        // ivCover and tvMusicName become base-class fields; the root and the singer view are kept
        // privately here.
        super(error, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.ivCover.setTag(null);
        this.layoutRoot = (android.widget.RelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvSinger = (android.widget.TextView) bindings[3];
        this.tvSinger.setTag(null);
        this.tvMusicName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside mask 0x3, so a full invalidate rereads the current item just as
                // a new one would.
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
        // Id 7 is the id setMusicInfo passes to notifyPropertyChanged; other ids return false.
        if (7 == variableId) {
            setMusicInfo((MusicInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMusicInfo(@Nullable MusicInfo musicInfo) {
        this.mMusicInfo = musicInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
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
        // Taking and zeroing the flags under the lock lets a setMusicInfo call made during binding
        // schedule its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String musicInfoMusicName = null;
        java.lang.String musicInfoSinger = null;
        MusicInfo musicInfo = mMusicInfo;
        java.lang.String musicInfoCover = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves all three strings null, so the next block empties both texts and
            // passes null to setKtvRoundCover. Example: setMusicInfo(null) sets 0x1, mask 0x3
            // matches, and the row shows no name or singer.
            if (musicInfo != null) {
                // read musicInfo.singer
                musicInfoSinger = musicInfo.getSinger();
                // read musicInfo.musicName
                musicInfoMusicName = musicInfo.getMusicName();
                // read musicInfo.cover
                musicInfoCover = musicInfo.getCover();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            cn.com.bralavan.hayo.bindadapter.ViewAdapter.setKtvRoundCover(this.ivCover, musicInfoCover);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSinger, musicInfoSinger);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMusicName, musicInfoMusicName);
        }
    }
}
