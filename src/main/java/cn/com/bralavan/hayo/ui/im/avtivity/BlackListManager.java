/*
 * Wraps the NIM friend and user services for blacklist work, turning their callback and blocking
 * calls into RxJava Singles that deliver on the Android main thread. Add, remove and the server
 * fetch of user info subscribe on the io scheduler. The user-info lookup reads the local cache
 * first and goes to the server only when the cache lacks entries. A lazily created singleton hands
 * out the one instance.
 */
package cn.com.bralavan.hayo.ui.im.avtivity;

import cn.com.bralavan.hayo.R;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.util.api.RequestResult;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.ListUtils;

import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class BlackListManager {
    private static BlackListManager instance;

    /**
     * The outer null check skips the lock once the instance exists. The inner check stops two
     * threads that both passed the first check from each creating an instance.
     */
    public static BlackListManager getInstance() {
        if (instance == null) {
            synchronized (BlackListManager.class) {
                if (instance == null) {
                    instance = new BlackListManager();
                }
            }
        }
        return instance;
    }

    private BlackListManager() {
    }

    /**
     * The emitter is handed to the callback object, so this Single finishes only when that
     * callback signals it.
     */
    public Single<Boolean> removeFromBlackList2(String account) {
        return Single.create((SingleOnSubscribe<Boolean>) emitter -> NIMClient.getService(FriendService.class)
                .removeFromBlackList(account)
                .setCallback(new RemoveBlackListCallback(this,emitter)))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    List<String> getBlackList2() {
        return NIMClient.getService(FriendService.class).getBlackList();
    }

    /**
     * There are three paths. An empty blacklist yields an empty list. If the cache returns one
     * info per blocked account, the cached list is used. Otherwise every account is fetched again;
     * for example, 5 blocked accounts with 3 cached triggers a fetch of all 5.
     */
    public Single<List<NimUserInfo>> getBlackListUserInfos() {
        List<String> list = getBlackList2();
        if (ListUtils.isEmpty(list)) {
            return Single.<List<NimUserInfo>>just(new ArrayList<NimUserInfo>(1)).observeOn(AndroidSchedulers.mainThread());
        }

        List<NimUserInfo> listLocal = NIMClient.getService(UserService.class).getUserInfoList(list);
        if (listLocal.size() == list.size()) {
            return Single.just(listLocal).observeOn(AndroidSchedulers.mainThread());
        }

        return Single.create((SingleOnSubscribe<List<NimUserInfo>>) e -> {
            InvocationFuture<List<NimUserInfo>> future = NIMClient.getService(UserService.class).fetchUserInfo(list);
            // Waits for the fetch in place, which is why this body is subscribed on the io
            // scheduler.
            RequestResult<List<NimUserInfo>> requestResult = NIMClient.syncRequest(future);

            if (requestResult.exception != null) {
                e.onError(requestResult.exception);
                return;
            }
            // A response with no exception but a code other than 200 still fails, with the code
            // put into a localized message.
            if (requestResult.code != 200) {
                e.onError(new Exception(BasicConfig.INSTANCE.getString(R.string.error_code_num, requestResult.code)));
                return;
            }

            e.onSuccess(requestResult.data);
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    public boolean isInBlackList2(String account) {
        return NIMClient.getService(FriendService.class).isInBlackList(account);
    }

    public Single<Boolean> addToBlackList2(String account) {
        return Single.create((SingleOnSubscribe<Boolean>) emitter -> NIMClient.getService(FriendService.class)
                .addToBlackList(account)
                .setCallback(new AddBlackListCallback(this,emitter)))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
