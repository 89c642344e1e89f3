/*
 * Runs a monster attack request and publishes its outcome into attackState and the balance into
 * walletState, which views bind to. On success it refreshes the wallet, records status 1, then
 * sends a chat-room message about the attack and passes the sent message back to the model. A
 * failed response records status 2 with its error message, and an empty response records status 3
 * with code -1.
 */
package cn.com.bralavan.hayo.monsterhunting.viewmodel;

import android.util.Log;

import cn.com.bralavan.hayo.base.BaseViewModel;
import cn.com.bralavan.hayo.monsterhunting.state.AttackState;
import cn.com.bralavan.hayo.monsterhunting.state.WalletState;

import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterAttackInfo;
import com.dratavan.xchat_android_core.monsterhunting.model.MonsterHuntingModel;
import com.dratavan.xchat_android_core.pay.PayModel;

import java.util.Locale;

public class MonsterHuntingViewModel extends BaseViewModel {
    public WalletState walletState = new WalletState();
    public AttackState attackState = new AttackState();

    public void attack(String roomUid, String monsterId, String uid) {
        MonsterHuntingModel.get().attackMonster(roomUid, monsterId, uid)
                .subscribe(((data, throwable) -> {
                    // A non-null throwable leaves attackState untouched, so transport errors
                    // signal no status change.
                    if (throwable == null) {
                        if (data != null && data.isSuccess()) {
                            MonsterAttackInfo attackInfo = data.getData();
                            refreshWallet();
                            // status 1: attack succeeded
                            applyAttackResult(data.getCode(), null, attackInfo, 1);
                            MonsterHuntingModel.get().sendMonsterHuntingMagicMessage(attackInfo)
                                    .subscribe(((chatRoomMessage, e) -> {
                                        if (chatRoomMessage != null) {
                                            MonsterHuntingModel.get()
                                                    .onSendMonsterAttackMessageSuccess(chatRoomMessage);
                                        } else {
                                            // A send failure is only printed; the attack result
                                            // already recorded in attackState is kept.
                                            e.printStackTrace();
                                        }
                                    }));

                        } else if (data != null && !data.isSuccess()) {
                            Log.e("MonsterHuntingViewModel",
                                    String.format(Locale.getDefault(), "attackMonster: code:%s, message: %s", data.getCode(), data.getMessage()));
                            applyAttackResult(data.getCode(), data.getErrorMessage(), null, 2);
                        } else {
                            applyAttackResult(-1, null, null, 3);
                        }
                    }
                }));
    }

    /**
     * Fills every attackState field and sets status last, since setStatus is the only setter that
     * notifies bound views.
     */
    private void applyAttackResult(int code, String errorMessage, MonsterAttackInfo data, int status) {
        attackState.setAttackCount(code);
        attackState.setMessage(errorMessage);
        attackState.setAttackInfo(data);
        attackState.setStatus(status);
    }


    public void refreshWallet() {
        PayModel.get().getMyRemoteWalletInfo()
                .subscribe((walletInfo, throwable) -> {
                    if (walletInfo != null) {
                        walletState.setWallet(walletInfo);
                        walletState.setWalletLoaded(true);
                    } else if (throwable != null) {
                        walletState.setWalletLoaded(false);
                    }
                });
    }
}
