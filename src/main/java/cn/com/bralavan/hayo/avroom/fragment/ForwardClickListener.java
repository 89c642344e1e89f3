/*
 * Forwards each click to the fragment's topClickListener, read at click time, so a listener set
 * later still applies; with none set the click does nothing.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
    final OwnerMemberFragment fragment;

    ForwardClickListener(OwnerMemberFragment ownerMemberFragment) {
        this.fragment = ownerMemberFragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.topClickListener != null) {
            this.fragment.topClickListener.onClick(view);
        }
    }
}
