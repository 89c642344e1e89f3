/*
 * Songs come from the device's media store. Their display names go, in the same order, into a
 * multiple-choice ListView, so a row's position is also its index in songs. The checks start from
 * the player's list, matching songs by file path. Each tap then adds the song to that list or
 * removes it, so the list object is edited in place.
 */
package cn.com.bralavan.hayo.audio.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.databinding.ActivityAddMusicListBinding;

import com.dratavan.xchat_android_core.player.PlayerModel;
import com.dratavan.xchat_android_core.player.bean.LocalMusicInfo;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;

/**
 * Lists the songs on the device so the room's music player can take them: a checked song is in
 * the player's list (PlayerModel), unchecking takes it out. Opened from the room's music panel.
 */
@ActivityLayout(R.layout.activity_add_music_list)
public class AddMusicListActivity extends BaseBindingActivity<ActivityAddMusicListBinding> {

    private static final String EXTRA_ROOM_PUB_ID = "room_pub_id";

    private final List<LocalMusicInfo> songs = new ArrayList<>();
    private ListView listView;

    public static void start(Context context, String roomPubId) {
        Intent intent = new Intent(context, AddMusicListActivity.class);
        intent.putExtra(EXTRA_ROOM_PUB_ID, roomPubId);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        setTitle("添加音乐");
        // The list is built in code and added to the root with zero height and weight 1, so it
        // takes the space left below the binding's own views.
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        ((ViewGroup) mBinding.getRoot()).addView(listView,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        songs.addAll(queryLocalSongs());
        List<String> names = new ArrayList<>();
        for (LocalMusicInfo info : songs) {
            // A song shows as "Song - Singer", or just the song name when there is no singer.
            names.add(TextUtils.isEmpty(info.getSingerName()) ? info.getSongName()
                    : info.getSongName() + " - " + info.getSingerName());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        // The click handler below keeps editing this same list object after init.
        List<LocalMusicInfo> playList = PlayerModel.get().getPlayerListMusicInfos();
        for (int i = 0; i < songs.size(); i++) {
            listView.setItemChecked(i, indexOf(playList, songs.get(i)) >= 0);
        }
        listView.setOnItemClickListener((parent, view, position, id) -> {
            LocalMusicInfo info = songs.get(position);
            int index = indexOf(playList, info);
            // In multiple-choice mode the row's check is already toggled when the listener runs,
            // so this is the new state.
            if (listView.isItemChecked(position)) {
                // A song already in the list is not added twice.
                if (index < 0) {
                    playList.add(info);
                }
            } else if (index >= 0) {
                // The song being played is compared by identity with the list's entry. If it is
                // the one removed, the player is stopped first.
                if (playList.get(index) == PlayerModel.get().getCurrent()) {
                    PlayerModel.get().stop();
                }
                playList.remove(index);
            }
        });
        if (songs.isEmpty()) {
            toast("没有找到本地音乐");
        }
    }

    /** A song is the same as one of the list when its file is. */
    private static int indexOf(List<LocalMusicInfo> list, LocalMusicInfo info) {
        for (int i = 0; i < list.size(); i++) {
            // TextUtils.equals counts two null paths as equal.
            if (TextUtils.equals(list.get(i).getLocalUri(), info.getLocalUri())) {
                return i;
            }
        }
        return -1;
    }

    private List<LocalMusicInfo> queryLocalSongs() {
        List<LocalMusicInfo> result = new ArrayList<>();
        String[] columns = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION};
        // Only rows whose IS_MUSIC is not 0 are listed, sorted by title. The cursor is closed by
        // try-with-resources.
        try (Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
                MediaStore.Audio.Media.IS_MUSIC + " != ?", new String[]{"0"},
                MediaStore.Audio.Media.TITLE)) {
            // A null cursor leaves the list empty.
            while (cursor != null && cursor.moveToNext()) {
                LocalMusicInfo info = new LocalMusicInfo();
                // Column indexes follow the order of the columns array: id, title, artist, data
                // path, duration.
                info.setSongId(cursor.getLong(0));
                info.setSongName(cursor.getString(1));
                info.setSingerName(cursor.getString(2));
                info.setLocalUri(cursor.getString(3));
                info.setDuration(cursor.getLong(4));
                result.add(info);
            }
        } catch (SecurityException e) {
            // Without the storage permission the list stays empty.
        }
        return result;
    }
}
