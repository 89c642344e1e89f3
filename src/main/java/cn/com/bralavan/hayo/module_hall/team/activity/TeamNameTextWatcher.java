package cn.com.bralavan.hayo.module_hall.team.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The create button follows the group name: it can be used once a name and an icon are given.
 */
class TeamNameTextWatcher implements TextWatcher {
    final CreateHallTeamActivity activity;

    TeamNameTextWatcher(CreateHallTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateCreateButton();
    }
}
