/*
 * Home screen with a search entry, check-in and open-room buttons, a banner carousel, a horizontal
 * country tab strip and a ViewPager with one page per tab. The presenter loads countries and
 * banners, and setupCountryList rebuilds tabs and pages in matching order so that a tab index and
 * a page index mean the same country. Selection stays in sync both ways: tapping a tab moves the
 * pager, and a page change reaches selectCountry through OwnerPageChangeListener, which then
 * scrolls the strip with scrollToTab and ScrollStateListener. Opening a room goes through
 * RoomInfoCallback and the presenter, and results come back in onRoomEvent.
 */
package cn.com.bralavan.hayo.home.fragment;

import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.activity.AVRoomActivity;
import cn.com.bralavan.hayo.avroom.activity.OpenRoomActivity;
import cn.com.bralavan.hayo.base.BaseMvpFragment;
import cn.com.bralavan.hayo.home.activity.AdminRoomActivity;
import cn.com.bralavan.hayo.home.activity.HomeCountryListActivity;
import cn.com.bralavan.hayo.home.activity.MemberRoomActivity;
import cn.com.bralavan.hayo.home.activity.RoomGuideDialogActivity;
import cn.com.bralavan.hayo.home.adapter.HomeBannerPagerAdapter;
import cn.com.bralavan.hayo.home.adapter.FragmentListPagerAdapter;
import cn.com.bralavan.hayo.home.adapter.HomeCardMarker;
import cn.com.bralavan.hayo.home.adapter.HomeCountryAdapter;
import cn.com.bralavan.hayo.home.presenter.MainFragmentPresenter;
import cn.com.bralavan.hayo.mvp.roomview.MainFragmentCallback;
import cn.com.bralavan.hayo.mvp.roomview.MainFragmentView;
import cn.com.bralavan.hayo.radish.signin.SignInActivity;
import cn.com.bralavan.hayo.ui.search.SearchActivity;
import cn.com.bralavan.hayo.ui.widget.PageChangeListener;
import cn.com.bralavan.hayo.ui.widget.magicindicator.util.UIUtil;

import com.jude.rollviewpager.RollPagerView;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.home.bean.BannerInfo;
import com.dratavan.xchat_android_core.home.bean.CountryInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.dratavan.xchat_android_library.base.annotation.RequiresPresenter;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
@RequiresPresenter(MainFragmentPresenter.class)
public class MainFragment extends BaseMvpFragment<MainFragmentView, MainFragmentPresenter> implements MainFragmentView, View.OnClickListener, HomeCardMarker, MainFragmentCallback {

    private LinearLayout searchLayout;
    private ImageView openRoomView;
    private ImageView checkInView;
    /**
     * The package-visible fields below are read by the listener classes in this package.
     */
    ViewPager viewPager;
    RecyclerView tabRecyclerView;
    private ImageView countryAllView;
    private HomeCountryAdapter countryAdapter;
    /**
     * Created once in onFindViews and shared with countryAdapter; it is cleared and refilled in
     * place, never replaced, so the adapter keeps seeing the same list.
     */
    List<CountryInfo> countries;
    private RollPagerView rollView;
    private AppBarLayout appBar;
    /**
     * Null until the first setupCountryList call.
     */
    FragmentListPagerAdapter pagerAdapter;
    /**
     * Set by scrollToTab when the target tab lies past the visible range; ScrollStateListener
     * clears it and reruns scrollToTab with scrollTarget once scrolling stops.
     */
    boolean scrollPending;
    int scrollTarget;
    private LinearLayoutManager layoutManager;
    private boolean checkedFlag = true;

    /**
     * Both listener instances are created with the fragment, attached in onSetListener and removed
     * in onDestroy.
     */
    private PageChangeListener pageListener = new OwnerPageChangeListener(this);

    private RecyclerView.OnScrollListener scrollListener = new ScrollStateListener(this);

    /**
     * Asks the server for the current user's own room; RoomInfoCallback then either shows a
     * type-switch prompt, enters the room, or opens the open-room page.
     */
    private void enterRoomByType(int type) {
        AvRoomModel.get().requestRoomInfoFromService(String.valueOf(AuthModel.get().getCurrentUid()), new RoomInfoCallback(this, type));
    }

    /**
     * 进入房间
     *
     * @param roomType 房间类型
     */
    final void enterRoom(int roomType) {
        RoomInfo mCurrentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (mCurrentRoomInfo != null) {
            // If the user is already in their own room of the requested type, that room is
            // reopened directly. Otherwise, for another user's room or a different type, the
            // presenter switches the type behind a progress dialog.
            if (mCurrentRoomInfo.getUid() == AuthModel.get().getCurrentUid() && mCurrentRoomInfo.getType() == roomType) {
                AVRoomActivity.startRoom(mContext, mCurrentRoomInfo.getUid());
            } else {
                getDialogManager().showProgressWithText(getActivity(), getString(R.string.waiting_text));
                getMvpPresenter().switchRoomType(roomType);
            }
        } else {
            // When the user is in no room, the presenter fetches the room info; the outcome
            // arrives in onRoomEvent, which dismisses this progress dialog.
            getDialogManager().showProgressWithText(getActivity(), getString(R.string.waiting_text));
            getMvpPresenter().requestRoomInfo(roomType);
        }
    }

    /**
     * Synthetic first tab with id -1, which setupCountryList checks to see whether the server list
     * already starts with it. The picture field holds a resource id written as a string.
     */
    public CountryInfo createAllCountry() {
        CountryInfo countryInfo = new CountryInfo();
        countryInfo.setCountryName(getString(R.string.All));
        countryInfo.setCountryId(-1);
        countryInfo.setCountryPic(String.valueOf(R.mipmap.icon_home_country_item_all));
        return countryInfo;
    }

    @Override
    public void initiate() {
        getMvpPresenter().loadCountryList();
        getMvpPresenter().loadBanner();
    }

    /**
     * Assumes index is within countries; callers check bounds against the pager count or the size
     * of countries first.
     */
    public void selectCountry(int index) {
        for (CountryInfo country : countries) {
            country.setSelected(false);
        }
        countries.get(index).setSelected(true);
        countryAdapter.notifyDataSetChanged();
        //显示选中 国家tab
        scrollToTab(tabRecyclerView, index);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == searchLayout.getId()) { // 搜索
            SearchActivity.start(getActivity());

        } else if (id == countryAllView.getId()) { // 全部国家
            HomeCountryListActivity.start(getActivity(), getMvpPresenter().getCountryInfo());

        } else if (id == openRoomView.getId()) { // 开房
            // The dialog reports a choice index: 0 opens a type-3 room, 1 opens a type-5 room, 2
            // opens member rooms, 3 opens admin rooms and 4 opens the room guide. Other values do
            // nothing.
            if (getDialogManager() != null) {
                getDialogManager().showRoomEnterDialog(getActivity(), type -> {
                    switch (type) {
                        case 0:
                            enterRoomByType(3);
                            break;
                        case 1:
                            enterRoomByType(5);
                            break;
                        case 2: //会员房
                            MemberRoomActivity.start(getActivity());
                            break;
                        case 4: // 房间指南
                            RoomGuideDialogActivity.start(getActivity());
                            break;
                        case 3: //房间管理员
                            AdminRoomActivity.start(getActivity());
                            break;
                        default:
                            break;
                    }
                });
            }
        } else if (id == checkInView.getId()) { // 签到
            SignInActivity.start(mContext);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover views that were never found; the shared listener instances are
        // detached from the views here.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        if (tabRecyclerView != null) {
            tabRecyclerView.removeOnScrollListener(scrollListener);
        }
    }

    @Override
    public void onFindViews() {
        // The list must exist before the adapter below is created on it.
        countries = new ArrayList<>();
        searchLayout = mView.findViewById(R.id.ll_search);
        openRoomView = mView.findViewById(R.id.iv_open_room);
        viewPager = mView.findViewById(R.id.main_viewpager);
        tabRecyclerView = mView.findViewById(R.id.rv_tab);
        countryAllView = mView.findViewById(R.id.iv_country_all);
        rollView = mView.findViewById(R.id.roll_view);
        checkInView = mView.findViewById(R.id.iv_check_in);
        appBar = mView.findViewById(R.id.app_bar);
        // 创建国家adapter
        countryAdapter = new HomeCountryAdapter(getActivity(), countries);
        layoutManager = new LinearLayoutManager(getActivity());
        // scrollToTab relies on this layoutManager for its visible-position queries.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabRecyclerView.setLayoutManager(layoutManager);
        tabRecyclerView.setAdapter(countryAdapter);
    }

    @Override
    public void onSetListener() {
        searchLayout.setOnClickListener(this);
        openRoomView.setOnClickListener(this);
        countryAllView.setOnClickListener(this);
        checkInView.setOnClickListener(this);
        // 国家adapter 点击事件
        countryAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Tab positions map one to one onto pager pages, so taps beyond the pager's page count
            // are ignored.
            if (viewPager != null && viewPager.getAdapter() != null && position >= 0 && position < viewPager.getAdapter().getCount()) {
                viewPager.setCurrentItem(position);
                // When the page actually changes, setCurrentItem also triggers
                // OwnerPageChangeListener, which calls selectCountry again with the same position.
                selectCountry(position);
            }
        });

        viewPager.addOnPageChangeListener(pageListener);
        if (tabRecyclerView != null) {
            tabRecyclerView.addOnScrollListener(scrollListener);
        }

        // Refresh on the current page follows the app bar's collapse state.
        appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this));
    }

    @Override
    public void onCountryListSuccess(List<CountryInfo> list) {
        setupCountryList(list);
    }

    @Override
    public void onCountryListFail(String msg) {
        // On failure the strip still gets the All tab and its RecommendFragment page, because an
        // empty list takes that branch.
        setupCountryList(new ArrayList<>());
    }

    @Override
    public void onBannerListSuccess(List<BannerInfo> bannerInfoList) {
        // An empty banner list hides the carousel.
        if (ListUtils.isEmpty(bannerInfoList)) {
            rollView.setVisibility(View.GONE);
        } else {
            rollView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = rollView.getLayoutParams();
            // Width is the screen width minus 40dp; for example, a 1080px screen at density 3
            // gives about 1080 - 120 = 960px. Height is fixed at 130dp.
            layoutParams.width = UIUtil.getScreenWidth(mContext) - UIUtil.dip2px(mContext, 40.0);
            layoutParams.height = UIUtil.dip2px(mContext, 130.0);
            rollView.setLayoutParams(layoutParams);
            //设置指示器
            rollView.setHintView(new BannerHintDrawables(this, mContext, Color.WHITE, mContext.getResources().getColor(R.color.color_66FFFFFF)));
            //设置Adapter
            HomeBannerPagerAdapter homeBannerPagerAdapter = new HomeBannerPagerAdapter(bannerInfoList, mContext);
            rollView.setAdapter(homeBannerPagerAdapter);
            // The carousel advances every 3000 ms, with a 500 ms page animation.
            rollView.setPlayDelay(3000);
            rollView.setAnimationDurtion(500);
            rollView.setVisibility(View.VISIBLE);
            homeBannerPagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showOpenRoomPage(int type) {
        OpenRoomActivity.launch(getContext(), type);
    }

    @Override
    public void setCheckStatus(boolean status) {
        if (checkedFlag != status) {
            checkedFlag = status;
        }
    }

    /**
     * The int argument is an event code: 1 and 4 open the returned room, 2 retries as a type
     * switch using the returned room's type, and 3 shows a message. Each branch expects data[0] to
     * be of the matching type.
     */
    @Override
    public void onRoomEvent(int roomType, Object... data) {
        // Clears the progress dialog that enterRoom showed before acting on the result.
        getDialogManager().dismissDialog();
        if (roomType == 1) { //进入房间
            RoomInfo roomInfo = (RoomInfo) data[0];
            AVRoomActivity.startRoom(getActivity(), roomInfo.getUid());
        } else if (roomType == 2) {
            // 切换房间类型
            RoomInfo roomInfo = (RoomInfo) data[0];
            // A new progress dialog is shown because the previous one was just dismissed.
            getDialogManager().showProgressWithText(getActivity(), getString(R.string.waiting_text));
            getMvpPresenter().switchRoomType(roomInfo.getType());
        } else if (roomType == 3) {
            toast((String) data[0]);
        } else if (roomType == 4) {
            RoomInfo roomInfo = (RoomInfo) data[0];
            AVRoomActivity.startRoom(getActivity(), roomInfo.getUid());
        }
    }

    @Override
    public void setupCountryList(List<CountryInfo> list) {
        // Tabs and pages are built in lock-step, so index i in countries matches page i.
        countries.clear();
        List<Fragment> pages = new ArrayList<>();
        // 添加全部国家
        if (ListUtils.isEmpty(list)) {
            // 添加国家列表 第一位全部国家
            countries.add(createAllCountry());
            pages.add(RecommendFragment.newInstance(this));
        } else {
            // All is prepended only when the list does not already start with id -1. Example: ids
            // [12, 7] give tabs All, 12, 7 with pages Recommend, Country 12, Country 7. Ids [-1,
            // 12] give two tabs, and the -1 entry gets a CountryRoomFragment page rather than a
            // RecommendFragment.
            if (list.get(0).getCountryId() != -1) {
                countries.add(createAllCountry());
                pages.add(RecommendFragment.newInstance(this));
            }
        }

        for (CountryInfo country : list) {
            countries.add(country);
            pages.add(CountryRoomFragment.newInstance(country.getCountryId()));
        }

        // A fresh adapter replaces the old pages on each call; pagerAdapter is kept for
        // AppBarOffsetListener.
        viewPager.setAdapter(pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), pages));
        countryAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0);
        // Index 0 always exists, because both branches above leave at least one tab.
        selectCountry(0);
    }

    /**
     * Placement depends on where position sits relative to the fully visible range. Before it:
     * smooth-scroll to it. Inside it: scroll by that child's left edge. After it: start scrolling and
     * set scrollPending, so ScrollStateListener calls this again once idle.
     */
    void scrollToTab(RecyclerView targetRecyclerView, int position) {
        // Only completely visible tabs count, so a partly clipped tab takes one of the scrolling
        // branches.
        int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        if (position < firstVisibleItemPosition) {
            targetRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastVisibleItemPosition) {
            // The child index is counted from the first laid-out item. Position 5 with first
            // laid-out 3 gives child 2.
            int top = position - layoutManager.findFirstVisibleItemPosition();
            if (top >= 0 && top < targetRecyclerView.getChildCount()) {
                // Scrolling by the child's left edge brings that tab to the start of the strip;
                // for example, a tab whose left is at 150px moves by 150px.
                targetRecyclerView.smoothScrollBy(targetRecyclerView.getChildAt(top).getLeft(), 0);
            }
        } else {
            // smoothScrollToPosition only scrolls until the tab becomes visible, so a second pass
            // after the strip goes idle aligns it to the start.
            targetRecyclerView.smoothScrollToPosition(position);
            scrollTarget = position;
            scrollPending = true;
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_main;
    }
}
