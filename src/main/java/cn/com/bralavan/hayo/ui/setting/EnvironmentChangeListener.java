/*
 * Reacts to a radio-button choice in LabActivity by storing an environment flag, rebuilding the
 * HTTP client, logging out and closing the screen. The flag is 1 only for the R.id.test button and
 * 0 for any other id.
 */
package cn.com.bralavan.hayo.ui.setting;

import android.widget.RadioGroup;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.application.XChatApplication;

import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.pref.SharedPrefHelper;

class EnvironmentChangeListener implements RadioGroup.OnCheckedChangeListener {

    final LabActivity activity;

    EnvironmentChangeListener(LabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.test) {
            SharedPrefHelper.getInstance(BasicConfig.INSTANCE.getAppContext()).putInt("enviroment", 1);
        } else {
            SharedPrefHelper.getInstance(BasicConfig.INSTANCE.getAppContext()).putInt("enviroment", 0);
        }
        // The flag is written before the client is rebuilt and before the logout request is
        // subscribed, and the activity is finished last.
        XChatApplication.initHttpClient(BasicConfig.INSTANCE.getAppContext(), UriProvider.JAVA_WEB_URL);
        AuthModel.get().logout().subscribe();
        this.activity.finish();
    }

}
