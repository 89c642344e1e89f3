/*
 * Completes a must-limit update for VoiceMatchActivity, as FragmentMustLimitUpdateObserver does
 * for the fragment. The dialog is dismissed either way. Success clears the current user's
 * voice_must_limit_ flag, and failure shows the error as a toast and leaves the flag unchanged.
 */
package cn.com.bralavan.hayo.audio;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_core.utils.net.DontWarnObserver;
import com.dratavan.xchat_android_library.utils.ToastUtil;

class MustLimitUpdateObserver extends DontWarnObserver<String> {

        final VoiceMatchActivity activity;

        MustLimitUpdateObserver(VoiceMatchActivity activity) {
            this.activity = activity;
        }

        @Override
        public void accept(String msg, String error) {
            super.accept(msg, error);
            if (error == null) {
                activity.getDialogManager().dismissDialog();
                SharedPreferenceUtils.put("voice_must_limit_" + AuthModel.get().getCurrentUid(), false);
            } else {
                activity.getDialogManager().dismissDialog();
                ToastUtil.show(error);
            }
        }
    }
