/*
 * Confirms a song request. init binds the song and builds a credit line with the uploader's name
 * in the app color between two fixed strings. On confirm, the dialog checks that KTV is switched
 * on and that the current user is on mic, and stays open with a toast or message dialog if either
 * fails. Otherwise it asks KtvMusicManager to add the song and leaves the result to
 * AddMusicObserver.
 */
package cn.com.bralavan.hayo.avroom.ktv;

import android.content.Context;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.treasurebox.BaseBindingDialog;
import cn.com.bralavan.hayo.avroom.widget.MessageView;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;
import cn.com.bralavan.hayo.databinding.KtvSelectSongBinding;
import cn.com.bralavan.hayo.utils.CommonUtils;

import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.RtcEngineManager;
import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;
import com.dratavan.xchat_android_library.utils.ToastUtil;

@ActivityLayout(R.layout.dialog_ktv_select_song)
public class SelectSongDialog extends BaseBindingDialog<KtvSelectSongBinding> implements View.OnClickListener {
    /**
     * Package-private so AddMusicObserver can read the song it posts and sends.
     */
    MusicInfo musicInfo;

    public SelectSongDialog(Context context, MusicInfo musicInfo) {
        super(context, R.style.MyAlertDialogStyle);
        this.musicInfo = musicInfo;
    }

    @Override
    protected void init() {
        binding.setMusicInfo(musicInfo);
        binding.setClick(this);
        MessageView.SpanBuilder builder = new MessageView.SpanBuilder(binding.tvUploader);
        builder.appendText(getContext().getString(R.string.thanks));
        // Only the uploader's name gets the color span; the surrounding text is plain.
        builder.appendSpan(musicInfo.getUploader(), new ForegroundColorSpan(context.getResources().getColor(R.color.appColor)));
        builder.appendText(getContext().getString(R.string.upDate));
        binding.tvUploader.setText(builder.build());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismissSafely();
                break;
            case R.id.tv_sure:
                // The KTV check comes first, so a user with KTV off sees that message even when
                // not on mic.
                if (!RtcEngineManager.get().isOpenKtv()) {
                    ToastUtil.show(getContext().getString(R.string.manage_has_turned_off_ktv));
                    return;
                }
                if (!AvRoomDataManager.get().isOnMic(CommonUtils.getCurrentUid())){
                    // Shown as a separate message dialog rather than a toast, leaving this dialog
                    // open.
                    new DialogManager(context).showMessage((CharSequence) getContext().getString(R.string.on_the_wheat_can_sing_songs));
                    return;
                }

                // The dialog is not closed here: AddMusicObserver dismisses it on success, and on
                // failure it stays open while the error is toasted.
                KtvMusicManager.INSTANCE.addMusic(musicInfo).subscribe(new AddMusicObserver(this));
                break;
        }
    }

    public static SelectSongDialog create(Context context, MusicInfo musicInfo) {
        return new SelectSongDialog(context, musicInfo);
    }
}
