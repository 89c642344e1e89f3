/*
 * Search icon action for SelectFriendActivity's title bar; it reads the activity's type and
 * secondOperator at tap time.
 */
package cn.com.bralavan.hayo.friend.view;

import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.ui.search.SearchActivity;

/**
 * ================================================
 * 搜索按钮
 * ================================================
 */
class SearchAction implements TitleBar.Action {
    final SelectFriendActivity activity;

    SearchAction(SelectFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getDrawable() {
        return R.drawable.ic_send_search;
    }

    @Override
    public String getText() {
        // Null text: the action shows only the icon.
        return null;
    }

    @Override
    public void performAction(View view) {
        // Types 1 and 2 ignore the tap, type 4 opens SearchActivity for a result with the
        // operator, and any other type also does nothing.
        if (activity.type == 1 || activity.type == 2) {
            return;
        }
        if (activity.type == 4) {
            SearchActivity.startForResult(activity, activity.secondOperator);
        }
    }
}
