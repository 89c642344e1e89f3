/*
 * Builds the hall's input panel in code, appends it to rootView, and drives it through
 * package-level listener and runnable classes that call back into this module. The state shared
 * with them is held in package fields: the edit text and buttons, touched, pendingView,
 * extraLength and the @ text watcher. The panel switches between a text layout and an audio
 * layout. refresh() keeps the send button and the hint in step with the text and the hall's global
 * send countdown. Recording uses one lazily made AudioRecorder whose callbacks send the finished
 * file through the container's proxy.
 */
package cn.com.bralavan.hayo.public_chat_hall.module;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.public_chat_hall.manager.PublicChatHallDataManager;
import com.netease.nim.uikit.business.ait.AitManager;
import com.netease.nim.uikit.business.ait.AitTextChangeListener;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

/**
 * The input panel of the public chat hall, built under the message list of rootView: the text box
 * with its send button, the hold-to-talk button (when audio is switched on), and the row of the
 * session's actions ("more"). A sent text starts the hall's wait before the next one
 * (PublicChatHallDataManager), during which the send button is off.
 */
public class MessageListModule implements AitTextChangeListener {

    /** Longest text, not counting the @ mentions inserted (extraLength). */
    private static final int MAX_LENGTH = 100;
    /** Room an @ mention takes beyond MAX_LENGTH. */
    private static final int AIT_EXTRA_LENGTH = 16;
    /**
     * Passed to the recorder as its maximum length; reaching it triggers onRecordReachedMaxTime.
     */
    private static final int MAX_AUDIO_SECONDS = 60;
    /**
     * The delay for each postDelayed call in this class: the keyboard, the actions row and its
     * refresh.
     */
    private static final long SHOW_DELAY_MS = 200L;

    /**
     * Not final: reload swaps it, and sends, actions and recording read it at call time, so they
     * use the new container.
     */
    Container container;
    final EditText messageEditText;
    final ImageView sendButton;
    final ImageView switchToTextButton;
    final ImageView switchToAudioButton;
    final Button recordButton;
    final ImageView actionButton;
    private final LinearLayout actionsLayout;
    private final HorizontalScrollView actionsScroll;
    private final TextView recordTip;
    private final boolean audioSwitchShown;
    private final List<BaseAction> actions = new ArrayList<>();

    /** The @ manager, which follows the typing. */
    TextWatcher textWatcher;
    /**
     * The extra characters allowed for @ mentions; updateAitCount sets it and
     * onTextAdd/onTextDelete adjust it.
     */
    int extraLength;
    /** The finger is on the record button. */
    boolean touched;
    /** The view ShowViewRunnable shows. */
    View pendingView;
    final AudioMessageHelper audioMessageHelper = new AudioMessageHelper();
    /**
     * Null until initAudioRecord runs; isRecording and onEndAudioRecord check for null, but
     * onStartAudioRecord expects initAudioRecord to have run first.
     */
    private AudioRecorder audioRecorder;
    /**
     * True from onStartAudioRecord until the recording ends or hits its maximum; it gates the
     * cancel tip text.
     */
    private boolean recordStarted;
    /**
     * Kept so collapse can remove a pending show of the actions row.
     */
    private Runnable showViewRunnable;

    /**
     * Child order fixes the layout: the tip on top, then the input row, then the hidden actions
     * row. In the row, the edit text and the record button share the spare width by weight 1, and
     * only one of them is visible at a time.
     */
    public MessageListModule(Container container, View rootView, List<BaseAction> actions, boolean audioSwitchShown) {
        this.container = container;
        this.audioSwitchShown = audioSwitchShown;
        Context context = rootView.getContext();
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);

        recordTip = new TextView(context);
        recordTip.setVisibility(View.GONE);
        panel.addView(recordTip);

        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setOrientation(LinearLayout.HORIZONTAL);
        switchToAudioButton = new ImageView(context);
        switchToAudioButton.setImageResource(android.R.drawable.ic_btn_speak_now);
        switchToTextButton = new ImageView(context);
        switchToTextButton.setImageResource(android.R.drawable.ic_menu_edit);
        messageEditText = new EditText(context);
        recordButton = new Button(context);
        recordButton.setText("按住说话");
        actionButton = new ImageView(context);
        actionButton.setImageResource(android.R.drawable.ic_input_add);
        sendButton = new ImageView(context);
        sendButton.setImageResource(R.drawable.rtl_ic_input_send);
        inputRow.addView(switchToAudioButton);
        inputRow.addView(switchToTextButton);
        inputRow.addView(messageEditText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        inputRow.addView(recordButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        inputRow.addView(actionButton);
        inputRow.addView(sendButton);
        panel.addView(inputRow);

        actionsScroll = new HorizontalScrollView(context);
        actionsLayout = new LinearLayout(context);
        actionsScroll.addView(actionsLayout);
        actionsScroll.setVisibility(View.GONE);
        panel.addView(actionsScroll);
        ((ViewGroup) rootView).addView(panel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        ButtonClickListener clickListener = new ButtonClickListener(this);
        switchToTextButton.setOnClickListener(clickListener);
        switchToAudioButton.setOnClickListener(clickListener);
        sendButton.setOnClickListener(clickListener);
        recordButton.setOnClickListener(clickListener);
        actionButton.setOnClickListener(clickListener);
        recordButton.setOnTouchListener(new RecordTouchListener(this));
        messageEditText.setOnTouchListener(new InputTouchListener(this));
        messageEditText.setOnFocusChangeListener(new FocusChangeListener(this));
        messageEditText.addTextChangedListener(new InputTextWatcher(this));
        messageEditText.setFilters(new InputFilter[]{new ZwnjInputFilter(this)});
        // Actions are laid out before the text layout is chosen, and refresh runs last so the send
        // button starts in step with the current countdown.
        reloadActions(actions);
        switchToTextLayout(false);
        refresh();
    }

    /** A new container (the hall was entered again); actions are replaced when given. */
    public void reload(Container container, List<BaseAction> actions) {
        // Existing actions get the new container even when no new list is given.
        this.container = container;
        for (BaseAction action : this.actions) {
            action.setContainer(container);
        }
        if (actions != null) {
            reloadActions(actions);
        }
    }

    /**
     * Rebuilds the buttons from scratch; each action's index is its list position, so the third
     * action gets index 2. An action with title id 0 gets an untitled button, and with no actions
     * the more button is hidden.
     */
    private void reloadActions(List<BaseAction> newActions) {
        actions.clear();
        actionsLayout.removeAllViews();
        if (newActions != null) {
            actions.addAll(newActions);
        }
        for (int i = 0; i < actions.size(); i++) {
            BaseAction action = actions.get(i);
            action.setIndex(i);
            action.setContainer(container);
            Button button = new Button(actionsLayout.getContext());
            if (action.getTitleId() != 0) {
                button.setText(action.getTitleId());
            }
            button.setOnClickListener(v -> action.onClick());
            actionsLayout.addView(button);
        }
        actionButton.setVisibility(actions.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setAitManager(AitManager aitManager) {
        this.textWatcher = aitManager;
    }

    int getMaxLength() {
        return MAX_LENGTH;
    }

    public int getSelectionStart() {
        return messageEditText.getSelectionStart();
    }

    /** Room for the given number of @ mentions beyond the text's limit. */
    public void updateAitCount(int count) {
        // Resets rather than adds: 3 mentions allow 48 extra characters, and a negative count
        // counts as 0.
        extraLength = Math.max(0, count) * AIT_EXTRA_LENGTH;
    }

    @Override
    public void onTextAdd(String content, int start, int length) {
        // Text inserted by the @ manager while the audio layout is up brings the text layout back,
        // with the keyboard.
        if (messageEditText.getVisibility() != View.VISIBLE) {
            switchToTextLayout(true);
        }
        extraLength += length;
        // The insert position is clamped to the text: start 50 in a 10-character text inserts at
        // 10, and a negative start inserts at 0.
        int at = Math.max(0, Math.min(start, messageEditText.getText().length()));
        messageEditText.getEditableText().insert(at, content);
    }

    @Override
    public void onTextDelete(int start, int length) {
        // The range is cut at the text's end and skipped when it is empty or starts below 0.
        // extraLength drops by the characters actually removed: start 8, length 5 in a
        // 10-character text removes 2.
        int end = Math.min(start + length, messageEditText.getText().length());
        if (start >= 0 && start < end) {
            messageEditText.getEditableText().replace(start, end, "");
            extraLength = Math.max(0, extraLength - (end - start));
        }
    }

    // ---- text ----

    void switchToTextLayout(boolean showKeyboard) {
        actionsScroll.setVisibility(View.GONE);
        recordButton.setVisibility(View.GONE);
        messageEditText.setVisibility(View.VISIBLE);
        switchToTextButton.setVisibility(View.GONE);
        // The switch-to-audio button shows only when audio was enabled in the constructor.
        switchToAudioButton.setVisibility(audioSwitchShown ? View.VISIBLE : View.GONE);
        if (showKeyboard) {
            messageEditText.requestFocus();
            // The keyboard is requested after SHOW_DELAY_MS through ShowKeyboardRunnable, not at
            // once.
            messageEditText.postDelayed(new ShowKeyboardRunnable(this), SHOW_DELAY_MS);
        } else {
            hideKeyboard();
        }
    }

    void showKeyboard(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
        // proxy may be null; the panel then opens without telling the container.
        if (container.proxy != null) {
            container.proxy.onInputPanelExpand();
        }
    }

    private boolean hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) messageEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Returns false when no input service exists or the keyboard was not shown; focus is
        // cleared either way.
        boolean hidden = imm != null && imm.hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
        messageEditText.clearFocus();
        return hidden;
    }

    void onSendButtonClick() {
        String text = messageEditText.getText().toString();
        // Blank or whitespace-only text does nothing, and so does any text while the hall's
        // countdown runs.
        if (TextUtils.isEmpty(text.trim()) || isCountingDown()) {
            return;
        }
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(container.account, text);
        // The box is cleared, the mention allowance reset and the countdown started only when the
        // proxy accepts the message; a refused send keeps the text.
        if (container.proxy != null && container.proxy.sendMessage(message)) {
            messageEditText.setText("");
            updateAitCount(0);
            PublicChatHallDataManager.get().startCountingDown();
            refresh();
        }
    }

    private static boolean isCountingDown() {
        // -1 is the manager's value for no countdown running.
        return PublicChatHallDataManager.get().millisUntilFinished != -1;
    }

    /** A tick or the end of the wait before the next message. */
    public void onCountingDown() {
        refresh();
    }

    /** Brings the send button in line with the text and the wait. */
    void refresh() {
        long millis = PublicChatHallDataManager.get().millisUntilFinished;
        boolean hasText = !TextUtils.isEmpty(messageEditText.getText());
        // Enabling needs both text and no countdown; with text and 12500 ms left, the button stays
        // off and the hint reads 12s.
        sendButton.setEnabled(hasText && millis == -1);
        sendButton.setImageResource(hasText && millis == -1 ? R.drawable.rtl_ic_input_send_enable : R.drawable.rtl_ic_input_send);
        // Millis are shown as whole seconds by integer division, so 999 ms shows 0s.
        messageEditText.setHint(millis == -1 ? "" : (millis / 1000) + "s");
    }

    void onInputChanged() {
        refresh();
    }

    /** The user's info changed (level, nick): the input's state is drawn again. */
    public void onUserInfoUpdated() {
        refresh();
    }

    /**
     * Only tells the container that the panel expanded; nothing scrolls here.
     */
    void scrollToBottom() {
        if (container.proxy != null) {
            container.proxy.onInputPanelExpand();
        }
    }

    // ---- more ----

    void onActionButtonClick() {
        // A second tap on the more button hides the row.
        if (actionsScroll.getVisibility() == View.VISIBLE) {
            actionsScroll.setVisibility(View.GONE);
            return;
        }
        // Switching to text hides the keyboard first and also takes a visible audio layout back to
        // text.
        switchToTextLayout(false);
        // Shown once the keyboard is down, so the two do not jump over each other.
        pendingView = actionsScroll;
        showViewRunnable = new ShowViewRunnable(this);
        actionsScroll.postDelayed(showViewRunnable, SHOW_DELAY_MS);
        // A refresh is posted for the same moment as the show.
        actionsScroll.postDelayed(new RefreshRunnable(this), SHOW_DELAY_MS);
    }

    public void hideMoreAndAudioLayout() {
        actionsScroll.setVisibility(View.GONE);
        // Leaves the audio layout for text; when text is already shown, only the actions row is
        // hidden.
        if (recordButton.getVisibility() == View.VISIBLE) {
            switchToTextLayout(false);
        }
    }

    /**
     * Folds the keyboard and the actions; true when the actions were open. The keyboard does not
     * count: Back folds it before the screen hears of it, so Back then leaves the screen.
     */
    public boolean collapse(boolean immediately) {
        boolean open = actionsScroll.getVisibility() == View.VISIBLE;
        // A pending delayed show is removed first; otherwise the row could appear after being
        // folded.
        actionsScroll.removeCallbacks(showViewRunnable);
        actionsScroll.setVisibility(View.GONE);
        hideKeyboard();
        return open;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (BaseAction action : actions) {
            action.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onPause() {
        // An active recording is cancelled, not sent, when the screen pauses.
        if (isRecording()) {
            onEndAudioRecord(true);
        }
        hideKeyboard();
    }

    // ---- audio ----

    void switchToAudioLayout() {
        hideKeyboard();
        actionsScroll.setVisibility(View.GONE);
        messageEditText.setVisibility(View.GONE);
        recordButton.setVisibility(View.VISIBLE);
        switchToAudioButton.setVisibility(View.GONE);
        switchToTextButton.setVisibility(View.VISIBLE);
    }

    /** Recording goes by holding the button (RecordTouchListener); a tap only says so. */
    void onRecordButtonClick() {
        if (!isRecording()) {
            // A tap only shows a hint when nothing is recording; during a recording it does
            // nothing.
            Toast.makeText(container.activity, "按住说话", Toast.LENGTH_SHORT).show();
        }
    }

    void initAudioRecord() {
        // Made once and reused; audioMessageHelper receives its callbacks.
        if (audioRecorder == null) {
            audioRecorder = new AudioRecorder(container.activity, RecordType.AAC, MAX_AUDIO_SECONDS, audioMessageHelper);
        }
    }

    void onStartAudioRecord() {
        // The screen stays on during recording; onEndAudioRecord clears the flag.
        container.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        audioRecorder.startRecord();
        recordStarted = true;
        recordButton.setText("松开发送");
        recordTip.setText("手指上滑，取消发送");
        recordTip.setVisibility(View.VISIBLE);
    }

    void onEndAudioRecord(boolean cancel) {
        recordStarted = false;
        container.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (audioRecorder != null) {
            // cancel is passed through, so true throws the recording away.
            audioRecorder.completeRecord(cancel);
        }
        recordButton.setText("按住说话");
        recordTip.setVisibility(View.GONE);
    }

    /** The finger moved: above the button, releasing will cancel. */
    void cancelAudioRecord(boolean cancel) {
        if (recordStarted) {
            // The tip switches between the cancel and slide-up texts only while recording.
            recordTip.setText(cancel ? "松开手指，取消发送" : "手指上滑，取消发送");
        }
    }

    public boolean isRecording() {
        return audioRecorder != null && audioRecorder.isRecording();
    }

    /** Whether the touch left the button upwards. */
    static boolean isCancelled(View view, MotionEvent event) {
        // A touch counts as cancelled when its raw position is left or right of the button, or
        // more than 40 px above its top. With the top at y=1000, a touch at y=959 cancels and one
        // at y=961 does not.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return event.getRawX() < location[0] || event.getRawX() > location[0] + view.getWidth()
                || event.getRawY() < location[1] - 40;
    }

    /** Hears the recorder and sends a finished recording to the hall. */
    class AudioMessageHelper implements IAudioRecordCallback {

        @Override
        public void onRecordReady() {
        }

        @Override
        public void onRecordStart(File audioFile, RecordType recordType) {
        }

        @Override
        public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
            // The audio message goes to the same container account as text; with no proxy it is
            // dropped.
            ChatRoomMessage message = new ChatRoomMessage(container.account, MsgTypeEnum.audio);
            message.setAttachment(new AudioAttachment(audioFile, audioLength));
            if (container.proxy != null) {
                container.proxy.sendMessage(message);
            }
        }

        @Override
        public void onRecordFail() {
            Toast.makeText(container.activity, "录音失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onRecordCancel() {
        }

        /** The longest recording is reached: the user decides whether it is sent. */
        @Override
        public void onRecordReachedMaxTime(int maxTime) {
            // recordStarted is cleared at once, so finger moves no longer change the tip while the
            // dialog is up.
            recordStarted = false;
            EasyAlertDialogHelper.createOkCancelDiolag(container.activity, null,
                    "录音已达最长时间，是否发送？", false,
                    new EndRecordDialogListener(MessageListModule.this, maxTime)).show();
        }

        /** Ends the recording: send keeps and sends it, else it is thrown away. */
        void handleEndRecord(boolean send, int maxTime) {
            // send false cancels the recording; onEndAudioRecord then resets the button, the tip
            // and the screen-on flag.
            if (audioRecorder != null) {
                audioRecorder.completeRecord(!send);
            }
            onEndAudioRecord(!send);
        }
    }
}
