package cn.com.bralavan.hayo.whatsnew;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.webview.CommonWebViewFragment;

import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;

/**
 * The What's New tab of the public chat hall: the hall's headline news page in the common web
 * view. The url is set in the constructor, so a fragment the system recreates shows the same page;
 * CommonWebViewFragment loads it again each time the tab comes back.
 */
@ActivityLayout(R.layout.fragment_common_web_view)
public class WhatsNewFragment extends CommonWebViewFragment {

    public WhatsNewFragment() {
        url = UriProvider.getErbanTopMessageUrl();
    }

    public static WhatsNewFragment newInstance() {
        return new WhatsNewFragment();
    }
}
