/*
 * Lists songs from HotMusicViewModel page by page and lets an on-mic user pick one through
 * SelectSongDialog. launch() guards entry, init loads the first page and keeps the chosen-count
 * label in step with MusicCountEvent, and header taps open the song list or the search screen.
 */
package cn.com.bralavan.hayo.avroom.ktv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.bindadapter.BaseAdapter;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;
import cn.com.bralavan.hayo.databinding.HotMusicBinding;
import cn.com.bralavan.hayo.utils.CommonUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;
import com.dratavan.xchat_android_core.room.ktv.event.MusicCountEvent;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;
import com.dratavan.xchat_android_library.rxbus.RxBus;
import com.dratavan.xchat_android_library.utils.ClickUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

@ActivityLayout(R.layout.activity_ktv_select_song)
public class KtvSelectSongActivity extends BaseBindingActivity<HotMusicBinding> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter
        .OnItemClickListener {


    /**
     * Created in init and used for both the first page and load-more.
     */
    private HotMusicViewModel selectHelper;
    private BaseAdapter<MusicInfo> selectAdapter;

    /**
     * Taps within 500 ms are ignored. With mustOnMic true, only an on-mic user gets the screen and
     * others see a message; with false, it opens regardless of mic state.
     */
    public static void launch(Context context, boolean mustOnMic) {
        if (ClickUtils.isFastClick(500L)) {
            return;
        }
        if (AvRoomDataManager.get().isOnMic(CommonUtils.getUid()) || !mustOnMic) {
            Intent intent = new Intent(context, KtvSelectSongActivity.class);
            context.startActivity(intent);
        } else {
            // Built from the passed context, since this static method has no activity of its own.
            new DialogManager(context).showMessage((CharSequence) BasicConfig.INSTANCE.getString(R.string.on_the_wheat_can_sing_songs));
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void init() {
        initTitleBar(getString(R.string.karaoke));
        selectHelper = new HotMusicViewModel(mBinding);
        mBinding.setViewModel(selectHelper);
        mBinding.setClickHandler(this);

        selectAdapter = new BaseAdapter<>(R.layout.list_item_ktv_select, 7);
        selectAdapter.setOnLoadMoreListener(this, mBinding.recyclerView);
        // Pull-to-refresh is off; more rows come only through load-more.
        mBinding.refreshLayout.setEnabled(false);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerView.setAdapter(selectAdapter);
        // The false flag loads the first page; onLoadMoreRequested passes true.
        selectHelper.loadData(this, false);
        selectAdapter.setOnItemClickListener(this);

        // Starting count from the shared manager list; the subscription below keeps it current on
        // the main thread until the activity ends.
        mBinding.actionText.setText(getString(R.string.pointed_num, String.valueOf(KtvMusicManager.INSTANCE.getMusicList().size())));
        RxBus.getInstance().toObservable(MusicCountEvent.class)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<MusicCountEvent>) event -> mBinding.actionText.setText(getString(R.string.pointed_num, String.valueOf(event.getCount()))));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stv_ktv_song:
                KtvSongListActivity.start(context, true);
                break;
            case R.id.container_search:
                KtvSearchSongActivity.start(context);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtils.isFastClick(500L)) {
            return;
        }
        // Checked again at tap time, because the screen may have been launched with mustOnMic
        // false or the user may have left the mic since.
        if (AvRoomDataManager.get().isOnMic(CommonUtils.getUid())) {
            MusicInfo info = (MusicInfo) adapter.getData().get(position);
            SelectSongDialog.create(context, info).showSafely();
        } else {
            getDialogManager().showMessage((CharSequence) BasicConfig.INSTANCE.getString(R.string.on_the_wheat_can_sing_songs));
        }
    }

    @Override
    public void onLoadMoreRequested() {
        selectHelper.loadData(this, true);
    }

}
