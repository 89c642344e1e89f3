/*
 * Shows the about screen with the app's local version name and a control that starts an upgrade
 * check. onCreate sets the layout and title, then calls initViews before initData, because
 * initData writes into the TextView that initViews looks up.
 */
package cn.com.bralavan.hayo.ui.user;

import app.upgrade.UpgradeChecker;

import android.os.Bundle;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseActivity;

import com.dratavan.xchat_android_library.utils.config.BasicConfig;

public class AboutActivity extends BaseActivity {

    private TextView versionsText;
    private TextView checkUpView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initTitleBar(getString(R.string.text_setting_about), R.color.white);
        initViews();
        initData();
    }

    private void initData() {
        versionsText.setText(getString(R.string.setting_version,
                BasicConfig.getLocalVersionName(getApplicationContext())));
    }

    private void initViews() {
        versionsText = (TextView) findViewById(R.id.versions);
        checkUpView = (TextView) findViewById(R.id.tv_check_up);
        // The upgrade check runs only when the user taps this view, with this activity as its
        // host.
        checkUpView.setOnClickListener(v -> UpgradeChecker.checkAndShowUpgrade(this));
    }
}
