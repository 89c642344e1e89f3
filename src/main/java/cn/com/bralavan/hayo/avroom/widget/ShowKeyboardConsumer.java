/*
 * Runs when the delayed timer from EditDialogShowListener fires. It ignores the tick value and
 * opens the soft keyboard using the dialog's context.
 */
package cn.com.bralavan.hayo.avroom.widget;

import cn.com.bralavan.hayo.utils.KeyboardUtils;

import io.reactivex.functions.Consumer;

class ShowKeyboardConsumer implements Consumer<Long> {
    final EditDialogShowListener owner;

    ShowKeyboardConsumer(EditDialogShowListener owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Long tick) throws Exception {
        KeyboardUtils.showKeyboard(owner.dialog.getContext());
    }
}
