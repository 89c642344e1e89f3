/*
 * Fills a music list row from a MusicInfo: the cover image, the user nick, and a title joined from
 * the music name, the R.string.sub text and the singer. setMusicInfo stores the value, sets dirty
 * bit 0x1, notifies property 7 and requests a rebind. executeBindings then snapshots the flags and
 * refreshes all three views when bit 0x1 or the full-rebind bit 0x4 is set. The constructor maps
 * seven slots, clears the tags on the bound views and calls invalidateAll, so the first pass
 * always binds.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.com.bralavan.hayo.R;

public class MusicItemBinding extends MusicItemBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the three views without bound expressions are found by id, at slots 4 to 6; slots 0 to
     * 3 hold the root, cover, nick and title, whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.stv_top, 4);
        sViewsWithIds.put(R.id.stv_delete, 5);
        sViewsWithIds.put(R.id.tv_singing, 6);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The value -1 sets every bit until the constructor's invalidateAll narrows it to 0x4.
     */
    private long dirtyFlags = -1;

    public MusicItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, 0 through 6, match the highest index in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MusicItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (cn.com.bralavan.hayo.ui.widget.LivingIconView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // These views carried binding tags for mapBindings to find; the tags are cleared now that
        // the views are held in fields.
        this.cover.setTag(null);
        // The root RelativeLayout is not among the base constructor's arguments, so it is kept
        // here as slot 0.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nick.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means rebind everything; executeBindings tests mask 0x5, so either this
                // bit or the MusicInfo bit 0x1 refreshes the views.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 7 and 21 select the two variables; any other id changes nothing and returns false.
        if (7 == variableId) {
            setMusicInfo((com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo) variable);
        }
        else if (21 == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the flag, so the next executeBindings reads the new value.
     * notifyPropertyChanged(7) informs observers of this binding, and requestRebind schedules the
     * pass. A null MusicInfo is accepted and leaves the cover and nick inputs null.
     */
    public void setMusicInfo(@Nullable com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo MusicInfo) {
        this.mMusicInfo = MusicInfo;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setClickHandler(@Nullable android.view.View.OnClickListener clickHandler) {
        this.mClickHandler = clickHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a setter that runs during this pass sets
        // bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo musicInfo = mMusicInfo;
        java.lang.String musicInfoTitle = null;
        java.lang.String musicInfoSingerJavaLangString = null;
        java.lang.String musicInfoUserNickJavaLangString = null;
        java.lang.String musicInfoMusicNameJavaLangString = null;
        java.lang.String musicInfoCover = null;
        java.lang.String musicInfoMusicName = null;

        // Recomputes the strings only when MusicInfo changed or a full rebind was requested;
        // otherwise every local keeps its null default.
        if ((dirtyFlags & 0x5L) != 0) {
            // The getters are read only from a non-null musicInfo. For example, musicName "Love"
            // and singer "Kim" give the title "Love", then the sub string, then "Kim".
            if (musicInfo != null) {
                // read musicInfo.singer
                musicInfoSingerJavaLangString = musicInfo.getSinger();
                // read musicInfo.userNick
                musicInfoUserNickJavaLangString = musicInfo.getUserNick();
                // read musicInfo.musicName
                musicInfoMusicNameJavaLangString = musicInfo.getMusicName();
                // read musicInfo.cover
                musicInfoCover = musicInfo.getCover();
            }


            // read musicInfo.musicName + title.resources.getString(R.string.sub)
            musicInfoMusicName = musicInfoMusicNameJavaLangString + title.getResources().getString(R.string.sub);
            // read musicInfo.musicName + title.resources.getString(R.string.sub) + musicInfo.singer
            musicInfoTitle = musicInfoMusicName + musicInfoSingerJavaLangString;
        }
        // Uses the same mask as the read block, so the views change only after the values above
        // were recomputed.
        if ((dirtyFlags & 0x5L) != 0) {

            cn.com.bralavan.hayo.bindadapter.ViewAdapter.setImgUrl(this.cover, musicInfoCover, null, true);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nick, musicInfoUserNickJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, musicInfoTitle);
        }
    }

}
