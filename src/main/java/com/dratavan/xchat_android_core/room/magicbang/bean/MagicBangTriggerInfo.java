/*
 * Trigger details naming a user by uid and nick, an egg level, and a prize by id and name.
 * Equality and hashing cover all five fields, so two instances are equal only when every field
 * matches.
 */
package com.dratavan.xchat_android_core.room.magicbang.bean;

import lombok.Data;

@Data
public class MagicBangTriggerInfo {
    private long uid;
    private String nick;
    private int eggLevel;
    private int prizeId;
    private String prizeName;

    protected boolean canEqual(Object other) {
        return other instanceof MagicBangTriggerInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MagicBangTriggerInfo)) return false;
        final MagicBangTriggerInfo other = (MagicBangTriggerInfo) o;
        // canEqual on the other side keeps equality symmetric when a subclass narrows it.
        if (!other.canEqual((Object) this)) return false;
        // Fields are compared in declaration order: primitives by value and strings with equals,
        // with two nulls treated as equal.
        if (this.getUid() != other.getUid()) return false;
        final Object this$nick = this.getNick();
        final Object other$nick = other.getNick();
        if (this$nick == null ? other$nick != null : !this$nick.equals(other$nick)) return false;
        if (this.getEggLevel() != other.getEggLevel()) return false;
        if (this.getPrizeId() != other.getPrizeId()) return false;
        final Object this$prizeName = this.getPrizeName();
        final Object other$prizeName = other.getPrizeName();
        if (this$prizeName == null ? other$prizeName != null : !this$prizeName.equals(other$prizeName)) return false;
        return true;
    }

    public int getEggLevel() {
        return this.eggLevel;
    }

    public String getNick() {
        return this.nick;
    }

    public int getPrizeId() {
        return this.prizeId;
    }

    public String getPrizeName() {
        return this.prizeName;
    }

    public long getUid() {
        return this.uid;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final long $uid = this.getUid();
        // Folds the 64-bit uid into an int by XOR of its high and low halves. For example, uid 5
        // gives 5, and uid 2^32 gives 1.
        result = result * PRIME + (int) ($uid >>> 32 ^ $uid);
        final Object $nick = this.getNick();
        // A null nick adds 43, the same constant used for a null prizeName.
        result = result * PRIME + ($nick == null ? 43 : $nick.hashCode());
        result = result * PRIME + this.getEggLevel();
        result = result * PRIME + this.getPrizeId();
        final Object $prizeName = this.getPrizeName();
        result = result * PRIME + ($prizeName == null ? 43 : $prizeName.hashCode());
        return result;
    }

    public void setEggLevel(int eggLevel) {
        this.eggLevel = eggLevel;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setPrizeId(int prizeId) {
        this.prizeId = prizeId;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String toString() {
        // A null nick or prizeName prints as "null".
        return "MagicBangTriggerInfo(uid=" + this.getUid() + ", nick=" + this.getNick() + ", eggLevel=" + this.getEggLevel() + ", prizeId=" + this.getPrizeId() + ", prizeName=" + this.getPrizeName() + ")";
    }
}
