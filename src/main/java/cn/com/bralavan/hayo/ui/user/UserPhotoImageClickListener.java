/*
 * Captures the grid position at bind time and reports it as an item click; a null adapter listener
 * makes the tap a no-op.
 */
package cn.com.bralavan.hayo.ui.user;

import android.view.View;

class UserPhotoImageClickListener implements View.OnClickListener {
    final UserPhotosEditAdapter adapter;

    final int position;

    UserPhotoImageClickListener(UserPhotosEditAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) adapter.listener.onItemClick(position);
    }
}
