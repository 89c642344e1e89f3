/*
 * Title bar text action for ModifyInfoActivity that sends the edited value back with RESULT_OK and
 * finishes the activity; modifyType chooses the field and the extra key.
 */
package cn.com.bralavan.hayo.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.TitleBar;

class ModifyInfoSaveAction extends TitleBar.TextAction {

    final ModifyInfoActivity activity;

    ModifyInfoSaveAction(ModifyInfoActivity activity, String text) {
        super(text);
        this.activity = activity;
    }

    @Override
    public void performAction(View view) {
        // Any modifyType other than 1 or 2 makes the action do nothing.
        if (activity.modifyType == 1) {
            // Type 1 returns the text as typed, empty text included, under "content".
            String result = activity.contentEdit.getText().toString();
            // 实例化Intent
            Intent intent = new Intent();
            // 添加要返回的数据
            intent.putExtra("content", result);
            // 设置结果码标志
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else if (activity.modifyType == 2) {
            String nick = activity.nickEdit.getText().toString();
            // A nickname that is empty or only whitespace, e.g. "   ", gets a snackbar and the
            // screen stays open; otherwise the untrimmed text is returned under "contentNick".
            if (nick.trim().isEmpty()) {
                Snackbar.make(activity.coordinatorLayout, activity.getString(R.string.empty_content), Snackbar.LENGTH_SHORT).show();
            } else {
                // 实例化Intent
                Intent intent = new Intent();
                // 添加要返回的数据
                intent.putExtra("contentNick", nick);
                // 设置结果码标志
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        }
    }
}
