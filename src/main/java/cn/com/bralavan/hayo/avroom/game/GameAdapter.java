/*
 * Binds GameInfo items through the shared binding adapter and keeps a selected position, starting
 * at 0, plus a flag that turns true after the first selection.
 */
package cn.com.bralavan.hayo.avroom.game;

import cn.com.bralavan.hayo.bindadapter.BaseAdapter;
import cn.com.bralavan.hayo.bindadapter.BindingViewHolder;

import com.dratavan.xchat_android_core.room.game.GameInfo;

public class GameAdapter extends BaseAdapter<GameInfo>{
    private int selectedPosition = 0;
    private boolean dataChanged;

    public GameAdapter(int layoutResId, int brId) {
        super(layoutResId, brId);
    }

    @Override
    protected void convert(BindingViewHolder helper, GameInfo item) {
        super.convert(helper, item);
    }

    /**
     * Only stores the index and sets dataChanged, which nothing here resets; no redraw is
     * requested.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        if (!dataChanged) {
            dataChanged = true;
        }

    }
}
