/*
 * Shows a user's magic, radish-gift and gift walls in three sections of one fragment. The user id
 * comes from the arguments built by newInstance. The UserInfo arrives later through setUserInfo or
 * a login-info event, and loadWalls runs only once it is non-null. loadWalls starts three requests
 * whose observers call back into showMagicWall, showRadishWall and showGiftWall. Each section sums
 * its entries' counts into a header such as "(5)" and shows or hides its parts accordingly.
 * EventBus registration lasts from onCreateView to onDestroyView, and every request is bound until
 * DESTROY_VIEW.
 */
package cn.com.bralavan.hayo.ui.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingFragment;
import cn.com.bralavan.hayo.databinding.UserGiftWallBinding;
import cn.com.bralavan.hayo.ui.user.adapter.MyMagicWallAdapter;
import cn.com.bralavan.hayo.ui.user.adapter.RadishWallAdapter;
import cn.com.bralavan.hayo.ui.widget.marqueeview.DensityUtil;

import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.dratavan.xchat_android_core.bills.RadishGiftModel;
import com.dratavan.xchat_android_core.magic.MagicModel;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;
import com.dratavan.xchat_android_core.praise.event.IsLikedEvent;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.GiftWallInfo;
import com.dratavan.xchat_android_core.user.bean.RadishWallInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.event.LoginUserInfoUpdateEvent;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户礼物墙
 */
@ActivityLayout(R.layout.fragment_user_info_gift)
public class UserGiftWallFragment extends BaseBindingFragment<UserGiftWallBinding> implements View.OnClickListener {
    /**
     * Profile being shown. It is null until setUserInfo or a matching login-info event sets it,
     * and loadWalls does nothing while it is null.
     */
    private UserInfo userInfo;
    /**
     * Set from whether the user info carries noble info; passed to the magic adapter as its select
     * mode.
     */
    private boolean isNoble = false;
    private RadishWallAdapter radishAdapter;
    private MyMagicWallAdapter magicAdapter;


    public static UserGiftWallFragment newInstance(long userId) {
        UserGiftWallFragment fragment = new UserGiftWallFragment();
        Bundle bundle = new Bundle();
        // onInitArguments reads the id back under the same "userId" key.
        bundle.putLong("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Id whose walls are requested; it is 0 when the arguments are missing or lack the key.
     */
    private long userId = 0;

    @Override
    protected void onInitArguments(Bundle bundle) {
        super.onInitArguments(bundle);
        if (bundle != null) {
            userId = bundle.getLong("userId", 0);
        }
    }

    private boolean isLiked = false;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIsLiked(IsLikedEvent event) {
        setLiked(event.isLiked);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUserInfoUpdateEvent(LoginUserInfoUpdateEvent event) {
        // The cached login info replaces the shown user info only when this fragment shows the
        // logged-in user's own profile; otherwise the current user info is reused.
        UserInfo loginUserInfo = UserModel.get().getCacheLoginUserInfo();
        if (loginUserInfo != null && loginUserInfo.getUid() == userId) {
            userInfo = loginUserInfo;
        }
        // The reload still passes through loadWalls' null check and two-second throttle.
        loadWalls(userInfo);
    }

    /**
     * Time in milliseconds of the last load that got past the throttle. It starts at 0, so the
     * first call always proceeds.
     */
    private long lastLoadTime;

    private void loadWalls(UserInfo userInfo) {

        if (userInfo == null) {
            return;
        }
        // skip reloading within two seconds of the previous request
        if (System.currentTimeMillis() - lastLoadTime < 2 * 1000) {
            return;
        }
        // The time is recorded before the requests start. After a load at 10 000 ms, a call at 11
        // 500 ms returns early with no requests and no noble update.
        lastLoadTime = System.currentTimeMillis();
        // All three requests use the userId field, not the passed user info. The user info only
        // gates the load and sets the noble flag.
        MagicModel.get().getTargetMagicWall(userId)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new MagicWallObserver(this));

        RadishGiftModel.get().getRadishWall(userId)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new RadishWallObserver(this));

        UserModel.get().requestUserGiftWall(userId, 2)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new GiftWallObserver(this));

        // The noble flag is set after the requests are started; showMagicWall reads it when the
        // magic list is delivered.
        if (userInfo.getNobleInfo() != null) {
            setNoble(true);
        } else {
            setNoble(false);
        }
    }

    void showMagicWall(List<MagicInfo> magicInfos) {

        // A null or empty list hides the header and divider and keeps whatever the adapter already
        // shows.
        if (ListUtils.isListEmpty(magicInfos)) {
            if (mBinding.magicWallLayout.headerLayout != null) {
                mBinding.magicWallLayout.headerLayout.setVisibility(View.GONE);
                mBinding.magicWallDivider.setVisibility(View.GONE);
            }
            return;
        } else {
            if (mBinding.magicWallLayout.headerLayout != null) {
                mBinding.magicWallLayout.headerLayout.setVisibility(View.VISIBLE);
                mBinding.magicWallDivider.setVisibility(View.VISIBLE);
            }
        }

        // Total of all amounts; for example, amounts 2 and 3 give the header text "(5)".
        int num = 0;
        for (MagicInfo magicInfo : magicInfos) {
            num += magicInfo.getAmount();
        }

        if (getContext() != null) {
            mBinding.magicWallLayout.countText.setText("(" + num + ")");
        }

        magicAdapter.setSelectMode(isNoble);
        magicAdapter.setNewData(magicInfos);
    }

    void showRadishWall(List<RadishWallInfo> radishWallInfos) {

        // The title is set on every call, including the empty case that hides the section.
        mBinding.radishWallLayout.titleText.setText(getString(R.string.received_radish_gift));
        // RadishWallObserver passes null on error, which lands here and hides the radish section.
        if (ListUtils.isListEmpty(radishWallInfos)) {
            if (mBinding.radishWallLayout.headerLayout != null) {
                mBinding.radishWallLayout.headerLayout.setVisibility(View.GONE);
                mBinding.radishWallDivider.setVisibility(View.GONE);
            }
            return;
        } else {
            if (mBinding.radishWallLayout.headerLayout != null) {
                mBinding.radishWallLayout.headerLayout.setVisibility(View.VISIBLE);
                mBinding.radishWallDivider.setVisibility(View.VISIBLE);
            }
        }
        // Sum of receive counts, shown as "(n)" like the magic header.
        int num = 0;
        for (RadishWallInfo radishWallInfo : radishWallInfos) {
            num += radishWallInfo.getReceiveCount();
        }
        if (getContext() != null) {
            mBinding.radishWallLayout.countText.setText("(" + num + ")");
        }
        radishAdapter.setNewData(radishWallInfos);
    }

    void showGiftWall(List<GiftWallInfo> giftWalls) {

        // Gift lists that arrive while user info is null are dropped.
        if (userInfo == null) {
            return;
        }

        // Each result gets a new adapter. The layout manager and spacing set in initiate stay on
        // the RecyclerView.
        GiftWallAdapter adapter = new GiftWallAdapter(mContext, ContextCompat.getColor(mContext, R.color.color_A4ACBB));
        adapter.setGifts(giftWalls);
        mBinding.giftWallLayout.recyclerView.setAdapter(adapter);
        mBinding.giftWallLayout.recyclerView.setNestedScrollingEnabled(false);

        int num = 0;
        for (GiftWallInfo wallInfo : giftWalls) {
            num += wallInfo.getReciveCount();
        }
        // The empty view depends on the total count, not the list size. Two entries that both have
        // count 0 give num 0, so the grid is hidden and the empty view is shown.
        if (num == 0) {
            mBinding.giftWallLayout.recyclerView.setVisibility(View.GONE);
            mBinding.giftWallLayout.emptyView.setVisibility(View.VISIBLE);
        } else {
            mBinding.giftWallLayout.recyclerView.setVisibility(View.VISIBLE);
            mBinding.giftWallLayout.emptyView.setVisibility(View.GONE);
        }
        if (getContext() != null) {
            mBinding.giftWallLayout.countText.setText("(" + num + ")");
        }
    }

    void showError(String err) {
        toast(err);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in onCreateView, so the event handlers run only while a
        // view and binding exist.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void initiate() {

        // The magic and radish walls scroll horizontally in a single row; the gift wall uses a
        // four-column grid with 12 dp spacing.
        mBinding.magicWallLayout.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        magicAdapter = new MyMagicWallAdapter();
        magicAdapter.bindToRecyclerView(mBinding.magicWallLayout.recyclerView);

        mBinding.magicWallLayout.titleText.setText("The magics");
        mBinding.radishWallLayout.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        radishAdapter = new RadishWallAdapter();
        radishAdapter.bindToRecyclerView(mBinding.radishWallLayout.recyclerView);

        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        int spacing = DensityUtil.dip2px(mContext, 12.0F);
        mBinding.giftWallLayout.recyclerView.setLayoutManager(layoutManager);
        mBinding.giftWallLayout.recyclerView.addItemDecoration(new SpacingDecoration(spacing, spacing, true));

        // This loads only if user info was set before the view was created; otherwise setUserInfo
        // triggers the load later.
        loadWalls(userInfo);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }


    private void setNoble(boolean noble) {
        isNoble = noble;
    }

    public void setUserInfo(UserInfo userInfo) {
        // New user info is ignored once the view is destroyed. Before the view exists, it is
        // stored so that initiate can load it.
        if (isDestroyView) {
            return;
        }
        this.userInfo = userInfo;
        if (!mIsViewCreated) {
            return;
        }

        loadWalls(userInfo);
    }

    private void setLiked(boolean liked) {
        isLiked = liked;
    }
}
