/*
 * Song search list view model that also keeps a local search history. getSingle searches with the
 * keyword set through setKeyword, so setKeyword should be called before a load. The history is a
 * JSON list of strings stored under the "ktv_history" preference key; getSearchHistory reads it
 * and addSearchHistory prepends to it.
 */
package cn.com.bralavan.hayo.avroom.ktv;

import android.text.TextUtils;

import cn.com.bralavan.hayo.base.BaseMsListViewModel;
import cn.com.bralavan.hayo.databinding.MsListBindingBase;

import com.google.gson.Gson;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.ktv.KtvModel;
import com.dratavan.xchat_android_core.room.ktv.bean.MusicInfo;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class KtvSearchViewModel extends BaseMsListViewModel<MsListBindingBase, MusicInfo>{
    private String keyword;

    public KtvSearchViewModel(MsListBindingBase viewBinding) {
        super(viewBinding);
    }

    /**
     * Returns true only when a new, non-empty name is saved, and names already in the list are not
     * moved to the front. Example: with 12 stored names, the entry at index 11 is removed and the
     * new name goes to index 0, so the list stays at 12. With 11 names nothing is removed and the
     * list grows to 12.
     */
    public boolean addSearchHistory(String musicName) {
        if (TextUtils.isEmpty(musicName)) {
            return false;
        }
        List<String> history = getSearchHistory();
        if (!(history.contains(musicName))) {
            if (history.size() > 11) {
                history.remove(11);
            }
            history.add(0, musicName);
            SharedPreferenceUtils.put("ktv_history", new Gson().toJson(history));
            return true;
        }
        return false;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public Single<ServiceResult<List<MusicInfo>>> getSingle() {
        return KtvModel.get().searchMusic(keyword, page, pageSize);
    }

    public List<String> getSearchHistory() {
        // When nothing is stored, an empty list is returned.
        String history = (String) SharedPreferenceUtils.get("ktv_history", "");
        List<String> data = new ArrayList<>();
        if (!TextUtils.isEmpty(history)) {
            // HistoryTypeToken supplies the List<String> type so Gson builds a list of strings.
            // The result is copied into a fresh ArrayList, which addSearchHistory then modifies.
            data.addAll(new Gson().fromJson(history, new HistoryTypeToken(this).getType()));
        }
        return data;
    }
}
