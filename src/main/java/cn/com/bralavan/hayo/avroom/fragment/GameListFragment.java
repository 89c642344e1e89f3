/*
 * Shows three switchable lists in one container: online users, room contribution and charm
 * ranking. Each tab TextView maps to a number from 1 to 3. A click calls selectTab, which stores
 * that number in selectedTab and highlights the matching tab. In one child fragment transaction it
 * then hides every child fragment and shows the chosen one, creating it and tagging it with its
 * class simple name on first use. selectedTab is written to the saved state and read back in
 * restoreState, and initiate calls selectTab with the current value.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseFragment;

public class GameListFragment extends BaseFragment implements View.OnClickListener {
    private TextView onlineTab;

    private TextView contributeTab;

    private TextView charmTab;

    /**
     * Set from the arguments and from new intents under the key ROOM_UID.
     */
    private long roomUid;

    /**
     * These three references are looked up again by tag on every selectTab call, and each stays
     * null until its tab has been chosen once.
     */
    HomePartyUserListFragment onlineFragment;

    RoomContributionFragment contributeFragment;

    CharmRankPagerFragment charmFragment;
    /**
     * Tab number: 1 is online, 2 is contribution, 3 is charm, and 1 is the starting value.
     */
    public int selectedTab = 1;

    @Override
    protected void onInitArguments(Bundle arguments) {
        super.onInitArguments(arguments);
        if (arguments != null) {
            // A missing key gives 0, and a null bundle leaves roomUid unchanged.
            roomUid = arguments.getLong("ROOM_UID", 0);
        }
    }

    @Override
    protected void restoreState(@Nullable Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        if (savedInstanceState != null) {
            // The key name mentions online, but it holds the tab number; default 1 selects the
            // online tab.
            selectedTab = savedInstanceState.getInt("is_show_online", 1);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Reads the same key as the arguments, so a new intent replaces the uid and a missing
            // extra gives 0.
            roomUid = intent.getLongExtra("ROOM_UID", 0);
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_game_list;
    }

    @Override
    public void onFindViews() {
        onlineTab = mView.findViewById(R.id.tv_online);
        contributeTab = mView.findViewById(R.id.tv_contribute);
        charmTab = mView.findViewById(R.id.tv_charm_list);
    }

    @Override
    public void onSetListener() {
        onlineTab.setOnClickListener(this);
        contributeTab.setOnClickListener(this);
        charmTab.setOnClickListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that restoreState reads, so the two keys must change together.
        outState.putInt("is_show_online", selectedTab);
    }

    @Override
    public void initiate() {
        selectTab(selectedTab);
    }

    private void updateTabBackground() {
        // All three backgrounds are cleared first so an old highlight never stays; a selectedTab
        // outside 1 to 3 leaves no tab highlighted.
        contributeTab.setBackground(null);
        onlineTab.setBackground(null);
        charmTab.setBackground(null);

        if (selectedTab == 1) {
            onlineTab.setBackgroundResource(R.drawable.bg_game_room_tab_select);
        } else if (selectedTab == 2) {
            contributeTab.setBackgroundResource(R.drawable.bg_game_room_tab_select);
        } else if (selectedTab == 3) {
            charmTab.setBackgroundResource(R.drawable.bg_game_room_tab_select);
        }
    }

    public void selectTab(int tab) {
        this.selectedTab = tab;
        updateTabBackground();
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Lookups by tag let fragments the child manager already holds, for example after
        // recreation, be reused instead of added a second time.
        onlineFragment = (HomePartyUserListFragment) fragmentManager.findFragmentByTag(HomePartyUserListFragment.class.getSimpleName());
        contributeFragment = (RoomContributionFragment) fragmentManager.findFragmentByTag(RoomContributionFragment.class.getSimpleName());
        charmFragment = (CharmRankPagerFragment) fragmentManager.findFragmentByTag(CharmRankPagerFragment.class.getSimpleName());

        // Every child fragment, of any type, is hidden before the chosen one is shown in the same
        // transaction; for example, choosing tab 2 after tab 1 hides the online list and shows the
        // contribution list.
        for (int i = 0; i < fragmentManager.getFragments().size(); i++) {
            fragmentTransaction.hide(fragmentManager.getFragments().get(i));
        }

        if (selectedTab == 1) {
            if (onlineFragment == null) {
                onlineFragment = new HomePartyUserListFragment();
                fragmentTransaction.add(R.id.fragment_user_list_container, onlineFragment,
                        HomePartyUserListFragment.class.getSimpleName());
            }
            fragmentTransaction.show(onlineFragment);
            // The online list is the only one flagged with setUserVisible(true); the other two
            // tabs get no such call.
            onlineFragment.setUserVisible(true);
        } else if (selectedTab == 2) {
            if (contributeFragment == null) {
                contributeFragment = new RoomContributionFragment();
                fragmentTransaction.add(R.id.fragment_user_list_container, contributeFragment,
                        RoomContributionFragment.class.getSimpleName());
            }
            fragmentTransaction.show(contributeFragment);
        } else if (selectedTab == 3) {
            if (charmFragment == null) {
                charmFragment = CharmRankPagerFragment.newInstance();
                fragmentTransaction.add(R.id.fragment_user_list_container, charmFragment,
                        CharmRankPagerFragment.class.getSimpleName());
            }
            fragmentTransaction.show(charmFragment);
        }
        // commitAllowingStateLoss lets this run after the state has been saved, where a plain
        // commit would throw; the change may then be lost if the fragment is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Ids other than the three tabs match no case and change nothing.
        switch (v.getId()) {
            case R.id.tv_online:
                selectTab(1);
                break;
            case R.id.tv_contribute:
                selectTab(2);
                break;
            case R.id.tv_charm_list:
                selectTab(3);
                break;
        }
    }
}
