package cn.com.bralavan.hayo.ui.widget;

import io.reactivex.functions.Consumer;

/**
 * Whether the card's user is on the room blacklist: kept and shown on the block button.
 */
class BooleanConsumer implements Consumer<Boolean> {
    final UserInfoCardDialog dialog;

    BooleanConsumer(UserInfoCardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(Boolean blocked) {
        dialog.blocked = blocked != null && blocked;
        dialog.updateBlockView();
    }
}
