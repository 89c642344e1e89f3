package cn.com.bralavan.hayo.ui.widget;

import cn.com.bralavan.hayo.R;

/**
 * Result of a magic sent to the selected mics: the magic button is usable again either way.
 */
class MagicSendButtonResetter implements GiftDialog.SendCallback {
    final GiftDialog owner;

    MagicSendButtonResetter(GiftDialog owner) {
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
