/*
 * Keeps the room category tab list across recreation. On create, it restores the list from the
 * saved-state bundle when there is one, or otherwise takes the list held by HomeModel. On save, it
 * writes the list back under the same key when the list is not empty.
 */
package cn.com.bralavan.hayo.home.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.com.bralavan.hayo.base.BaseMvpPresenter;

import com.dratavan.xchat_android_core.home.bean.TabInfo;
import com.dratavan.xchat_android_core.home.model.HomeModel;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class RoomCategoryFragmentPresenter extends BaseMvpPresenter<com.dratavan.xchat_android_library.base.MvpView> {

    private List<TabInfo> tabInfoList;

    @Override
    public void onCreatePresenter(@Nullable Bundle saveState) {
        super.onCreatePresenter(saveState);
        if (saveState != null) {
            // A bundle without the key yields null here, which is the result when an empty list
            // was not saved.
            tabInfoList = saveState.getParcelableArrayList("main_tab_list");
        } else {
            // Takes the list HomeModel currently holds, which can be null or empty.
            tabInfoList = HomeModel.get().getmTabInfoList();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Empty or null lists are not saved, so a later restore finds no entry under this key.
        if (!ListUtils.isListEmpty(tabInfoList)) {
            // The raw cast requires tabInfoList to be an ArrayList, and a parcelable one at that.
            outState.putParcelableArrayList("main_tab_list", (ArrayList) tabInfoList);
        }
    }

}
