/* Stand-in for the NetEase IM UI kit (not the vendor's code), written from what the app calls. */
package com.netease.nim.uikit.business.session.viewholder;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.audio.MessageAudioControl;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.media.player.OnPlayListener;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;

/** The row of a voice message: its length in seconds; a tap plays it, a second tap stops it. */
public class MsgViewHolderAudio extends MsgViewHolderBase {
    private TextView durationView;
    private ColorStateList receivedTextColors;

    public MsgViewHolderAudio(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        // A fixed 0 where the kit gives a layout; it is never inflated, as createContentView
        // builds the view itself.
        return 0;
    }

    @Override
    protected void createContentView(LayoutInflater inflater, FrameLayout container) {
        durationView = new TextView(container.getContext());
        receivedTextColors = durationView.getTextColors();
        container.addView(durationView);
    }

    @Override
    protected void inflateContentView() {
    }

    @Override
    protected void bindContentView() {
        long seconds = Math.max(1, Math.round(((AudioAttachment) message.getAttachment()).getDuration() / 1000.0));
        durationView.setText(seconds + "\"");
        durationView.setTextColor(isReceivedMessage() ? receivedTextColors : ColorStateList.valueOf(SENT_TEXT_COLOR));
    }

    @Override
    protected void onItemClick() {
        MessageAudioControl control = MessageAudioControl.getInstance(context);
        if (control.isPlayingAudio()) {
            control.stopAudio();
            return;
        }
        // Every callback is empty here, so the row shows no playing state, unlike the kit's
        // holder.
        control.startPlayAudio(((AudioAttachment) message.getAttachment()).getPath(), new OnPlayListener() {
            @Override
            public void onPrepared() {
            }

            @Override
            public void onCompletion() {
            }

            @Override
            public void onInterrupt() {
            }

            @Override
            public void onError(String error) {
            }

            @Override
            public void onPlaying(long curPosition) {
            }
        });
    }
}
