package cn.com.bralavan.hayo.ui.widget;

import cn.com.bralavan.hayo.R;

/**
 * Result of a gift sent to the target user from the room panel: the send button is usable again either way.
 */
class SendButtonRefresher implements GiftDialog.SendCallback {
    final GiftDialog owner;

    SendButtonRefresher(GiftDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure() {
        restore();
    }

    @Override
    public void onSuccess() {
        restore();
    }

    private void restore() {
        if (owner.sendButton == null) {
            return;
        }
        owner.sendButton.setText(owner.context.getString(R.string.send));
        owner.sendButton.setEnabled(true);
    }
}
