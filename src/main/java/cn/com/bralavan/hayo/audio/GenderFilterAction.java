/*
 * Title-bar image action that opens a gender filter dialog for VoiceMatchActivity. Picking a
 * gender stores it on the activity and in a per-user preference. It then stops the player and
 * restarts matching with that gender.
 */
package cn.com.bralavan.hayo.audio;

import android.view.View;

import cn.com.bralavan.hayo.audio.manager.VoiceRecordManager;
import cn.com.bralavan.hayo.audio.widget.GenderFilterDialog;
import cn.com.bralavan.hayo.base.TitleBar;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;

class GenderFilterAction extends TitleBar.ImageAction {
        final VoiceMatchActivity activity;

        GenderFilterAction(VoiceMatchActivity activity, final int drawable) {
            super(drawable);
            this.activity = activity;
        }

        @Override
        public void performAction(View view) {
            // Taps are ignored while a match request is pending; the bottle-list observer clears
            // matching when the result arrives.
            if (activity.matching) {
                return;
            }


            // The dialog is built only once and cached in activity.touchHelper, so later taps
            // reuse it together with the filterGender it was created with.
            if (activity.touchHelper == null) {
                activity.touchHelper = new GenderFilterDialog(activity.context, activity.filterGender, gender -> {
                    activity.filterGender = gender;

                    SharedPreferenceUtils.put("voice_match_filter_gender_" + AuthModel.get().getCurrentUid(), activity.filterGender);

                    // The player is stopped before the new match starts, so audio from the
                    // previous list does not continue while new bottles load.
                    VoiceRecordManager.getInstance().getPlayer().stop();

                    activity.startMatch(gender);
                });
            }

            activity.touchHelper.show();
        }
    }
