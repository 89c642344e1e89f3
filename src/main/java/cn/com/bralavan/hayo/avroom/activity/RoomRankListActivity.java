/*
 * Shows two ranking pages, charm and room contribution, in a ViewPager over the current room's
 * background. init makes this activity the binding's click handler, builds the pager from the two
 * fragments with a page-change listener, and draws the room background into the header's SVGA
 * view. Tab clicks select page 0 or 1 and the back icon finishes. onDestroy stops the background
 * animation if it is still running.
 */
package cn.com.bralavan.hayo.avroom.activity;

import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.fragment.CharmRankPagerFragment;
import cn.com.bralavan.hayo.avroom.fragment.RoomContributionFragment;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.databinding.ProfileHeaderBinding;

import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;

import java.util.ArrayList;
import java.util.List;

@ActivityLayout(R.layout.activity_room_rank_list)
public class RoomRankListActivity extends BaseBindingActivity<ProfileHeaderBinding> {
    private String[] placeholders = new String[]{""};

    @Override
    protected void init() {
        this.mBinding.setClickListener(this);
        // The order of the list sets the page indices, charm at 0 and contribution at 1, which the
        // tab clicks in onClick rely on.
        List<Fragment> fragments = new ArrayList();
        fragments.add(CharmRankPagerFragment.newInstance());
        fragments.add(new RoomContributionFragment());
        this.mBinding.viewPager.setAdapter(new RoomRankPagerAdapter(this, this.getSupportFragmentManager(), fragments));
        this.mBinding.viewPager.addOnPageChangeListener(new RoomRankPageChangeListener(this));
        RoomInfo currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        ViewDataBinding binding = this.mBinding;
        // The single empty placeholder string and the divider view are passed on unchanged to
        // AVRoomActivity.updateRoomBackground.
        AVRoomActivity.updateRoomBackground(this, currentRoomInfo, ((ProfileHeaderBinding)binding).svgaView, this.placeholders, this.mBinding.divider);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch(view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_charm_tab:
                this.mBinding.viewPager.setCurrentItem(0);
                break;
            case R.id.tv_contribute_tab:
                this.mBinding.viewPager.setCurrentItem(1);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The animation is stopped and cleared only when it is running.
        if (this.mBinding.svgaView.isAnimating()) {
            this.mBinding.svgaView.stopAnimation(true);
            this.mBinding.svgaView.clearAnimation();
        }

    }
}
