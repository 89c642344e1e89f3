/*
 * Forwards clicks on the view it is attached to to the AddMemberActivity it was given, by calling
 * that activity's onLeftClickListener.
 */
package cn.com.bralavan.hayo.team.view;

import android.view.View;

class AddMemberLeftClickListener implements View.OnClickListener
{
    final AddMemberActivity addMemberActivity;

    AddMemberLeftClickListener(AddMemberActivity addMemberActivity)
    {
        this.addMemberActivity = addMemberActivity;
    }

    @Override
    public void onClick(View v)
    {
        addMemberActivity.onLeftClickListener();
    }
}
