/*
 * Keeps the logged-in user's hall details in one shared instance and publishes the hall name as
 * LiveData. EventBus events drive the state: a user hall update compares the cached info with the
 * logged-in user's hall id, a hall info change re-fetches the current user, and logout clears
 * everything. Hall details are fetched through HallModel, and each successful result overwrites
 * the cached info and both LiveData values. Both LiveData values start as an empty name and false.
 */
package cn.com.bralavan.hayo.hall;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.text.TextUtils;

import cn.com.bralavan.hayo.module_hall.im.msgholder.HallMsgViewHolder;

import com.netease.nim.uikit.api.NimUIKit;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.auth.event.LogoutEvent;
import com.dratavan.xchat_android_core.im.custom.AttachManager;
import com.dratavan.xchat_android_core.manager.event.HallInfoChangeEvent;
import com.dratavan.xchat_android_core.module_hall.hall.HallModel;
import com.dratavan.xchat_android_core.module_hall.hall.bean.HallInfo;
import com.dratavan.xchat_android_core.module_hall.hall.event.UserHallUpdateEvent;
import com.dratavan.xchat_android_core.module_hall.im.HallAttachment;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 店铺数据管理类
 */

public class HallManager {

    /**
     * Cached hall details. Null until the first refresh and again after logout, and replaced whole
     * by each successful fetch.
     */
    private HallInfo hallInfo;
    /**
     * Both LiveData holders get values in the constructor before any observer can attach.
     */
    private MutableLiveData<String> hallNameData;
    private MutableLiveData<Boolean> hasHallData;

    /**
     * The holder's instance is created once by the JVM on first access, so construction and
     * EventBus registration happen lazily and only once.
     */
    public static HallManager getInstance() {
        return HallManager.SingletonHolder.instance;
    }

    /**
     * Hall id seen by the previous refreshHall call. It starts at -1, so the first call always
     * counts as a change.
     */
    private long lastHallId = -1;

    /**
     * 每次获取店铺信息时，先从UserModel拿，
     * 1.比较用户的HallId是否不同，更新当前HallId;
     * 2.检查店铺名是否为空，是则再调接口更新，否则不更新
     */
    private void refreshHall() {
        long hallId;
        // Without a cached login user nothing is changed, and lastHallId keeps its old value.
        UserInfo currentUser = UserModel.get().getCacheLoginUserInfo();
        if (currentUser != null) {
            hallId = currentUser.getHallId();
        } else {
            return;
        }

        // Example: a first call with hall id 12 finds hallInfo null, stores a placeholder holding
        // id 12, sets hasHallData true and fetches. With hall id 0 it sets false and skips the
        // fetch.
        if (hallInfo == null || (lastHallId != hallId)) { //id不同或者hallInfo不存在
            hallInfo = new HallInfo();
            hallInfo.setHallId(hallId);
            hasHallData.setValue(hallId > 0);
            if (hallId > 0) {
                loadHallInfo();
            }
        } else {
            // Same id and info present: fetch again only while no name has been published, so an
            // empty name keeps triggering requests.
            if (TextUtils.isEmpty(hallNameData.getValue()) && hallId > 0) {
                loadHallInfo();
            }
        }

        lastHallId = hallId;
    }

    public void registerAttachment() {
        // Maps attachment type 32 to HallAttachment in AttachManager.
        AttachManager.register(32, HallAttachment.class);
        //初始化HallModel
        HallModel.get();
    }

    public long getHallId2() {
        // Reads the id from HallModel, not from the cached hallInfo, so it can differ from the id
        // that refreshHall stored.
        return HallModel.get().getHallId();
    }

    public String getHallName() {
        // A null LiveData value, for example a fetched info with no name, is returned as an empty
        // string.
        String name = hallNameData.getValue();
        if (name == null) {
            name = "";
        }
        return name;
    }

    public int getRoleType() {
        return hallInfo == null ? 0 : hallInfo.getRoleType();
    }

    public void registerMsgViewHolder() {
        NimUIKit.registerMsgItemViewHolder(HallAttachment.class, HallMsgViewHolder.class);
    }

    public void loadHallInfo() {
        // Returns without a request unless HallModel holds a positive hall id, independent of
        // refreshHall's own id check.
        if (getHallId2() <= 0) {
            return;
        }
        HallModel.get()
                .getHallInfo(AuthModel.get().getCurrentUid(), getHallId2())
                .subscribe(info -> {
                    // Each emission replaces the cached info and republishes the name and the
                    // has-hall flag from it.
                    hallInfo = info;
                    hallNameData.setValue(hallInfo.getHallName());
                    hasHallData.setValue(hallInfo.getHallId() > 0);
                });
    }

    /**
     * 店铺信息更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHallInfoChangeEvent(HallInfoChangeEvent event) {
        //重新拉取当前用户信息
        UserModel.get().updateCurrentUserInfo().subscribe();
    }

    /**
     * 监听登出
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(LogoutEvent event) {
        // lastHallId is left unchanged, but because hallInfo is null the next refreshHall still
        // builds a new placeholder and refetches.
        hallInfo = null;
        hallNameData.setValue("");
        hasHallData.setValue(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserHallUpdate(UserHallUpdateEvent event) {
        refreshHall();
    }

    private HallManager() {
        // Registration happens inside the private constructor, so the single instance receives
        // events as soon as getInstance is first called.
        EventBus.getDefault().register(this);
        hallNameData = new MutableLiveData<>();
        hasHallData = new MutableLiveData<>();

        hallNameData.setValue("");
        hasHallData.setValue(false);
    }

    public void observeHallName(LifecycleOwner lifecycleOwner, Observer<String> observer) {
        hallNameData.observe(lifecycleOwner, observer);
    }

    /**
     * Writes both the cached info and the LiveData, turning null into an empty string first.
     */
    public void setHallName(String hallName) {
        if (hallName == null) {
            hallName = "";
        }
        hallInfo.setHallName(hallName);
        hallNameData.setValue(hallName);
    }

    private static final class SingletonHolder {
        public static final HallManager instance = new HallManager();
    }
}
