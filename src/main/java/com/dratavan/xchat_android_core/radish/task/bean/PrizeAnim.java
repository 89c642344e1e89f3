/*
 * Collects prize display fields (picture, name, count, tips, day values) from a
 * ReceiveTotalRewardInfo, a SignDrawInfo or a TaskInfo into one object. Each factory creates a
 * fresh instance and sets only the fields its source supplies, leaving the rest null or zero.
 * Lombok's @Data supplies the accessors, with getPrizeName replaced by a hand-written version.
 */
package com.dratavan.xchat_android_core.radish.task.bean;

import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.radish.signin.bean.ReceiveTotalRewardInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.SignDrawInfo;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import lombok.Data;

@Data
public class PrizeAnim {
    private String prizePic;
    private int prizeNum;
    private String prizeName;
    private String tips;
    private int signDays;
    private String prizeDays;

    /**
     * Copies the picture, count and day values directly, but takes the display name from the
     * reward's showText; tips stay null.
     */
    public static PrizeAnim formatReceiveTotalRewardInfo(ReceiveTotalRewardInfo rewardInfo) {
        PrizeAnim prizeAnim = new PrizeAnim();
        prizeAnim.setPrizePic(rewardInfo.getPrizePic());
        prizeAnim.setPrizeName(rewardInfo.getShowText());
        prizeAnim.setSignDays(rewardInfo.getSignDays());
        prizeAnim.setPrizeDays(rewardInfo.getPrizeDays());
        prizeAnim.setPrizeNum(rewardInfo.getNum());
        return prizeAnim;
    }

    /**
     * Sets only the name and signDays: the name is the gold_num string resource formatted with the
     * gold amount, and signDays is fixed at 28. Picture and tips stay null and prizeNum stays 0.
     */
    public static PrizeAnim formatDrawGold(SignDrawInfo signDrawInfo) {
        PrizeAnim prizeAnim = new PrizeAnim();
        prizeAnim.setPrizeName(BasicConfig.INSTANCE.getString(R.string.gold_num, signDrawInfo.getGoldNum()));
        prizeAnim.setSignDays(28);
        return prizeAnim;
    }

    /**
     * Uses the task's prizeStr rather than its prizeName as the display name; signDays stays 0 and
     * prizeDays stays null.
     */
    public static PrizeAnim formatTaskInfo(TaskInfo taskInfo) {
        PrizeAnim prizeAnim = new PrizeAnim();
        prizeAnim.setPrizeName(taskInfo.getPrizeStr());
        prizeAnim.setPrizeNum(taskInfo.getPrizeNum());
        prizeAnim.setPrizePic(taskInfo.getPrizePic());
        prizeAnim.setTips(taskInfo.getTips());
        return prizeAnim;
    }

    /**
     * Never returns null; a missing name is stored and returned as an empty string.
     */
    public String getPrizeName() {
        if (prizeName == null) {
            prizeName = "";
        }
        return prizeName;
    }
}
