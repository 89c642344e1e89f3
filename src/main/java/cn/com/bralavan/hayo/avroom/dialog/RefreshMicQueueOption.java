/*
 * Forwards a click on an operation-menu item to the owning dialog's listener as onBackgroundClick,
 * doing nothing when no listener is set.
 */
package cn.com.bralavan.hayo.avroom.dialog;

class RefreshMicQueueOption implements RoomOperationDialog.OperationItem.ItemClickListener {

    final RoomOperationDialog dialog;

    RefreshMicQueueOption(RoomOperationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick() {
        if (dialog.listener != null)
            dialog.listener.onBackgroundClick();
    }
}
