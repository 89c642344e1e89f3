/*
 * Hosts the home screen: a related tab and a hot tab, bound through MagicIndicatorHelper to a
 * pager holding RelatedFragment and HotFragment, plus buttons to open a room and to search. The
 * open-room button and results of request 1001 call requestRoomInfo with a room type.
 * joinOrWaitRoom then either enters the user's own room directly or shows a progress dialog and
 * asks NewMainFragmentPresenter to change the room type or fetch the room. The presenter answers
 * through createRoom and handleRoomAction, and handleRoomAction closes the dialog.
 */
package cn.com.bralavan.hayo.home.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.activity.AVRoomActivity;
import cn.com.bralavan.hayo.avroom.activity.OpenRoomActivity;
import cn.com.bralavan.hayo.avroom.widget.NoScrollViewPager;
import cn.com.bralavan.hayo.base.BaseMvpFragment;
import cn.com.bralavan.hayo.home.adapter.WhiteTabAdapter;
import cn.com.bralavan.hayo.home.presenter.NewMainFragmentPresenter;
import cn.com.bralavan.hayo.mvp.roomview.NewMainFragmentView;
import cn.com.bralavan.hayo.public_chat_hall.adapter.PublicChatHallTabAdapter;
import cn.com.bralavan.hayo.ui.search.SearchActivity;
import cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicator;
import cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicatorHelper;
import cn.com.bralavan.hayo.ui.widget.magicindicator.builtin.navigator.CommonNavigator;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.home.bean.CountryInfo;
import com.dratavan.xchat_android_core.home.bean.TabInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.base.presenter.BindPresenter;

import java.util.ArrayList;
import java.util.List;

@BindPresenter(NewMainFragmentPresenter.class)
public class NewMainFragment extends BaseMvpFragment<NewMainFragmentView, NewMainFragmentPresenter>
        implements NewMainFragmentView, View.OnClickListener, WhiteTabAdapter.OnTabSelectedListener {
    public static final String TAG = "ca";
    List<TabInfo> tabs;
    WhiteTabAdapter tabAdapter;
    NoScrollViewPager viewPager;
    HomePagerAdapter pagerAdapter;
    List<Fragment> fragments = new ArrayList<>();
    private View openRoomButton;
    private int selectedTab = 1;
    NewMainFragmentPresenter.ToggleListener presenterCallback = new MainTabSwitchListener(this);

    /**
     * Fetches the current user's room from the server. The result goes to NewMainRoomInfoCallback
     * together with roomType.
     */
    private void requestRoomInfo(final int roomType) {
        // The current uid is sent as a string. roomType is not part of the request; it is kept in
        // the callback object.
        String uid = String.valueOf(AuthModel.get().getCurrentUid());
        AvRoomModel.get().requestRoomInfoFromService(
                uid,
                new NewMainRoomInfoCallback(this, roomType));
    }

    /**
     * Enters the current room if it is the user's own room of this type, otherwise asks the presenter.
     */
    final void joinOrWaitRoom(int roomType) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo != null) {
            // A current room is entered straight away only when it is both owned by this user and
            // already of roomType. A room of another type goes through changeRoomType first.
            if (roomInfo.getUid() == AuthModel.get().getCurrentUid()
                    && roomInfo.getType() == roomType) {
                AVRoomActivity.startRoom(mContext, roomInfo.getUid());
            } else {
                // Any open dialog is dismissed before the progress dialog is shown, so only one is
                // on screen. The dismissDialog call at the start of handleRoomAction closes it.
                getDialogManager().dismissDialog();
                getDialogManager().showProgressDialog(getActivity(), getString(R.string.waiting_text));
                getMvpPresenter().changeRoomType(roomType);
            }
        } else {
            getDialogManager().dismissDialog();
            getDialogManager().showProgressDialog(getActivity(), getString(R.string.waiting_text));
            // With no current room at all, the presenter fetches the room by type instead.
            getMvpPresenter().requestRoomInfo(roomType);
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_new_main;
    }

    @Override
    public void initiate() {
        openRoomButton = mView.findViewById(R.id.iv_open_room);
        openRoomButton.setOnClickListener(this);
        mView.findViewById(R.id.iv_search).setOnClickListener(this);
        // The order of these tabs must match the order in which fragments are added to the pager
        // below, because onTabSelected passes the tab position straight to setCurrentItem.
        tabs = new ArrayList<>(3);
        tabs.add(new TabInfo(1, getString(R.string.related)));
        tabs.add(new TabInfo(2, getString(R.string.hot)));

        MagicIndicator tabLayout = (MagicIndicator) mView.findViewById(R.id.tab_layout);
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdjustMode(false);
        tabAdapter = new WhiteTabAdapter(getContext(), tabs, 0);
        tabAdapter.setOnTabSelectedListener(this);
        navigator.setAdapter(tabAdapter);
        tabLayout.setNavigator(navigator);

        viewPager = (NoScrollViewPager) mView.findViewById(R.id.viewpager);
        // A limit of 2 covers both pages, so neither fragment is torn down while the other is
        // shown.
        viewPager.setOffscreenPageLimit(2);
        fragments.add(RelatedFragment.newInstance());
        fragments.add(HotFragment.newInstance());
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager());
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager.setScroll(false);
        MagicIndicatorHelper.bind(tabLayout, viewPager);
        // Opens on index 1, the hot tab.
        viewPager.setCurrentItem(1);
    }


    @Override
    public void onCountryList(List<CountryInfo> items) {

    }

    @Override
    public void onCountryListChanged(List<CountryInfo> items) {

    }

    @Override
    public void onCountryText(String currentCountry) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1001 is handled. Result 1002 requests a room of type 5 and result 1003 one
        // of type 3; any other result code is ignored.
        if (requestCode == 1001) {
            if (resultCode == 1002) {
                requestRoomInfo(5);
            } else if (resultCode == 1003) {
                requestRoomInfo(3);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The open-room button is matched by the id of the view found in initiate, and the search
        // icon by its resource id. A search click logs a statistics event before opening
        // SearchActivity.
        if (v.getId() == openRoomButton.getId()) {
            requestRoomInfo(3);
        } else if (v.getId() == R.id.iv_search) {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_HOME_SEARCH_CLICK, "\u70b9\u51fb\u641c\u7d22");
            SearchActivity.start(getActivity());
        }
    }

    @Override
    public void onFindViews() {

    }

    @Override
    public void onSetListener() {

    }

    @Override
    public void onDestroy() {
        // Closes any dialog still showing before super.onDestroy, checking the dialog manager for
        // null first.
        if (getDialogManager() != null) {
            getDialogManager().dismissDialog();
        }
        super.onDestroy();
    }

    @Override
    public void onTabSelected(int position) {
        // The tab position equals the page index because initiate adds tabs and fragments in the
        // same order.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void createRoom(int type) {
        // Records a statistics event, then launches OpenRoomActivity with the room type the
        // presenter passed in.
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.game_homepage_createroom_click, "\u521b\u5efa\u623f\u95f4");
        OpenRoomActivity.launch(getContext(), type);
    }

    @Override
    public void handleRoomAction(int code, Object... args) {
        // Every code first closes the progress dialog. args[0] must be a RoomInfo for codes 1, 2
        // and 4 and a String for code 3, or the cast throws. Any other code only closes the
        // dialog.
        getDialogManager().dismissDialog();
        if (code == 1) {
            RoomInfo roomInfo = (RoomInfo) args[0];
            AVRoomActivity.startRoom(getActivity(), roomInfo.getUid());
        } else if (code == 2) {
            RoomInfo roomInfo = (RoomInfo) args[0];
            getDialogManager().dismissDialog();
            getDialogManager().showProgressDialog(getActivity(), getString(R.string.waiting_text));
            getMvpPresenter().changeRoomType(roomInfo.getType());
        } else if (code == 3) {
            toast((String) args[0]);
        } else if (code == 4) {
            RoomInfo roomInfo = (RoomInfo) args[0];
            AVRoomActivity.startRoom(getActivity(), roomInfo.getUid());
        }
    }

    /**
     * getItemPosition reports every page as gone, so notifyDataSetChanged makes the ViewPager
     * rebuild all pages instead of keeping the old fragments.
     */
    public class HomePagerAdapter extends PublicChatHallTabAdapter {

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

    @Override
        public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
    }
}
