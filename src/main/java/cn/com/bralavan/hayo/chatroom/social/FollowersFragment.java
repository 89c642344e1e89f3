/*
 * Reuses FollowingFragment's loading, row building and display, and changes only two steps: where
 * the uids come from and the text shown when there are none.
 */
package cn.com.bralavan.hayo.chatroom.social;

import java.util.ArrayList;
import java.util.List;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.user.AttentionModel;
import com.dratavan.xchat_android_core.user.bean.FansInfo;

import io.reactivex.Single;

/**
 * The current user's followers, to pick from when @-mentioning in the public chat hall.
 */
public class FollowersFragment extends FollowingFragment {

    public static FollowersFragment newInstance() {
        return new FollowersFragment();
    }

    @Override
    protected Single<List<String>> loadUids() {
        // Fetches page 1, at most PAGE_SIZE entries, of the current user's fans. A null fan list
        // becomes an empty uid list, which the parent shows as the empty text without loading any
        // users.
        return AttentionModel.get().getFansList(AuthModel.get().getCurrentUid(), 1, PAGE_SIZE)
                .map(result -> {
                    List<String> uids = new ArrayList<>();
                    if (result.getFansList() != null) {
                        for (FansInfo info : result.getFansList()) {
                            uids.add(String.valueOf(info.getUid()));
                        }
                    }
                    return uids;
                });
    }

    @Override
    protected CharSequence emptyText() {
        return getString(R.string.no_frenids_text);
    }
}
