/*
 * Sends one magic effect from a sender to a single target as a custom attachment whose type values
 * are fixed at 16 and 161. packData copies the sender and target uid, avatar and nick, plus the
 * magic id, count and explode flag, from the held MagicReceivedInfo. It then adds animation and
 * position keys only if MagicModel knows that magic id. parseData binds the received object onto a
 * new MagicReceivedInfo with fastjson.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.magic.MagicModel;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;
import com.dratavan.xchat_android_core.magic.bean.MagicReceivedInfo;

public class MagicAttachment extends CustomAttachment {

    /**
     * Set and read only through setUid and getUid; neither packData nor parseData reads or writes
     * it.
     */
    private String uid;

    private MagicReceivedInfo mMagicReceivedInfo;


    public MagicAttachment() {
        super(16, 161);
    }

    public MagicReceivedInfo getMagicReceivedInfo() {
        return mMagicReceivedInfo;
    }

    public String getUid() {
        return uid;
    }

    @Override
    protected JSONObject packData() {

        JSONObject data = new JSONObject();
        data.put("uid", mMagicReceivedInfo.getUid());
        data.put("avatar", mMagicReceivedInfo.getAvatar());
        data.put("nick", mMagicReceivedInfo.getNick());
        data.put("targetUid", mMagicReceivedInfo.getTargetUid());
        data.put("targetAvatar", mMagicReceivedInfo.getTargetAvatar());
        data.put("targetNick", mMagicReceivedInfo.getTargetNick());
        data.put("giftMagicId", mMagicReceivedInfo.getMagicId());
        data.put("giftMagicNum", mMagicReceivedInfo.getNumber());
        data.put("playEffect", mMagicReceivedInfo.isNeedShowExplodeEffect());

        // The lookup goes through the MagicModel singleton. If it returns null, magicSvgUrl,
        // effectSvgUrl and playPosition are omitted and the remaining keys are still sent.
        MagicInfo magicInfo = MagicModel.get().getMagicInfo(mMagicReceivedInfo.getMagicId());
        if (null != magicInfo) {
            //魔法表情展示的动画
            data.put("magicSvgUrl", magicInfo.getPathAnim());
            //爆炸效果的动画
            data.put("effectSvgUrl", magicInfo.getExplodeAnim());
            //播放位置
            data.put("playPosition", magicInfo.getPosition());
        }

        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        mMagicReceivedInfo = JSON.parseObject(data.toJSONString(), MagicReceivedInfo.class);
    }

    public void setMagicReceivedInfo(MagicReceivedInfo magicReceivedInfo) {
        mMagicReceivedInfo = magicReceivedInfo;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
