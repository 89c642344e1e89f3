/*
 * Keyboard listener that hides the owner fragment's input layout once the soft keyboard closes;
 * the keyboard opening changes nothing.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import android.view.View;

import cn.com.bralavan.hayo.helper.KeyboardObserver;

class HideOnChangeListener implements KeyboardObserver.KeyboardListener {
    final AvRoomGameFragment owner;
    HideOnChangeListener(AvRoomGameFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onKeyboardShown(int height) {

    }

    @Override
    public void onKeyboardHidden(int height) {
        owner.inputLayout.setVisibility(View.GONE);
    }
}
