/*
 * Binds a RoomInfo and an enabled flag to a room header. The mic layout, seat layout and divider
 * get boolean values through ViewAdapter.setAvatarUrl, and the room type text gets
 * ViewAdapter.setViewBackground with the white_tran_10 color. setRoomInfo sets dirty bit 0x1,
 * setEnabled sets 0x2 and invalidateAll sets 0x4. executeBindings clears these under the lock and
 * records branch bits 0x8 to 0x40 only in its local copy. The background is applied only on passes
 * carrying 0x4, while the three boolean views are set on any pass with a bit in 0x7.
 */
package cn.com.bralavan.hayo.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.bindadapter.ViewAdapter;

public class RoomKtvLayoutBindingImpl extends RoomKtvLayoutBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 5 to 14 are found by id; slots 0 to 4 are the root, divider, seat layout, room
        // type text and mic layout, located by tag.
        sViewsWithIds.put(R.id.svga_micro_view, 5);
        sViewsWithIds.put(R.id.view_ktv, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.v_cp_null, 8);
        sViewsWithIds.put(R.id.fl_head, 9);
        sViewsWithIds.put(R.id.tv_room_type, 10);
        sViewsWithIds.put(R.id.tv_room_desc, 11);
        sViewsWithIds.put(R.id.iv_room_can_edit, 12);
        sViewsWithIds.put(R.id.tv_time, 13);
        sViewsWithIds.put(R.id.faceView, 14);
    }

    public RoomKtvLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private RoomKtvLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent,
                                     View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[14]
                , (android.widget.FrameLayout) bindings[9]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.LinearLayout) bindings[2]
                , (android.support.v7.widget.RecyclerView) bindings[7]
                , (com.opensource.svgaplayer.SVGAImageView) bindings[5]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[13]
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[1]
                , (cn.com.bralavan.hayo.avroom.ktv.KtvView) bindings[6]
        );
        this.rootLayout.setTag(null);
        this.micLayout.setTag(null);
        this.roomTypeText.setTag(null);
        this.seatLayout.setTag(null);
        this.dividerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone drives every branch: it is inside mask 0x7 and is the only bit that
            // reapplies the room type background.
            mDirtyFlags = 0x4L;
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
        // One id selects the room and another the enabled flag; any other id returns false.
        if (8 == variableId) {
            setRoomInfo((com.dratavan.xchat_android_core.room.bean.RoomInfo) variable);
        } else if (2 == variableId) {
            setEnabled((java.lang.Boolean) variable);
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
    public void setRoomInfo(@Nullable com.dratavan.xchat_android_core.room.bean.RoomInfo RoomInfo) {
        this.mRoomInfo = RoomInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setEnabled(@Nullable java.lang.Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean enabledBool = false;
        int roomInfoType = 0;
        boolean roomInfoTypeShowMicIntKtvInteger = false;
        com.dratavan.xchat_android_core.room.bean.RoomInfo roomInfo = mRoomInfo;
        boolean enabledShowMic = false;
        boolean enabledHideMic = false;
        java.lang.Boolean enabled = mEnabled;

        if ((dirtyFlags & 0x7L) != 0) {
                // read safeUnbox(enabled)
                enabledBool = android.databinding.ViewDataBinding.safeUnbox(enabled);
            // Records which way enabledBool went, 0x10 for true and 0x8 for false.
            if((dirtyFlags & 0x7L) != 0) {
                if(enabledBool) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read !safeUnbox(enabled)
                enabledShowMic = !enabledBool;
            // 0x40 marks enabledShowMic true, meaning enabled is false or null, and 0x20 marks it
            // false.
            if((dirtyFlags & 0x7L) != 0) {
                if(enabledShowMic) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // Mask 0x50 is 0x10 or 0x40, and exactly one of them is set whenever the block above ran,
        // so the room type is read on every such pass.
        if ((dirtyFlags & 0x50L) != 0) {
                // A null room keeps type 0, which is not 5, so the flag stays false.
                if (roomInfo != null) {
                    // read roomInfo.getType()
                    roomInfoType = roomInfo.getType();
                }

                // read roomInfo.getType() == 5
                roomInfoTypeShowMicIntKtvInteger = roomInfoType == 5;
        }
        // Splits the type-5 result by enabled. With type 5 and enabled true, enabledHideMic is
        // true and the flag is cleared. With type 5 and enabled false or null, enabledHideMic is
        // false and the flag stays true. Any other type leaves both false.
        if ((dirtyFlags & 0x7L) != 0) {
                // KTV room and enabled
                enabledHideMic = enabledBool ? roomInfoTypeShowMicIntKtvInteger : false;
                // KTV room and not enabled
                if (!enabledShowMic) {
                    roomInfoTypeShowMicIntKtvInteger = false;
                }
        } else {
                roomInfoTypeShowMicIntKtvInteger = false;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Mic layout and divider share one value and the seat layout takes the other; for
            // example type 5 with enabled true gives mic false, seat true and divider false.
            ViewAdapter.setAvatarUrl(this.micLayout, roomInfoTypeShowMicIntKtvInteger);
            ViewAdapter.setAvatarUrl(this.seatLayout, enabledHideMic);
            ViewAdapter.setAvatarUrl(this.dividerView, roomInfoTypeShowMicIntKtvInteger);
        }
        // Only a full invalidate, including the one in the constructor, reapplies the background;
        // setRoomInfo or setEnabled alone skip it.
        if ((dirtyFlags & 0x4L) != 0) {

                // read @color/white_tran_10
                int roomTypeTextWhiteTran10 = android.databinding.ViewDataBinding.getColorFromResource(this.roomTypeText, R.color.white_tran_10);

            ViewAdapter.setViewBackground(this.roomTypeText, roomTypeTextWhiteTran10, 10, 0.0f, 0);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): roomInfo
        flag 1 (0x2L): enabled
        flag 2 (0x4L): null
        flag 3 (0x8L): safeUnbox(enabled) is false
        flag 4 (0x10L): safeUnbox(enabled) is true
        flag 5 (0x20L): !safeUnbox(enabled) is false
        flag 6 (0x40L): !safeUnbox(enabled) is true
    flag mapping end*/
}
