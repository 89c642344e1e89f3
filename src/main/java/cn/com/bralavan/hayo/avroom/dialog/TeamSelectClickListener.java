/*
 * Toggles a seat's selected flag when it is tapped, refuses new selections once four are chosen,
 * and redraws only that cell.
 */
package cn.com.bralavan.hayo.avroom.dialog;

import android.view.View;

import cn.com.bralavan.hayo.R;

import com.chad.library.adapter.base.BaseViewHolder;

class TeamSelectClickListener implements View.OnClickListener {
    final PkSelectPeopleDialog.PkSelectAdapter adapter;
    final PkSelectPeopleDialog.PkSelectItem item;
    final BaseViewHolder holder;

    TeamSelectClickListener(PkSelectPeopleDialog.PkSelectAdapter pkSelectAdapter, PkSelectPeopleDialog.PkSelectItem pkSelectItem, BaseViewHolder baseViewHolder) {
        this.adapter = pkSelectAdapter;
        this.item = pkSelectItem;
        this.holder = baseViewHolder;
    }

    @Override
    public void onClick(View view) {
        // Only adding a selection is capped. With four chosen, tapping an unselected seat shows
        // the limit toast, while tapping a selected seat still deselects it.
        if (!this.item.selected && !this.adapter.dialog.canSelectMore()) {
            PkSelectPeopleDialog.PkSelectAdapter pkSelectAdapter = this.adapter;
            pkSelectAdapter.dialog.showToast(pkSelectAdapter.getAdapterContext().getString(R.string.number_upper_limit_team));
            return;
        }
        // The item is looked up by the holder's current adapter position instead of the captured
        // item, so the toggle follows the cell's present place in the list.
        this.adapter.dialog.items.get(this.holder.getAdapterPosition()).selected = !this.adapter.dialog.items.get(this.holder.getAdapterPosition()).selected;
        this.adapter.notifyItemChanged(this.holder.getAdapterPosition());
    }
}
