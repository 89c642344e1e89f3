/*
 * Binds the chat room header layout, with 28 view slots (icons, rank images, a confetti view, an
 * SVGA view and a gift ViewStub) passed to ChatRoomGameBinding. Here only topVisible and
 * bottomVisible drive views: they switch the visibility of roomTopIcon and statusIcon. Their
 * setters mark bit 2 or bit 4 and request a rebind, and invalidateAll marks bit 8. executeBindings
 * applies each visibility only when its own bit or bit 8 is set. It then runs any pending bindings
 * of the gift layout once that stub has been inflated.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.common.widget.CircleImageView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;

import nl.dionsegijn.konfetti.KonfettiView;

public class RoomHeaderBinding extends ChatRoomGameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds the ids for slots 3 to 27. Slots 0 to 2 come from tags, which the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1L;
    @NonNull
    private final RelativeLayout roomRoot;
    @NonNull
    private final ImageView statusIcon;

    public RoomHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots, indexes 0 to 27, where 27 is the highest slot in the id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private RoomHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout)bindings[21],
                (FrameLayout)bindings[27], (ImageView)bindings[2], (ImageView)bindings[25],
                (AppCompatImageView)bindings[10], (ImageView)bindings[8], (ImageView)bindings[12],
                (ImageView)bindings[22], (CircleImageView)bindings[4], (ImageView)bindings[20],
                (ImageView)bindings[9], (RoundedImageView)bindings[15], (ImageView)bindings[14],
                (RoundedImageView)bindings[17], (ImageView)bindings[16], (RoundedImageView)bindings[19],
                (ImageView)bindings[18], (KonfettiView)bindings[26], (LinearLayout)bindings[7],
                (LinearLayout)bindings[13], (LinearLayout)bindings[5], (SVGAImageView)bindings[23],
                (TextView)bindings[11], (TextView)bindings[6], (RelativeLayout)bindings[3],
                new ViewStubProxy((ViewStub)bindings[24]));
        this.roomTopIcon.setTag(null);
        this.roomRoot = (RelativeLayout)bindings[0];
        this.roomRoot.setTag(null);
        this.statusIcon = (ImageView)bindings[1];
        this.statusIcon.setTag(null);
        // Links the stub proxy to this binding, so that the binding of the inflated gift layout
        // has this one as its container.
        this.vsGiftView.setContainingBinding(this);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 8 is part of both visibility masks, 10 and 12, so a full rebind refreshes both
            // icons.
            this.dirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The accepted ids are 8, 15 and 29; any other id returns false. For these ids, a value of
        // the wrong type throws ClassCastException at the cast.
        if (8 == variableId) {
            this.setRoomInfo((RoomInfo)variable);
        } else if (15 == variableId) {
            this.setTopVisible((Boolean)variable);
        } else {
            if (29 != variableId) {
                variableSet = false;
                return variableSet;
            }

            this.setBottomVisible((Boolean)variable);
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setRoomInfo(@Nullable RoomInfo roomInfo) {
        super.roomInfo = roomInfo;
    }

    @Override
    public void setTopVisible(@Nullable Boolean topVisible) {
        super.topVisible = topVisible;
        synchronized(this) {
            // Bit 2 combines with bit 8 in mask 10, which controls roomTopIcon only.
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setBottomVisible(@Nullable Boolean bottomVisible) {
        super.bottomVisible = bottomVisible;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        int vhostRoomTopShowBoolean1 = 0;
        long dirtyFlagsLocal = 0L;
        synchronized(this) {
            dirtyFlagsLocal = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        Boolean topVisible = super.topVisible;
        Boolean bottomVisible = super.bottomVisible;
        int vhostRoomTopShowBoolean = 0;
        if ((dirtyFlagsLocal & 10L) != 0L) {
            // safeUnbox turns a null Boolean into false.
            boolean topVisibleValue = ViewDataBinding.safeUnbox(topVisible);
            if ((dirtyFlagsLocal & 10L) != 0L) {
                if (topVisibleValue) {
                    dirtyFlagsLocal |= 128L;
                } else {
                    dirtyFlagsLocal |= 64L;
                }
            }

            // true gives 8 (View.GONE) and false or null gives 0 (View.VISIBLE) for roomTopIcon.
            vhostRoomTopShowBoolean = topVisibleValue ? 8 : 0;
        }

        if ((dirtyFlagsLocal & 12L) != 0L) {
            boolean bottomVisibleValue = ViewDataBinding.safeUnbox(bottomVisible);
            if ((dirtyFlagsLocal & 12L) != 0L) {
                if (bottomVisibleValue) {
                    dirtyFlagsLocal |= 32L;
                } else {
                    dirtyFlagsLocal |= 16L;
                }
            }

            // The mapping is the reverse of the top flag: true gives 0 (VISIBLE), and false or
            // null gives 8 (GONE). Example: setBottomVisible(true) sets bit 4, mask 12 matches,
            // and statusIcon becomes visible while roomTopIcon is left as it was.
            vhostRoomTopShowBoolean1 = bottomVisibleValue ? 0 : 8;
        }

        if ((dirtyFlagsLocal & 10L) != 0L) {
            this.roomTopIcon.setVisibility(vhostRoomTopShowBoolean);
        }

        if ((dirtyFlagsLocal & 12L) != 0L) {
            this.statusIcon.setVisibility(vhostRoomTopShowBoolean1);
        }

        // getBinding stays null until the stub is inflated. After that, the gift binding is
        // executed on every pass here, whatever the flags.
        if (this.vsGiftView.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.vsGiftView.getBinding());
        }

    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_room_top, 3);
        sViewsWithIds.put(R.id.iv_room_avatar, 4);
        sViewsWithIds.put(R.id.ll_title, 5);
        sViewsWithIds.put(R.id.room_title, 6);
        sViewsWithIds.put(R.id.layout_id, 7);
        sViewsWithIds.put(R.id.iv_high_audio, 8);
        sViewsWithIds.put(R.id.iv_room_locked, 9);
        sViewsWithIds.put(R.id.iv_good_number, 10);
        sViewsWithIds.put(R.id.room_id, 11);
        sViewsWithIds.put(R.id.iv_join_member, 12);
        sViewsWithIds.put(R.id.ll_room_rank, 13);
        sViewsWithIds.put(R.id.iv_room_rank_1_fg, 14);
        sViewsWithIds.put(R.id.iv_room_rank_1, 15);
        sViewsWithIds.put(R.id.iv_room_rank_2_fg, 16);
        sViewsWithIds.put(R.id.iv_room_rank_2, 17);
        sViewsWithIds.put(R.id.iv_room_rank_3_fg, 18);
        sViewsWithIds.put(R.id.iv_room_rank_3, 19);
        sViewsWithIds.put(R.id.iv_room_exit, 20);
        sViewsWithIds.put(R.id.container, 21);
        sViewsWithIds.put(R.id.iv_ktv_treasure_box, 22);
        sViewsWithIds.put(R.id.room_car_svga, 23);
        sViewsWithIds.put(R.id.vs_gift_view, 24);
        sViewsWithIds.put(R.id.iv_game_result, 25);
        sViewsWithIds.put(R.id.konfettiView, 26);
        sViewsWithIds.put(R.id.fl_box_notify, 27);
    }
}
