package cn.com.bralavan.hayo.avroom.dialog;

import android.view.View;

class OperationItemClickListener implements View.OnClickListener {
    final RoomOperationDialog.OperationAdapter adapter;
    final RoomOperationDialog.OperationItem item;

    OperationItemClickListener(RoomOperationDialog.OperationAdapter operationAdapter, RoomOperationDialog.OperationItem operationItem) {
        adapter = operationAdapter;
        item = operationItem;
    }

    @Override
    public void onClick(View v) {
        // The action must run first, because dismiss calls onStop, which clears the listener that
        // the share and setting actions forward to.
        item.listener.onItemClick();

        adapter.dialog.dismiss();
    }
}
