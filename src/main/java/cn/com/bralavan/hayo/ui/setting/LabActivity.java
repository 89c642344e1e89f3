/*
 * Screen that shows the saved environment choice as one of two radio buttons and hands later
 * changes to an EnvironmentChangeListener.
 */
package cn.com.bralavan.hayo.ui.setting;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseActivity;

import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.prefs.PreferenceStore;

public class LabActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lab);

        RadioGroup radioGroup = findViewById(R.id.radioGroup);
        RadioButton rbtnProduct = findViewById(R.id.product);
        RadioButton rbtnTest = findViewById(R.id.test);

        // The saved integer under the "enviroment" key picks the initial button. Zero checks the
        // product button, and every other value checks the test button.
        int env = PreferenceStore.get(BasicConfig.INSTANCE.getAppContext())
                .getInt("enviroment");

        if (env == 0) {
            rbtnProduct.setChecked(true);
        } else {
            rbtnTest.setChecked(true);
        }

        // The listener is attached only after the initial check, so restoring the saved state does
        // not fire it.
        radioGroup.setOnCheckedChangeListener(new EnvironmentChangeListener(this));
    }
}
