/*
 * Shows the clear icon of an AddMemberSearchActivity's search field only while the field holds
 * text, and checks this after every edit. The two earlier text callbacks do nothing.
 */
package cn.com.bralavan.hayo.team.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class AddMemberSearchWatcher implements TextWatcher
{
    final AddMemberSearchActivity addMemberSearchActivity;

    AddMemberSearchWatcher(AddMemberSearchActivity addMemberSearchActivity)
    {
        this.addMemberSearchActivity = addMemberSearchActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // Text made only of spaces still counts as non-empty here, so the icon stays visible.
        // Deleting the last character hides it again.
        if(TextUtils.isEmpty(s.toString())){
            addMemberSearchActivity.mBinding.clearIcon.setVisibility(View.GONE);
        }else{
            addMemberSearchActivity.mBinding.clearIcon.setVisibility(View.VISIBLE);
        }
    }
}
