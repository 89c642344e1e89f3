/*
 * A two-tab pager of the user's public chat hall messages. The first tab holds the type 0 list
 * under the at-me title, and the second holds the type 1 list under the sent-by-me title. Tab taps
 * go to a TabSelectListener, and page changes go to a TabPageChangeListener.
 */
package cn.com.bralavan.hayo.chatroom.social;

import android.support.v4.app.Fragment;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingFragment;
import cn.com.bralavan.hayo.databinding.TabPagerBinding;
import cn.com.bralavan.hayo.public_chat_hall.adapter.PublicChatHallTabAdapter;

import com.dratavan.xchat_android_library.annotation.ActivityLayout;

import java.util.ArrayList;
import java.util.List;

@ActivityLayout(R.layout.fragment_public_chat_hall_my_mesage)
public class PublicChatHallMessageTabFragment extends BaseBindingFragment<TabPagerBinding> {

    private PublicChatHallTabAdapter pagerAdapter;
    private int currentPosition = 0;

    private List<Fragment> fragments = new ArrayList<>();


    public static PublicChatHallMessageTabFragment newInstance() {
        return new PublicChatHallMessageTabFragment();
    }

    @Override
    public void initiate() {
        // Titles and fragments are matched by index, so both must keep the same order.
        String[] titles = new String[]{getString(R.string.at_me), getString(R.string.me_send)};
        fragments.add(PublicChatHallMyMessageFragment.newAllMessages());
        fragments.add(PublicChatHallMyMessageFragment.newMyMessages());
        // Child fragment manager is used because the pages are nested inside this fragment.
        pagerAdapter = new PublicChatHallTabAdapter(getChildFragmentManager());
        pagerAdapter.setFragments(fragments);
        mBinding.viewPager.setAdapter(pagerAdapter);
        mBinding.tabLayout.setTabData(titles);
        mBinding.viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
        mBinding.tabLayout.setOnTabSelectListener(new TabSelectListener(this));
    }
}
