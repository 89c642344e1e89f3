/*
 * Messages tab: it hosts RecentFragment in fl_container and has four header buttons that open the
 * friend, follower, following and contacts screens. onCreateView inflates the layout itself and
 * binds the click handler through ButterKnife, keeping the Unbinder that onDestroyView releases.
 */
package cn.com.bralavan.hayo.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseFragment;
import cn.com.bralavan.hayo.ui.im.friend.FriendListActivity;
import cn.com.bralavan.hayo.ui.im.recent.RecentFragment;
import cn.com.bralavan.hayo.ui.relation.AttentionListActivity;
import cn.com.bralavan.hayo.ui.relation.FansListActivity;

/**
 * 消息页面
 */
public class MsgFragment extends BaseFragment {

    Unbinder unbinder;

    @Override
    public void initiate() {
        // The child manager nests the list inside this fragment; commitAllowingStateLoss lets the
        // transaction commit even after state is saved, in which case it is not restored.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_container, new RecentFragment())
                .commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates into the base class's mView so ButterKnife can bind to it; getRootLayoutId
        // names the same layout.
        mView = inflater.inflate(R.layout.fragment_msg, container, false);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_msg;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in onCreateView, so this call assumes onCreateView ran for this view.
        unbinder.unbind();
    }

    /**
     * A single handler serves all four ids and dispatches on the clicked view's id.
     */
    @OnClick({R.id.tv_friends, R.id.tv_followers, R.id.tv_following, R.id.iv_contacts})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_friends:
                FriendListActivity.start(mContext);
                break;
            case R.id.tv_followers:
                FansListActivity.start(mContext);
                break;
            case R.id.tv_following:
                AttentionListActivity.start(mContext);
                break;
            case R.id.iv_contacts:
                ContactsActivity.start(mContext);
                break;
            default:
                break;
        }
    }
}
