/*
 * Activity counterpart of FragmentSayHiObserver. When refresh is set, it restarts matching with
 * the activity's gender filter regardless of any error. When the request succeeded and sendSayHi
 * is set, it opens the peer-to-peer chat with the matched user, but it never shows the say-hi
 * guide.
 */
package cn.com.bralavan.hayo.audio;

import cn.com.bralavan.hayo.ui.im.avtivity.NimP2PMessageActivity;

import com.dratavan.xchat_android_core.audio.bean.VoiceMatchInfo;
import com.dratavan.xchat_android_core.utils.net.DontWarnObserver;

class SayHiObserver extends DontWarnObserver<String> {

        final VoiceMatchActivity activity;
        final boolean refresh;
        final boolean sendSayHi;
        final VoiceMatchInfo info;

        SayHiObserver(VoiceMatchActivity activity, boolean refresh, boolean sendSayHi, VoiceMatchInfo info) {
            this.activity = activity;
            this.refresh = refresh;
            this.sendSayHi = sendSayHi;
            this.info = info;
        }

        @Override
        public void accept(String msg, String error) {
            super.accept(msg, error);
            if (refresh) {
                activity.startMatch(activity.filterGender);
            }
            // info is read only on this path, so it must be non-null whenever sendSayHi is true
            // and the request succeeds.
            if (error == null && sendSayHi) {
              NimP2PMessageActivity.start(activity.context, String.valueOf(info.getUid()), true);

            }
        }
    }
