/*
 * Keeps the room's KTV queue as a local list of chosen songs plus the song being sung, and
 * forwards queue actions to KtvModel using the current user and room ids. reset() subscribes
 * handleKtvEvent to KtvEvent on RxBus and then loads the room's queue through initData and
 * setData. From then on, each KtvEvent edits the list and posts a MusicCountEvent with the new
 * size. When the song that becomes current was chosen by this user, startMv starts pushing it
 * through RtcEngineManager. The enum has one instance, so this state is shared by every caller.
 */
package cn.com.bralavan.hayo.avroom.ktv;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.com.bralavan.hayo.utils.CommonUtils;

import android.util.Log;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RtcEngineManager;
import com.dratavan.xchat_android_core.room.ktv.KtvModel;
import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;
import com.dratavan.xchat_android_core.room.ktv.bean.RoomMusicInfo;
import com.dratavan.xchat_android_core.room.ktv.event.KtvEvent;
import com.dratavan.xchat_android_core.room.ktv.event.MusicCountEvent;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.rxbus.RxBus;
import com.dratavan.xchat_android_library.utils.ListUtils;

import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * ktv 音乐管理类
 */
public enum KtvMusicManager {
    INSTANCE;
    /**
     * Latest initData load; initData disposes the old one before starting another.
     */
    private Disposable dataDisposable;
    /**
     * RxBus KtvEvent subscription made in reset(); replaced on each reset so events are not
     * handled twice.
     */
    private Disposable ktvDisposable;
    private Disposable startDisposable;
    /**
     * Latest switchSong request; a new call cancels the previous one first.
     */
    private Disposable switchDisposable;
    /**
     * 正在唱的歌曲的播放进度
     */
    private double currPlayPos;
    /**
     * 当前正在唱的歌曲
     */
    private MusicInfo currMusic;

    /**
     * Local copy of the chosen-song list, replaced by setData and edited by handleKtvEvent.
     * getMusicList hands out this same list, so callers see later changes.
     */
    private final ArrayList<MusicInfo> mData = new ArrayList<>();

    /**
     * Tolerates null so callers can dispose a field that was never set.
     */
    private void dispose(@Nullable Disposable disposable) {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * 处理KTV事件
     */
    private void handleKtvEvent(KtvEvent ktvEvent) {
        Log.d("KtvMusicManager", ktvEvent.toString());
        MusicInfo musicInfo = ktvEvent.getMusicInfo();
        // Each type code gets its own edit of the queue; unlisted codes change nothing but still
        // reach the count post below.
        switch (ktvEvent.getType()) {
            // Types 1 and 7 stop the push, leave live mode and empty both the list and the current
            // song.
            case 1:
            case 7:
                RtcEngineManager.get().stopPush();
                RtcEngineManager.get().setLive(false);
                mData.clear();
                currMusic = null;
                break;
            case 12://歌曲结束
                Log.d("KtvMusicManager", "MUSIC_COMPLETE");
                break;
            // The previous current song is removed from the list, the event's song becomes current
            // and any push stops. startMv then restarts pushing only if this user chose the new
            // song.
            case 2:
                if (currMusic != null) {
                    mData.remove(currMusic);
                }
                currMusic = musicInfo;
                RtcEngineManager.get().stopPush();
                startMv(musicInfo);
                break;
            case 3:
                // Removal relies on MusicInfo equality; an event without a song is ignored.
                if (musicInfo != null) {
                    mData.remove(musicInfo);
                }
                break;
            case 4:
                // Appended at the end without a duplicate check.
                if (musicInfo != null) {
                    mData.add(musicInfo);
                }
                break;
            case 5:
                if (musicInfo != null) {
                    mData.remove(musicInfo);
                }
                // fall through: also drop every song of that user
            case 6:
                // Drops every entry whose uid equals the event song's uid, using the iterator so
                // removing while looping doesn't throw. With no song, as in the type-6 event
                // posted by deleteUserAllChooseMusic, the list is left as it is.
                if (musicInfo != null) {
                    Iterator<MusicInfo> iterator = mData.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().getUid() == musicInfo.getUid()) {
                            iterator.remove();
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Runs after every branch, including 12 and unknown types, so the count labels on the song
        // screens refresh.
        RxBus.getInstance().post(new MusicCountEvent(mData.size()));
    }

    /**
     * 点歌
     */
    public Single<String> addMusic(MusicInfo musicInfo) {
        // Only sends the request; mData is not touched here.
        return KtvModel.get().chooseMusic(musicInfo.getMusicId(), CommonUtils.getUid(), CommonUtils.getRoomUid());
    }

    /**
     * 删除所有人的歌曲
     */
    public Single<String> deleteRoomAllChooseMusic() {
        return KtvModel.get().deleteRoomAllChooseMusic(CommonUtils.getRoomUid());
    }

    /**
     * 删除自己的歌曲
     */
    public Single<String> deleteUserAllChooseMusic() {
        // Delegates to the overload below, passing the room uid as its uid argument.
        return deleteUserAllChooseMusic(CommonUtils.getRoomUid());
    }

    /**
     * 删除自己的歌曲
     */
    public Single<String> deleteUserAllChooseMusic(long uid) {
        // After the server call succeeds, sends a chat-room music message with code 273. Once that
        // is sent, it posts a type-6 KtvEvent with no song. A failed send is swallowed and does
        // not affect the returned Single.
        return KtvModel.get().deleteUserAllChooseMusic(CommonUtils.getUid(), uid)
                .doOnSuccess(o -> KtvViewHelper.sendMusicMessage(273, null)
                        .subscribe(message -> RxBus.getInstance().post(KtvEvent.newInstance(6, null)), throwable -> {
                        }));
    }

    public Single<String> deleteUserChooseMusic(MusicInfo musicInfo) {
        return KtvModel.get().deleteUserChooseMusic(musicInfo.getMusicId(), musicInfo.getUid(), CommonUtils.getRoomUid());
    }

    @NonNull
    public MusicInfo getCurrMusic() {
        // Never returns null. With no current song, a new empty MusicInfo is returned and not
        // stored, so callers can read fields without checking.
        return currMusic == null ? new MusicInfo() : currMusic;
    }

    /**
     * 获取当前的歌单
     */
    @NonNull
    public List<MusicInfo> getMusicList() {
        return mData;
    }

    /**
     * ktv歌曲播放出错时
     */
    public Single<String> musicError(int num, String musicId) {
        // Forwards the error count and song id together with the current user's uid.
        return KtvModel.get().musicError(num, CommonUtils.getUid(), musicId);
    }

    /**
     * 置顶某首歌曲
     */
    public Single<String> popMusic(MusicInfo musicInfo) {
        return KtvModel.get().popMusic(musicInfo.getMusicId(), musicInfo.getUid(), CommonUtils.getRoomUid());
    }

    /**
     * 重置
     */
    public void reset() {
        // Old subscription is dropped before resubscribing, so repeated resets don't deliver each
        // event twice; the queue is then reloaded from the server.
        dispose(ktvDisposable);
        ktvDisposable = RxBus.getInstance().toObservable(KtvEvent.class).subscribe((Consumer<KtvEvent>) this::handleKtvEvent);
        initData();
    }

    /**
     * 设置初始数据
     */
    public void setData(RoomMusicInfo info) {
        // Replaces local state with the server snapshot. The current song may become null, and the
        // list stays empty when the server sends none.
        mData.clear();
        currMusic = info.getSingingMusicVo();
        if (!ListUtils.isEmpty(info.getUserChooseMusicVos()))
            mData.addAll(info.getUserChooseMusicVos());
        //通知界面刷新
        RxBus.getInstance().post(KtvEvent.newInstance(11, null));
        RxBus.getInstance().post(new MusicCountEvent(mData.size()));
    }

    /**
     * 切换歌曲
     */
    public Single<Boolean> switchMusic() {
        return KtvModel.get().switchMusic(CommonUtils.getRoomUid());
    }

    /**
     * 切换歌曲 isSing true 开始唱歌 false 切歌
     */
    public void switchSong(boolean isSing) {
        // The song is captured before the request, so the message names the song that was current
        // when the switch began.
        final MusicInfo musicInfo = getCurrMusic();
        dispose(switchDisposable);
        // After the server confirms, sends code 279 when starting to sing or 2710 when skipping,
        // then adds the sent message to the local chat list. Errors are dropped.
        switchDisposable = switchMusic()
                .flatMap((Function<Boolean, SingleSource<ChatRoomMessage>>) o -> KtvViewHelper.sendMusicMessage(isSing ? 279 : 2710, musicInfo))
                .subscribe(message -> IMNetEaseManager.get().addMessages(message), throwable -> {
                });
    }

    private void initData() {
        dispose(dataDisposable);
        // Loads the queue and stores it through setData. Then, only when the room owner is not on
        // mic and the list isn't empty, it looks for the first song chosen by this user, and if
        // one exists it deletes all of this user's songs. When nothing matches, firstElement
        // completes empty and toSingle turns that into a NoSuchElementException, which the empty
        // error handler swallows.
        dataDisposable = KtvModel.get().getRoomMusic(CommonUtils.getRoomUid())
                .compose(RxHelper.handleBeanData())
                .doOnSuccess(this::setData)
                .filter((Predicate<RoomMusicInfo>) info -> !AvRoomDataManager.get().isOwnerOnMic() && !ListUtils.isEmpty(info.getUserChooseMusicVos()))
                .toObservable()
                .flatMap((Function) ((Function<RoomMusicInfo, ObservableSource>) info -> Observable.fromIterable(info.getUserChooseMusicVos())))
                .filter((Predicate<MusicInfo>) info -> info.getUid() == CommonUtils.getUid())
                .firstElement()
                .toSingle()
                .flatMap((Function) ((Function<MusicInfo, SingleSource>) o -> deleteUserAllChooseMusic()))
                .subscribe(o -> {
                }, throwable -> {
                });
    }

    private void startMv(MusicInfo musicInfo) {
        // Only the user who chose the song sings it.
        if (musicInfo != null && musicInfo.getUid() == CommonUtils.getUid()) {
            RtcEngineManager.get().startPush(musicInfo.getMusicUrl());
        }
    }
}
