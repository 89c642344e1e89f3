/*
 * Reward result holding an egg level and a map from string keys to integer values. Because equals,
 * hashCode and toString are written out here, Lombok's @Data does not generate its own versions of
 * them and adds only what is missing.
 */
package com.dratavan.xchat_android_core.room.magicbang.bean;

import java.util.Map;

import lombok.Data;

@Data
public class MagicBangRewardResult {
    private int eggLevel;
    private Map<String, Integer> result;

    /**
     * Lets equals stay symmetric with subclasses, because the other object must also accept this
     * one's type.
     */
    protected boolean canEqual(Object other) {
        return other instanceof MagicBangRewardResult;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MagicBangRewardResult)) return false;
        final MagicBangRewardResult other = (MagicBangRewardResult) o;
        if (!other.canEqual((Object) this)) return false;
        if (this.getEggLevel() != other.getEggLevel()) return false;
        final Object this$result = this.getResult();
        final Object other$result = other.getResult();
        // Two null result maps count as equal, while a null map and a non-null map do not.
        if (this$result == null ? other$result != null : !this$result.equals(other$result)) return false;
        return true;
    }

    public int getEggLevel() {
        return this.eggLevel;
    }

    public Map<String, Integer> getResult() {
        return this.result;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result1 = 1;
        // Each field is folded in with factor 59, and a null map adds 43. For example, eggLevel 2
        // with a null result gives (1*59+2)*59+43 = 3642.
        result1 = result1 * PRIME + this.getEggLevel();
        final Object $result = this.getResult();
        result1 = result1 * PRIME + ($result == null ? 43 : $result.hashCode());
        return result1;
    }

    public void setEggLevel(int eggLevel) {
        this.eggLevel = eggLevel;
    }

    public void setResult(Map<String, Integer> result) {
        this.result = result;
    }

    /**
     * A null result map prints as "null".
     */
    public String toString() {
        return "MagicBangRewardResult(eggLevel=" + this.getEggLevel() + ", result=" + this.getResult() + ")";
    }
}
