/*
 * Completes a say-hi request from VoiceMatchFragment. When refresh is set, it restarts matching
 * with the fragment's current gender filter. When the request succeeded and sendSayHi is set, it
 * opens the peer-to-peer chat with the matched user and may show the say-hi guide.
 */
package cn.com.bralavan.hayo.audio;

import cn.com.bralavan.hayo.ui.im.avtivity.NimP2PMessageActivity;
import cn.com.bralavan.hayo.ui.widget.SayHiGuideDialog;

import com.dratavan.xchat_android_core.audio.bean.VoiceMatchInfo;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_core.utils.net.DontWarnObserver;

class FragmentSayHiObserver extends DontWarnObserver<String> {

        final VoiceMatchFragment fragment;
        final boolean refresh;
        final boolean sendSayHi;
        final VoiceMatchInfo info;

        FragmentSayHiObserver(VoiceMatchFragment fragment, boolean refresh, boolean sendSayHi, VoiceMatchInfo info) {
            this.fragment = fragment;
            this.refresh = refresh;
            this.sendSayHi = sendSayHi;
            this.info = info;
        }

        @Override
        public void accept(String msg, String error) {
            super.accept(msg, error);
            // The refresh runs before the error check, so bottles reload even when the say-hi
            // request failed.
            if (refresh) {
                fragment.startMatch(fragment.filterGender);
            }
            if (error == null && sendSayHi) {
               NimP2PMessageActivity.start(fragment.mContext, String.valueOf(info.getUid()), true);

                // A missing preference defaults to false and a null value is also handled, so the
                // guide keeps appearing until hideSayHiGuide is stored as true.
                Boolean aBoolean = (Boolean) SharedPreferenceUtils.get("hideSayHiGuide", false);
                if (aBoolean == null || !aBoolean){
                    SayHiGuideDialog.show(fragment.mContext);
                }

            }
        }
    }
