/*
 * Captures the grid position at bind time and passes it to the adapter's listener on delete;
 * nothing happens when no listener is set.
 */
package cn.com.bralavan.hayo.ui.user;

import android.view.View;

class UserPhotoDeleteClickListener implements View.OnClickListener {
    final UserPhotosEditAdapter adapter;

    final int position;

    UserPhotoDeleteClickListener(UserPhotosEditAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) adapter.listener.onDeleteClick(position);
    }
}
