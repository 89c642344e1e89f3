/*
 * Discovery tab: a ViewPager that holds a single FindFragment page. initiate relies on pager
 * having already been found in onFindViews, because it sets the adapter on that view.
 */
package cn.com.bralavan.hayo.home.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpFragment;
import cn.com.bralavan.hayo.home.adapter.FragmentListPagerAdapter;
import cn.com.bralavan.hayo.home.adapter.HomeCardMarker;
import cn.com.bralavan.hayo.home.presenter.FindTabFragmentPresenter;
import cn.com.bralavan.hayo.mvp.roomview.FindTabView;

import com.dratavan.xchat_android_library.base.annotation.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The RequiresPresenter annotation names the presenter class that the MVP base pairs with this
 * view.
 */
@RequiresPresenter(FindTabFragmentPresenter.class)
public class FindTabFragment extends BaseMvpFragment<FindTabView, FindTabFragmentPresenter> implements FindTabView, HomeCardMarker {

    private ViewPager pager;

    /**
     * The factory takes no arguments, since the tab needs no state from its host.
     */
    public static Fragment newInstance() {
        return new FindTabFragment();
    }

    @Override
    public void initiate() {
        List<String> titles = new ArrayList<>();
        titles.add(getResources().getString(R.string.explore));
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(FindFragment.newInstance());
        // The child fragment manager is used because the pages are nested inside this fragment,
        // which ties their lifecycle to it rather than to the activity.
        pager.setAdapter(new FragmentListPagerAdapter(getChildFragmentManager(), fragments));
    }

    @Override
    public void onFindViews() {
        pager = mView.findViewById(R.id.main_viewpager);
    }

    @Override
    public void onSetListener() {

    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_find_tab;
    }
}
