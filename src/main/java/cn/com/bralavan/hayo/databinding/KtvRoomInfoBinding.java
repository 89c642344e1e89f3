/*
 * Shows one KTV room entry: avatar, title, online count and the song being sung, all read from a
 * single KtvRoomInfo variable. setKtvRoomInfo, or setVariable with id 16, stores the object, marks
 * bit 1 and requests a rebind, while invalidateAll marks bit 2. executeBindings takes and clears
 * the flags under the lock, derives the display strings from the room, and pushes them to the four
 * views whenever either bit is set.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.bindadapter.ViewAdapter;

import com.dratavan.xchat_android_core.room.ktv.bean.KtvRoomInfo;

public class KtvRoomInfoBinding extends KtvRoomBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    public KtvRoomInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, indexes 0 to 4. With no id map, every view is located by its tag, which is
        // why the constructor clears each tag afterwards.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private KtvRoomInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView)bindings[2], (TextView)bindings[4],
                (TextView)bindings[3], (TextView)bindings[1]);
        this.avatarImage.setTag(null);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.onlineNumText.setTag(null);
        this.titleText.setTag(null);
        this.singingText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 means rebind everything; together with bit 1 it forms the mask 3 that
            // executeBindings tests.
            this.dirtyFlags = 2L;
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
        if (16 == variableId) {
            this.setKtvRoomInfo((KtvRoomInfo)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setKtvRoomInfo(@Nullable KtvRoomInfo ktvRoomInfo) {
        super.ktvRoomInfo = ktvRoomInfo;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal = 0L;
        // The flags are copied and cleared under the lock, so a set call that arrives during
        // binding marks a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlagsLocal = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        KtvRoomInfo ktvRoomInfo = super.ktvRoomInfo;
        String ktvRoomInfoMOnlineVTtaonIntegerToStri2 = null;
        String ktvRoomInfoString = null;
        String decimalFormatString = null;
        String ktvRoomInfoMSingerAvPtaonStringAndKtv = null;
        String stringValueOfCtvRoomInfoS = null;
        int ktvRoomInfoMSingerAvPtaonStringIsEmpty = 0;
        int ktvRoomInfoMOnlineVTtaonIntegerToStri = 0;
        String ktvRoomInfoMNeleMon = null;
        if ((dirtyFlagsLocal & 3L) != 0L) {

            // With a null room the values keep their defaults: count 0, and a null avatar, title
            // and song name.
            if(ktvRoomInfo != null){
                ktvRoomInfoMOnlineVTtaonIntegerToStri = ktvRoomInfo.getOnlineNum();
                ktvRoomInfoMNeleMon = ktvRoomInfo.getAvatar();
                stringValueOfCtvRoomInfoS = ktvRoomInfo.getSingingMusicName();
                ktvRoomInfoString = ktvRoomInfo.getTitle();
            }

            // Example: an online count of 12 gives "12" followed by the person string resource. A
            // null room still yields "0" plus that string.
            ktvRoomInfoMOnlineVTtaonIntegerToStri2 = (String.valueOf(ktvRoomInfoMOnlineVTtaonIntegerToStri) + this.onlineNumText.getResources().getString(R.string.person));
            // TextUtils.isEmpty treats null and "" alike, so both lead to the no-song text.
            ktvRoomInfoMSingerAvPtaonStringIsEmpty = TextUtils.isEmpty(stringValueOfCtvRoomInfoS) ? 1 : 0;
            if ((dirtyFlagsLocal & 3L) != 0L) {
                if (ktvRoomInfoMSingerAvPtaonStringIsEmpty != 0) {
                    // Bits 8 and 4 exist only in the local copy: 8 records an empty song name and
                    // 4 a non-empty one. Bit 4 gates the concatenation below.
                    dirtyFlagsLocal |= 8L;
                } else {
                    dirtyFlagsLocal |= 4L;
                }
            }

        }

        if ((dirtyFlagsLocal & 4L) != 0L) {
            // Built only when a song name is present: the ktv_singing string followed directly by
            // the name.
            decimalFormatString = (this.singingText.getResources().getString(R.string.ktv_singing) + stringValueOfCtvRoomInfoS);
        }

        if ((dirtyFlagsLocal & 3L) != 0L) {
            if (ktvRoomInfoMSingerAvPtaonStringIsEmpty != 0) {
                ktvRoomInfoMSingerAvPtaonStringAndKtv = this.singingText.getResources().getString(R.string.ktv_no_song);
            } else {
                ktvRoomInfoMSingerAvPtaonStringAndKtv = decimalFormatString;
            }
        }

        if ((dirtyFlagsLocal & 3L) != 0L) {
            // The avatar URL goes through the app's ViewAdapter, and the three texts are set
            // through TextViewBindingAdapter.
            ViewAdapter.setAvatarUrl(this.avatarImage, ktvRoomInfoMNeleMon);
            TextViewBindingAdapter.setText(this.onlineNumText, ktvRoomInfoMOnlineVTtaonIntegerToStri2);
            TextViewBindingAdapter.setText(this.titleText, ktvRoomInfoString);
            TextViewBindingAdapter.setText(this.singingText, ktvRoomInfoMSingerAvPtaonStringAndKtv);
        }

    }
}
