/*
 * Restores the gift dialog's send button once a send finishes. Success and failure both reset its
 * label to the send string and re-enable it. Nothing is done while the button is null.
 */
package cn.com.bralavan.hayo.ui.widget;

import cn.com.bralavan.hayo.R;

class SendButtonCallback implements GiftDialog.SendCallback {
    final GiftDialog owner;

    SendButtonCallback(GiftDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onFail() {
        if (owner.sendButton == null) return;
        owner.sendButton.setText(owner.context.getString(R.string.send));
        owner.sendButton.setEnabled(true);
    }

    @Override
    public void onSuccess() {
        if (owner.sendButton == null) return;
        owner.sendButton.setText(owner.context.getString(R.string.send));
        owner.sendButton.setEnabled(true);
    }
}
