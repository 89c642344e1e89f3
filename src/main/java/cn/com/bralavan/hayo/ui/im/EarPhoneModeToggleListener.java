/*
 * Dialog item listener that shows a toast with the text it was given, then switches the chat
 * panel's earpiece playback mode.
 */
package cn.com.bralavan.hayo.ui.im;

import android.widget.Toast;

import com.netease.nim.uikit.business.preference.UserPreferences;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;

class EarPhoneModeToggleListener implements CustomAlertDialog.onSeparateItemClickListener {
    final ChatMessageListPanel.ChatMessageHandler parent;
    final String text;

    EarPhoneModeToggleListener(final ChatMessageListPanel.ChatMessageHandler parent, final String text) {
        this.parent = parent;
        this.text = text;
    }

    @Override
    public void onClick() {
        Toast.makeText(parent.panel.context.activity, text, Toast.LENGTH_SHORT).show();
        // The new value is the inverse of the stored preference, so each click flips the mode.
        ChatMessageListPanel.setEarPhoneMode(parent.panel
                , !UserPreferences.isEarPhoneModeEnable(), true);
    }
}
