/*
 * Binds the voice-room layout: it finds every view once, hands the views to the abstract parent,
 * then pushes three variables into them. Each setter stores its value, sets its bit in mDirtyFlags
 * under the object's lock, notifies observers and requests a rebind. executeBindings later takes
 * and clears the bits and updates only the views whose masks match. The visible flag drives the
 * game container's visibility, the room type feeds two text views through an adapter, and the
 * click listener goes to fifteen views. Stubs that have been inflated have their own bindings run
 * in the same pass.
 */
package cn.com.bralavan.hayo.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.com.bralavan.hayo.R;

public class AvroomRoomBinding extends cn.com.bralavan.hayo.databinding.AbstractAvroomRoomBinding {

    /**
     * No included layouts, so mapBindings has no include bindings to build.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 18 to 41 come from this id table, and slots 0 to 17 are the views whose tags the
        // constructor clears, so the array needs 42 slots. A layout change must keep these numbers
        // and the casts below in step.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.game_view, 18);
        sViewsWithIds.put(R.id.rl_micro_view, 19);
        sViewsWithIds.put(R.id.micro_view, 20);
        sViewsWithIds.put(R.id.ll_activity, 21);
        sViewsWithIds.put(R.id.v_cp_activity_null, 22);
        sViewsWithIds.put(R.id.activity_img, 23);
        sViewsWithIds.put(R.id.vs_avroom_noble_welcome, 24);
        sViewsWithIds.put(R.id.bottom_view, 25);
        sViewsWithIds.put(R.id.message_view, 26);
        sViewsWithIds.put(R.id.vs_avroom_mentoring_count_down_timer, 27);
        sViewsWithIds.put(R.id.lucky_wheel_light_small, 28);
        sViewsWithIds.put(R.id.tv_numberGame_money, 29);
        sViewsWithIds.put(R.id.room_member_redTip, 30);
        sViewsWithIds.put(R.id.layout_dragon, 31);
        sViewsWithIds.put(R.id.layout_pk_board, 32);
        sViewsWithIds.put(R.id.input_layout, 33);
        sViewsWithIds.put(R.id.iv_send_image, 34);
        sViewsWithIds.put(R.id.input_edit, 35);
        sViewsWithIds.put(R.id.input_send, 36);
        sViewsWithIds.put(R.id.ll_room_online_number, 37);
        sViewsWithIds.put(R.id.tv_room_online_number, 38);
        sViewsWithIds.put(R.id.space_right_of_online, 39);
        sViewsWithIds.put(R.id.vs_music_player, 40);
        sViewsWithIds.put(R.id.vs_noble_open_notice, 41);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout rlRoot;
    @NonNull
    private final android.widget.TextView tvCharge;

    public AvroomRoomBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 42 is the slot count, one past the highest index, 41, in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private AvroomRoomBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing observable is watched, which is why onFieldChange returns
        // false. The casts follow the parent constructor's parameter order; for example, slot 23,
        // the view with id activity_img, becomes rollPager and so also actionBanner.
        super(bindingComponent, root, 0
            , (com.jude.rollviewpager.RollPagerView) bindings[23]
            , (cn.com.bralavan.hayo.avroom.widget.BottomView) bindings[25]
            , (android.support.v7.widget.AppCompatImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (cn.com.bralavan.hayo.avroom.game.GameView) bindings[18]
            , (android.widget.EditText) bindings[35]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.support.v7.widget.AppCompatImageView) bindings[36]
            , (android.support.v7.widget.AppCompatImageView) bindings[15]
            , (android.support.v7.widget.AppCompatImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[8]
            , (cn.com.bralavan.hayo.avroom.magicbang.MagicBangMinimizeView) bindings[7]
            , (android.support.v7.widget.AppCompatImageView) bindings[34]
            , (android.support.v7.widget.AppCompatImageView) bindings[6]
            , (android.support.v7.widget.AppCompatImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[31]
            , (cn.com.bralavan.hayo.avroom.widget.PKBoardView) bindings[32]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.LinearLayout) bindings[12]
            , (cn.com.bralavan.hayo.avroom.widget.MessageView) bindings[26]
            , (cn.com.bralavan.hayo.avroom.widget.MicroView) bindings[20]
            , (android.support.v7.widget.AppCompatImageView) bindings[13]
            , (android.support.v7.widget.AppCompatImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.support.v7.widget.AppCompatImageView) bindings[30]
            , (android.widget.Space) bindings[39]
            , (com.coorchice.library.SuperTextView) bindings[17]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[38]
            , (android.view.View) bindings[22]
            , new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[27])
            , new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[24])
            , new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[40])
            , new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[41])
        );
        // Clears the tags that mapBindings used to find these views, leaving each tag free for
        // other use.
        this.ivMenu.setTag(null);
        this.llTop.setTag(null);
        this.ivGiftEntry.setTag(null);
        this.ivMicEntry.setTag(null);
        this.llLeft.setTag(null);
        this.flMagic.setTag(null);
        this.magicBangMinimize.setTag(null);
        this.ivCloseBang.setTag(null);
        this.ivRoomMore.setTag(null);
        this.llGameContainer.setTag(null);
        this.rlRoomMenu.setTag(null);
        // The root and the charge text view are kept only here, since the parent has no field for
        // them.
        this.rlRoot = (android.widget.RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        this.tvCharge = (android.widget.TextView) bindings[4];
        this.tvCharge.setTag(null);
        this.llBottomBar.setTag(null);
        this.ivGameEntry.setTag(null);
        this.ivActivity.setTag(null);
        this.stvNoble.setTag(null);
        this.tvAvatarName.setTag(null);
        // Links each stub to this binding so that, once the stub is inflated, its binding is
        // reached from executeBindings.
        this.vsMentoringCountDown.setContainingBinding(this);
        this.vsNobleWelcome.setContainingBinding(this);
        this.vsMusicPlayer.setContainingBinding(this);
        this.vsNobleOpenNotice.setContainingBinding(this);
        // Attaches this binding to the root view so that it can be found again from the view.
        setRootTag(root);
        // Schedules the first bind; without it the views would have no listener or visibility
        // until a setter ran.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone gives a full bind: the masks 0x9, 0xa and 0xc each include it, so
                // every block in executeBindings runs. It replaces the all-ones initial value.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, that is, from a setter or invalidateAll until
            // executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2, 8 and 21 are the ones the setters below pass to notifyPropertyChanged; any other
        // id is ignored and reported with false. A value of the wrong type throws
        // ClassCastException here.
        if (2 == variableId) {
            setVisible((java.lang.Boolean) variable);
        }
        else if (8 == variableId) {
            setRoomInfo((com.dratavan.xchat_android_core.room.bean.RoomInfo) variable);
        }
        else if (21 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setVisible(@Nullable java.lang.Boolean visible) {
        // All three setters keep this order: store the value, set its bit under the lock, notify
        // listeners, then schedule a rebind that runs executeBindings.
        this.mVisible = visible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setRoomInfo(@Nullable com.dratavan.xchat_android_core.room.bean.RoomInfo roomInfo) {
        this.mRoomInfo = roomInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the pending bits and zeroes them under the lock, so a setter that runs during this
        // pass sets fresh bits and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so the whole pass works from one set of values.
        java.lang.Boolean visible = mVisible;
        com.dratavan.xchat_android_core.room.bean.RoomInfo roomInfo = mRoomInfo;
        android.view.View.OnClickListener clickListener = mClickListener;
        int roomInfoType = 0;
         int VISIBLEViewGONE = 0;
        boolean VISIBLEBoolean = false;
        boolean roomInfoTypeNotFive = false;

        // Runs when visible changed (0x1) or everything was invalidated (0x8).
        if ((dirtyFlags & 0x9L) != 0) {
                // read visible.safeUnbox()
                VISIBLEBoolean = safeUnbox(visible);
            if((dirtyFlags & 0x9L) != 0) {
                if(VISIBLEBoolean) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read visible.safeUnbox() ? View.VISIBLE : View.GONE
                VISIBLEViewGONE = (VISIBLEBoolean) ? View.VISIBLE : View.GONE;
        }
        // 0xa is roomInfo (0x2) or a full invalidate (0x8). With a null room the type stays 0, so
        // roomInfoTypeNotFive is true; only a room of type 5 gives false.
        if ((dirtyFlags & 0xaL) != 0) {
            if(roomInfo != null) {
                // read roomInfo.type
                roomInfoType = roomInfo.getType();
            }
                // read (roomInfo.type) != (5)
                roomInfoTypeNotFive = roomInfoType != 5;
        }

        // 0xc is clickListener (0x4) or a full invalidate. All fifteen views get the same
        // listener, so a null listener also reaches every one of them.
        if ((dirtyFlags & 0xcL) != 0) {
            this.ivMenu.setOnClickListener(clickListener);
            this.llTop.setOnClickListener(clickListener);
            this.ivGiftEntry.setOnClickListener(clickListener);
            this.ivMicEntry.setOnClickListener(clickListener);
            this.llLeft.setOnClickListener(clickListener);
            this.flMagic.setOnClickListener(clickListener);
            this.magicBangMinimize.setOnClickListener(clickListener);
            this.ivCloseBang.setOnClickListener(clickListener);
            this.ivRoomMore.setOnClickListener(clickListener);
            this.rlRoomMenu.setOnClickListener(clickListener);
            this.llBottomBar.setOnClickListener(clickListener);
            this.ivGameEntry.setOnClickListener(clickListener);
            this.ivActivity.setOnClickListener(clickListener);
            this.stvNoble.setOnClickListener(clickListener);
            this.tvAvatarName.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Only the game container follows the visible variable.
            this.llGameContainer.setVisibility(VISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Both text views get the same boolean through the app's adapter; the adapter decides
            // its effect.
            cn.com.bralavan.hayo.bindadapter.ViewAdapter.setAvatarUrl(this.tvCharge, roomInfoTypeNotFive);
            cn.com.bralavan.hayo.bindadapter.ViewAdapter.setAvatarUrl(this.tvAvatarName, roomInfoTypeNotFive);
        }
        // A stub has a binding only after it has been inflated; running it here keeps the inflated
        // layout's bindings in step with this pass.
        if (vsMentoringCountDown.getBinding() != null) {
            executeBindingsOn(vsMentoringCountDown.getBinding());
        }
        if (vsNobleWelcome.getBinding() != null) {
            executeBindingsOn(vsNobleWelcome.getBinding());
        }
        if (vsMusicPlayer.getBinding() != null) {
            executeBindingsOn(vsMusicPlayer.getBinding());
        }
        if (vsNobleOpenNotice.getBinding() != null) {
            executeBindingsOn(vsNobleOpenNotice.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): visible
        flag 1 (0x2L): roomInfo
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): null
        flag 4 (0x10L): visible.safeUnbox() is false
        flag 5 (0x20L): visible.safeUnbox() is true
    flag mapping end*/
}
