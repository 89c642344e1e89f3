/*
 * Fills the hall section of the user info fragment from the owner's hall data. A hall id of zero
 * or below hides the section. Otherwise the code shows the hall name and the apply button when the
 * user is not in the hall, and it shows or hides the public team row depending on the public chat.
 * A failed load also hides the section.
 */
package cn.com.bralavan.hayo.ui.user;

import android.view.View;

import com.dratavan.xchat_android_core.module_hall.hall.bean.HTeamInfo;
import com.dratavan.xchat_android_core.module_hall.hall.bean.OwnerHallInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class HallInfoObserver implements SingleObserver<OwnerHallInfo> {

    final UserInfoFragment fragment;

    HallInfoObserver(UserInfoFragment fragment_) {
        fragment = fragment_;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(OwnerHallInfo info) {
        // This is stored on the fragment because PublicTeamObserver later reads the public team id
        // from it.
        fragment.hallInfo = info;
        if (fragment.hallInfo.getHallId() <= 0) {
            fragment.llHallLayout.setVisibility(View.GONE);
        } else {
            fragment.tvHallName.setText(fragment.hallInfo.getHallName());

            if (!fragment.hallInfo.isInHall()) {
                fragment.stvApplyHall.setVisibility(View.VISIBLE);
            }

            if (fragment.hallInfo.isHasPublicChat()) {
                fragment.rlHallTeamLayout.setVisibility(View.VISIBLE);
                // The apply-team button is hidden first and shown again only for a non-null team
                // the user has not joined.
                fragment.stvApplyTeam.setVisibility(View.GONE);

                HTeamInfo teamInfo = fragment.hallInfo.getPublicChat();
                if (teamInfo != null) {
                    fragment.tvPublicTeamName.setText(teamInfo.getName());
                    if (!teamInfo.isInChat()) {
                        fragment.stvApplyTeam.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                fragment.rlHallTeamLayout.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public void onError(Throwable e) {
        // The view field can be null here, so it is checked before the section is hidden.
        if (fragment.llHallLayout != null) {
            fragment.llHallLayout.setVisibility(View.GONE);
        }
    }

}
