package cn.com.bralavan.hayo.ui.widget;

import cn.com.bralavan.hayo.R;

/**
 * Result of a magic sent to the one target user: the magic button is usable again either way.
 */
class MagicSendButtonUpdater implements GiftDialog.SendCallback {
    final GiftDialog owner;

    MagicSendButtonUpdater(GiftDialog owner) {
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
        if (owner.sendMagicButton == null) {
            return;
        }
        owner.sendMagicButton.setText(owner.context.getString(R.string.send_magic2));
        owner.sendMagicButton.setEnabled(true);
    }
}
