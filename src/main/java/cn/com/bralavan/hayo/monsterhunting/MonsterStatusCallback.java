/*
 * Routes attack-state changes from MonsterHuntingViewModel to the activity. Status 1 stamps the
 * returned attack with the selected magic's icon. Status 2 passes the server code and message to
 * onAttackError, which for 6502 and 6503 ends the battle. Status 3 passes code -1, which only
 * shows the message.
 */
package cn.com.bralavan.hayo.monsterhunting;

import android.databinding.Observable;

import cn.com.bralavan.hayo.monsterhunting.state.AttackState;

import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterAttackInfo;

class MonsterStatusCallback extends Observable.OnPropertyChangedCallback {

    final MonsterHuntingActivity activity;

    MonsterStatusCallback(MonsterHuntingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPropertyChanged(Observable observable, int i) {
        // The observable is always cast to AttackState, so this callback must only be registered
        // on the view model's attackState.
        AttackState state = (AttackState) observable;
        switch (state.getStatus()) {
            case 1:
                MonsterAttackInfo attackInfo = state.getAttackInfo();
                if (attackInfo != null) {
                    activity.setMagicIcon(attackInfo);
                }
                break;
            case 2:
                activity.onAttackError(state.getAttackCount(), state.getMessage());
                break;
            case 3:
                activity.onAttackError(-1, state.getMessage());
            default:
                break;
        }
    }
}
