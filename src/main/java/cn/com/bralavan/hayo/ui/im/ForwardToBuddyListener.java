/*
 * Dialog item listener that starts forwarding a message to a single buddy. It stores the message
 * on the shared chat panel, then opens the contact selector with a single-choice buddy option.
 */
package cn.com.bralavan.hayo.ui.im;

import cn.com.bralavan.hayo.R;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nimlib.sdk.msg.model.IMMessage;

class ForwardToBuddyListener implements CustomAlertDialog.onSeparateItemClickListener {
    final ChatMessageListPanel.ChatMessageHandler parent;
    final IMMessage message;

    ForwardToBuddyListener(final ChatMessageListPanel.ChatMessageHandler parent, final IMMessage message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public void onClick() {
        // The selector only receives the option and a request code, so the message is kept on the
        // panel for whatever handles the selector's result.
        parent.panel.forwardMessage = message;

        ContactSelectActivity.Option option = new ContactSelectActivity.Option();
        option.title = NimUIKit.getString(R.string.select_person_to_forward);
        option.type = ContactSelectActivity.ContactSelectType.BUDDY;
        option.multi = false;
        option.maxSelectNum = 1;

        // Request code 1 marks a buddy pick. The team variant uses 2, which lets the result be
        // told apart.
        NimUIKit.startContactSelector(parent.panel.context.activity, option, 1);
    }
}
