/*
 * Watches the message input box and forwards each callback to the module's optional outer watcher.
 * After an edit it converts emoticon text, trims text past the length limit, sets the send
 * button's enabled state and icon, then notifies the module. onTextChanged must run first to
 * record the edited range.
 */
package cn.com.bralavan.hayo.public_chat_hall.module;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import cn.com.bralavan.hayo.R;

import com.netease.nim.uikit.business.session.emoji.MoonUtil;

class InputTextWatcher implements TextWatcher {
    /**
     * Range of the latest edit, saved in onTextChanged so afterTextChanged replaces emoticons only
     * within it.
     */
    private int start;
    private int count;
    final MessageListModule hall;

    InputTextWatcher(MessageListModule hall) {
        this.hall = hall;
    }

    @Override
    public void afterTextChanged(Editable s) {
        MoonUtil.replaceEmoticons(hall.container.activity, s, start, count);

        int editEnd = hall.messageEditText.getSelectionEnd();
        // Detached while trimming so the deletions below do not re-enter this watcher, then
        // re-added once the cursor is restored.
        hall.messageEditText.removeTextChangedListener(this);
        // 删除多余输入的字
        while (s.toString().length() > hall.getMaxLength() + hall.extraLength && editEnd > 0) {
            // Removes one character before the cursor per pass, for example two passes when the
            // text is 12 long and the limit plus extraLength is 10.
            s.delete(editEnd - 1, editEnd);
            editEnd--;
        }
        hall.messageEditText.setSelection(editEnd);
        hall.messageEditText.addTextChangedListener(this);

        if (hall.textWatcher != null) {
            hall.textWatcher.afterTextChanged(s);
        }

        // 同步发送按钮状态
        hall.sendButton.setEnabled(!TextUtils.isEmpty(s));
        // 根据输入状态改变发送按钮图片
        if (TextUtils.isEmpty(s)) {
            hall.sendButton.setImageResource(R.drawable.rtl_ic_input_send);
        } else {
            hall.sendButton.setImageResource(R.drawable.rtl_ic_input_send_enable);
        }

        hall.onInputChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (hall.textWatcher != null) {
            hall.textWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        this.start = start;
        this.count = count;
        if (hall.textWatcher != null) {
            hall.textWatcher.onTextChanged(s, start, before, count);
        }
    }
}
