/* Stand-in for the NetEase IM UI kit (not the vendor's code), written from what the app calls. */
package com.netease.nim.uikit.business.session.module.input;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The chat input: a hold-to-record voice button, a text box with a send button, and a row with the
 * session's actions.
 */
public class InputPanel implements IAudioRecordCallback {
    /** The longest voice message, in seconds. */
    private static final int MAX_RECORD_SECONDS = 60;

    private final Container container;
    private final EditText editText;
    private final Button sendButton;
    private final Button recordButton;
    private final LinearLayout actionRow;
    private final List<BaseAction> actions = new ArrayList<>();
    private AudioRecorder recorder;

    /** Builds the input's views into root (a vertical LinearLayout). */
    public InputPanel(Container container, LinearLayout root, List<BaseAction> actions) {
        this.container = container;
        Context context = root.getContext();
        LinearLayout textRow = new LinearLayout(context);
        recordButton = new Button(context);
        recordButton.setText(R.string.voice_press_to_record);
        recordButton.setOnTouchListener(this::onRecordTouch);
        textRow.addView(recordButton);
        editText = new EditText(context);
        textRow.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        sendButton = new Button(context);
        sendButton.setText(android.R.string.ok);
        sendButton.setOnClickListener(v -> onTextMessageSendButtonPressed());
        textRow.addView(sendButton);
        root.addView(textRow);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        actionRow = new LinearLayout(context);
        scroll.addView(actionRow);
        root.addView(scroll);
        reload(actions);
    }

    public EditText getEditText() {
        return editText;
    }

    /** Replaces the action buttons; each action learns its container and index. */
    public void reload(List<BaseAction> newActions) {
        actions.clear();
        actionRow.removeAllViews();
        if (newActions == null) {
            return;
        }
        for (int i = 0; i < newActions.size(); i++) {
            final BaseAction action = newActions.get(i);
            action.setIndex(i);
            action.setContainer(container);
            actions.add(action);
            ImageButton button = new ImageButton(actionRow.getContext());
            if (action.getIconResId() != 0) {
                button.setImageResource(action.getIconResId());
            }
            button.setOnClickListener(v -> action.onClick());
            actionRow.addView(button);
        }
    }

    public List<BaseAction> getActions() {
        return actions;
    }

    private void onTextMessageSendButtonPressed() {
        String text = editText.getText().toString();
        if (text.trim().isEmpty()) {
            return;
        }
        IMMessage message = MessageBuilder.createTextMessage(container.account, container.sessionType, text);
        if (container.proxy.sendMessage(message)) {
            editText.setText("");
        }
    }

    /**
     * Recording lasts while the button is held: lifting the finger on it sends the voice message,
     * lifting it elsewhere (or a cancelled touch) throws the recording away.
     */
    private boolean onRecordTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (recorder == null) {
                recorder = new AudioRecorder(container.activity, RecordType.AAC, MAX_RECORD_SECONDS, this);
            }
            recorder.startRecord();
        } else if (event.getAction() == MotionEvent.ACTION_UP && recorder != null) {
            boolean inside = event.getX() >= 0 && event.getY() >= 0 && event.getX() <= v.getWidth() && event.getY() <= v.getHeight();
            recorder.completeRecord(!inside);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL && recorder != null) {
            recorder.completeRecord(true);
        }
        return true;
    }

    @Override
    public void onRecordReady() {
    }

    @Override
    public void onRecordStart(File audioFile, RecordType recordType) {
    }

    @Override
    public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
        container.proxy.sendMessage(MessageBuilder.createAudioMessage(container.account, container.sessionType,
                audioFile, audioLength));
    }

    @Override
    public void onRecordFail() {
    }

    @Override
    public void onRecordCancel() {
    }

    /** At the longest length the recording ends and is sent. */
    @Override
    public void onRecordReachedMaxTime(int maxTime) {
        recorder.completeRecord(false);
    }

    /** Stops sending: the text box, the buttons and the actions no longer take input. */
    public void disableButtons() {
        editText.setEnabled(false);
        sendButton.setEnabled(false);
        recordButton.setEnabled(false);
        for (int i = 0; i < actionRow.getChildCount(); i++) {
            actionRow.getChildAt(i).setEnabled(false);
        }
    }
}
