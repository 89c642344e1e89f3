/*
 * Drives a short prepare countdown on the KTV view. Each Long tick from the upstream timer
 * rewrites the song-name text with 3 minus the tick and the song name. When the timer completes,
 * the view is dismissed only if KtvView.preparing is still set. The subscription handle is stored
 * on the KtvView so it can be disposed from there.
 */
package cn.com.bralavan.hayo.avroom.ktv;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class CountdownObserver implements Observer<Long> {
    final KtvView ktvView;
    final KtvView.PrepareViewHolder holder;
    final MusicInfo musicInfo;

    CountdownObserver(KtvView ktvView, KtvView.PrepareViewHolder holder, MusicInfo musicInfo) {
        this.ktvView = ktvView;
        this.holder = holder;
        this.musicInfo = musicInfo;
    }

    @Override
    public void onNext(Long aLong) {
        // With ticks 0, 1 and 2, the text shows 3, 2 and 1.
        holder.tvSongName.setText(ktvView.context.getString(R.string.someone_be_prepared_time, String.valueOf(3 - aLong),
                musicInfo.getMusicName()));
    }

    @Override
    public void onComplete() {
        // preparing is a static flag on KtvView, so this check reads state shared by every KtvView
        // rather than state held by this observer.
        if (KtvView.preparing) {
            ktvView.dismissView();
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onSubscribe(Disposable d) {
        ktvView.prepareTimer = d;
    }
}
