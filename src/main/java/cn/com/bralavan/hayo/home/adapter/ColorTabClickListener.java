/*
 * Forwards a tab click to its ColorTabAdapter's listener, passing the index fixed at construction;
 * it reads the listener at click time and does nothing when none is set.
 */
package cn.com.bralavan.hayo.home.adapter;

import android.view.View;

class ColorTabClickListener implements View.OnClickListener {
    final int position;
    final ColorTabAdapter adapter;

    ColorTabClickListener(ColorTabAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position);
        }
    }
}
