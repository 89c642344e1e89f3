package cn.com.bralavan.hayo.audio.adapter;

import java.util.List;
import java.util.Locale;

import cn.com.bralavan.hayo.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.audio.bean.UserVoiceInfo;

/**
 * The user's recorded voices. Tapping an item's play button asks to play it; the item that plays
 * shows the pause icon while the player reports playing (setPlaying).
 */
public class MyVoiceListAdapter extends BaseQuickAdapter<UserVoiceInfo, BaseViewHolder> {

    /** restart: another voice than the one playing was tapped, so it should start after the stop. */
    public interface OnPlayListener {
        void onPlay(boolean restart, String path);
    }

    private OnPlayListener onPlayListener;
    private int playingPosition = -1;
    private boolean playing;

    public MyVoiceListAdapter(List<UserVoiceInfo> data) {
        super(R.layout.item_my_voice, data);
    }

    public void setOnPlayListener(OnPlayListener onPlayListener) {
        this.onPlayListener = onPlayListener;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, UserVoiceInfo item) {
        int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        boolean isPlaying = playing && position == playingPosition;
        helper.setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_voice_duration, String.format(Locale.getDefault(), "%ds", item.getVoiceLength()))
                .setImageResource(R.id.iv_voice_bar_play, isPlaying ? R.drawable.ic_voice_bar_pause : R.drawable.ic_voice_bar_play)
                .addOnClickListener(R.id.tv_re_recording);
        helper.getView(R.id.iv_voice_bar_play).setOnClickListener(v -> {
            int pos = helper.getAdapterPosition() - getHeaderLayoutCount();
            boolean restart = pos != playingPosition;
            playingPosition = pos;
            if (onPlayListener != null) {
                onPlayListener.onPlay(restart, item.getVoiceUrl());
            }
        });
    }
}
