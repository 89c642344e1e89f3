/*
 * Binds a MonsterProtocol.DataBean to a dialog layout. Two image views get the notify background
 * and clock image URLs through ViewAdapter.setNomalUrl, and a text view gets the notify message.
 * setMonsterData stores the bean, sets dirty bit 0x1 and schedules a rebind, while invalidateAll
 * sets bit 0x2. executeBindings clears the flags under the lock, reads all three strings when
 * either bit is set, and writes the three views together, passing the views to the superclass in
 * its constructor order.
 */
package cn.com.bralavan.hayo.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.bindadapter.ViewAdapter;

public class MonsterNoticeBindingImpl extends DialogMonsterBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 4 to 9 are found by id; slots 0 to 3 hold the frame root, the two images and the
        // message text, the views whose tags are cleared in the constructor.
        sViewsWithIds.put(R.id.ll_time, 4);
        sViewsWithIds.put(R.id.tv1, 5);
        sViewsWithIds.put(R.id.tv2, 6);
        sViewsWithIds.put(R.id.tv3, 7);
        sViewsWithIds.put(R.id.tv4, 8);
        sViewsWithIds.put(R.id.iv_close, 9);
    }

    public MonsterNoticeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, one past the highest id slot, 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private MonsterNoticeBindingImpl(android.databinding.DataBindingComponent bindingComponent,
                                     View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[3]
        );
        // Clears the tags of the four views located by tag rather than by id.
        this.mDialogmonsterViewside.setTag(null);
        this.mDialogmonsterViewupder.setTag(null);
        this.mDialogmonsterImgmosuter.setTag(null);
        this.mDialogmonsterTxtcontext.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Accepts only the monster data id; an object of another type fails the cast with
        // ClassCastException.
        if (25 == variableId) {
            setMonsterData((com.dratavan.xchat_android_core.monsterhunting.bean.MonsterProtocol.DataBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setMonsterData(@Nullable com.dratavan.xchat_android_core.monsterhunting.bean.MonsterProtocol.DataBean MonsterData) {
        this.mMonsterData = MonsterData;
        synchronized (this) {
            // ORs in 0x1 so a pending 0x2 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String monsterDataRoomNotifyBg = null;
        java.lang.String monsterDataRoomNotifyClockImg = null;
        // Reads the field once, so the whole pass uses one bean even if setMonsterData runs
        // meanwhile.
        com.dratavan.xchat_android_core.monsterhunting.bean.MonsterProtocol.DataBean monsterData = mMonsterData;
        java.lang.String monsterDataNotifyMessage = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null bean leaves all three strings null, so both images get a null URL and the
                // text is set to null instead of keeping old content.
                if (monsterData != null) {
                    // read monsterData.getRoomNotifyBg()
                    monsterDataRoomNotifyBg = monsterData.getRoomNotifyBg();
                    // read monsterData.getRoomNotifyClockImg()
                    monsterDataRoomNotifyClockImg = monsterData.getRoomNotifyClockImg();
                    // read monsterData.getNotifyMessage()
                    monsterDataNotifyMessage = monsterData.getNotifyMessage();
                }
        }
        // Same mask as the read block, so views are written exactly when values were read; for
        // example dirtyFlags 0x2 after invalidateAll writes all three.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewAdapter.setNomalUrl(this.mDialogmonsterViewupder, monsterDataRoomNotifyBg);
            ViewAdapter.setNomalUrl(this.mDialogmonsterImgmosuter, monsterDataRoomNotifyClockImg);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mDialogmonsterTxtcontext, monsterDataNotifyMessage);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): monsterData
        flag 1 (0x2L): null
    flag mapping end*/
}
