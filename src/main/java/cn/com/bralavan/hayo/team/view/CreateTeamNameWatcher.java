/*
 * Updates a CreateTeamMessageActivity's team-name counter and its right button after each edit of
 * the name field.
 */
package cn.com.bralavan.hayo.team.view;

import android.text.Editable;
import android.text.TextWatcher;

import cn.com.bralavan.hayo.R;

import java.util.Objects;

class CreateTeamNameWatcher implements TextWatcher
{
    final CreateTeamMessageActivity createTeamMessageActivity;

    CreateTeamNameWatcher(CreateTeamMessageActivity createTeamMessageActivity)
    {
        this.createTeamMessageActivity = createTeamMessageActivity;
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
        // The counter shows the raw length against 20, so "abc" gives 3/20, and spaces are counted
        // too.
        createTeamMessageActivity.mBinding.tvTeamNameCount.setText(s.toString().length() + "/20");
        // Trimming first means a name of only spaces, such as three spaces, counts as blank and
        // disables the button.
        if (!Objects.equals(s.toString().trim(), ""))
        {
            // Over 20 characters a toast is shown instead, and the button's enabled state is left
            // as it was.
            if (s.toString().length() <= 20)
                createTeamMessageActivity.mBinding.rightBtn.setEnabled(true);
            else
                createTeamMessageActivity.toast(R.string.more_than_15_words);
        } else
        {
            createTeamMessageActivity.mBinding.rightBtn.setEnabled(false);
        }
    }
}
