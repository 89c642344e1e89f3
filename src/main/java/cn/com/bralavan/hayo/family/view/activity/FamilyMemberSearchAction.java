/*
 * Title-bar action that shows the family search icon with no text. Tapping it opens the member
 * search screen with the activity's current list type, so the search works on the same kind of
 * list.
 */
package cn.com.bralavan.hayo.family.view.activity;

import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.TitleBar;

class FamilyMemberSearchAction implements TitleBar.Action {
    final FamilyMemberListActivity activity;

    FamilyMemberSearchAction(FamilyMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getDrawable() {
        return R.mipmap.ic_family_search;
    }

    @Override
    public String getText() {
        return null;
    }

    @Override
    public void performAction(View view) {
        FamilyMemberSearchActivity.start(activity, activity.listType);
    }
}
