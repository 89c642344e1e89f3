package cn.com.bralavan.hayo.avroom.ktv;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.databinding.ActivityKtvSongListBinding;

import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;
import com.dratavan.xchat_android_core.room.ktv.event.MusicCountEvent;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;
import com.dratavan.xchat_android_library.rxbus.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The songs chosen in the room's KTV, the one being sung first. Managers may move a song to the
 * top; managers and the user who chose it may delete it. From the room the title bar offers the
 * song selection; opened from the song selection (fromSelect) it does not, so the two screens do
 * not stack on each other.
 */
@ActivityLayout(R.layout.activity_ktv_song_list)
public class KtvSongListActivity extends BaseBindingActivity<ActivityKtvSongListBinding> {

    private static final String EXTRA_FROM_SELECT = "from_select";
    /** The binding variable of a list item. */
    private static final int BR_ITEM = 7;

    private RoomMusicViewModel viewModel;
    private KtvSongListAdapter adapter;

    public static void start(Context context, boolean fromSelect) {
        Intent intent = new Intent(context, KtvSongListActivity.class);
        intent.putExtra(EXTRA_FROM_SELECT, fromSelect);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        ViewGroup root = (ViewGroup) mBinding.getRoot();
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle(getString(R.string.karaoke));
        titleBar.setLeftImageResource(R.drawable.arrow_left);
        titleBar.setLeftClickListener(v -> finish());
        if (!getIntent().getBooleanExtra(EXTRA_FROM_SELECT, false)) {
            titleBar.addAction(new SelectSongAction(this, R.drawable.icon_ktv_play));
        }
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        adapter = new KtvSongListAdapter(R.layout.list_item_ktv_song, BR_ITEM, null);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            MusicInfo info = adapter.getItem(position);
            if (info == null) {
                return;
            }
            if (view.getId() == R.id.stv_top) {
                KtvMusicManager.INSTANCE.popMusic(info).compose(bindToLifecycle())
                        .subscribe((msg, e) -> afterChange(msg, e));
            } else if (view.getId() == R.id.stv_delete) {
                KtvMusicManager.INSTANCE.deleteUserChooseMusic(info).compose(bindToLifecycle())
                        .subscribe((msg, e) -> afterChange(msg, e));
            }
        });
        recyclerView.setAdapter(adapter);
        // The view model reads no views of the binding it is given.
        viewModel = new RoomMusicViewModel(null);
        load();
        // The manager posts the count whenever it takes a new list of the room; the list is
        // shown from the manager then, with no new request.
        RxBus.getInstance().toObservable(MusicCountEvent.class)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> adapter.setNewData(new ArrayList<>(KtvMusicManager.INSTANCE.getMusicList())));
    }

    private void load() {
        viewModel.loadData(false).compose(bindToLifecycle())
                .subscribe(list -> adapter.setNewData(list), e -> toast(e.getMessage()));
    }

    private void afterChange(String msg, Throwable error) {
        toast(error != null ? error.getMessage() : msg);
        load();
    }
}
