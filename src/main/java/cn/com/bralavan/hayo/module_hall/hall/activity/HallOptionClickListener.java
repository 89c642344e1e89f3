/*
 * Routes taps on hall option tiles by the option's code. For the income and join-manager codes, a
 * non-empty URL opens a web view; without one, the income screen or the share dialog opens
 * instead. The build code only logs, and any other code shows a toast asking to update to the
 * latest version.
 */
package cn.com.bralavan.hayo.module_hall.hall.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.module_hall.secretcode.SecretCodeManager;
import cn.com.bralavan.hayo.ui.webview.CommonWebViewActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.xchat_android_core.module_hall.hall.bean.OptionInfo;

class HallOptionClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    final ModuleHallActivity activity;

    HallOptionClickListener(ModuleHallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        OptionInfo info = activity.optionAdapter.getData().get(position);
        if ("look_hall_income".equals(info.getCode())) {
            // A non-empty URL takes priority, and the return skips the income statistics screen
            // below.
            if (!TextUtils.isEmpty(info.getUrl())) {
                CommonWebViewActivity.start(activity, info.getUrl());
                return;
            }
            IncomeStatisticsActivity.start(activity);
        } else if ("hall_build".equals(info.getCode())) {
            Log.i("option", "do nothing");
        } else if ("member_join_manager".equals(info.getCode())) {
            // Same rule as the income option: a URL wins, and the return skips the share dialog.
            if (!TextUtils.isEmpty(info.getUrl())) {
                CommonWebViewActivity.start(activity.context, info.getUrl());
                return;
            }
            SecretCodeManager.showShareDialog(activity.context);
        } else {
            // Every code not matched above ends here, including a null code, since the
            // literal.equals calls return false for null.
            activity.toast(R.string.please_update_to_the_latest_version);
        }
    }
}
