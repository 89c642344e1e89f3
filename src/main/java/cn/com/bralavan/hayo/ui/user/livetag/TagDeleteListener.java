/*
 * Runs when the user confirms deleting a live tag in the dialog that TagEditDialog opens. It reads
 * the chosen tag id from that TagEditDialog instance.
 */
package cn.com.bralavan.hayo.ui.user.livetag;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_library.utils.ToastUtil;

class TagDeleteListener implements DialogManager.DialogCallback {
    final TagEditDialog dialog;

    TagDeleteListener(TagEditDialog dialog_) {
        dialog = dialog_;
    }

    @Override
    public void onOk() {
        // 1: delete the selected tag
        UserModel.get().useOrDelete(dialog.selectedLiveId, 1).subscribe(s -> {
            // After the delete succeeds, the current user info is refreshed with its result
            // unused, and then the success toast is shown.
            UserModel.get().updateCurrentUserInfo().subscribe();
            ToastUtil.show(dialog.getContext().getString(R.string.del_success));
        });
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }
}
