package cn.com.bralavan.hayo.avroom.ktv;

import android.support.annotation.Nullable;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.bindadapter.BaseAdapter;
import cn.com.bralavan.hayo.bindadapter.BindingViewHolder;
import cn.com.bralavan.hayo.ui.widget.LivingIconView;
import cn.com.bralavan.hayo.utils.CommonUtils;

import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;

/**
 * Binds each queued song row and decides from its position and the viewer's role which buttons
 * show. Row 0 gets a red title and a running singing animation, and never shows delete or top.
 * Owners and admins see top from row 2 on and delete on any row after 0, while other users see
 * delete only on their own songs. Taps on both buttons go to the adapter's child click listener.
 */
public class KtvSongListAdapter extends BaseAdapter<MusicInfo> {
    public KtvSongListAdapter(int layoutResId, int bindingVariableId, @Nullable int[] otherBindingVariableIds) {
        super(layoutResId, bindingVariableId, otherBindingVariableIds);
    }

    @Override
    protected void convert(BindingViewHolder helper, MusicInfo item) {
        super.convert(helper, item);
        int position = helper.getLayoutPosition();
        boolean isManager = AvRoomDataManager.get().isRoomOwner() || AvRoomDataManager.get().isRoomAdmin();
        // Example: a manager sees top on positions 2, 3 and later; positions 0 and 1 never show
        // it.
        boolean visibleTop = position != 0 && position != 1 && isManager;
        helper.setVisible(R.id.stv_top, visibleTop);
        boolean visibleDel = position != 0 && (isManager
                || CommonUtils.getUid() == item.getUid());
        helper.setVisible(R.id.stv_delete, visibleDel);
        helper.setTextColor(R.id.tv_song_name, position == 0 ? 0xFFFF4362 : 0xFF333333);
        helper.setVisible(R.id.tv_singing, position == 0);
        ((LivingIconView) helper.getView(R.id.tv_singing)).stopAnimation();
        if (position == 0) {
            ((LivingIconView) helper.getView(R.id.tv_singing)).startAnimation();
        }
        helper.addOnClickListener(R.id.stv_top)
                .addOnClickListener(R.id.stv_delete);
    }
}
