/*
 * Observable result of a monster attack for data binding: a status, an int count, the attack info
 * and an error message. Only setStatus calls notifyChange, so callers set the other fields first
 * and status last, and bound views then see one consistent update.
 */
package cn.com.bralavan.hayo.monsterhunting.state;

import android.databinding.BaseObservable;

import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterAttackInfo;

public class AttackState extends BaseObservable {
    private int attackCount;

    public int getAttackCount() {
        return attackCount;
    }

    public void setAttackCount(int attackCount) {
        this.attackCount = attackCount;
    }

    public void setStatus(int status) {
        this.status = status;
        notifyChange();
    }

    public MonsterAttackInfo getAttackInfo() {
        return attackInfo;
    }

    public void setAttackInfo(MonsterAttackInfo attackInfo) {
        this.attackInfo = attackInfo;
    }

    private MonsterAttackInfo attackInfo;

    public int getStatus() {
        return status;
    }

    private int status;

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Starts empty rather than null, but setMessage may still store null.
     */
    private String message = "";
}
