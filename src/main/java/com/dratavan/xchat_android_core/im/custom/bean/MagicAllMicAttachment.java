/*
 * Sends one magic effect to several target uids as a custom attachment whose type values are fixed
 * at 16 and 162. packData copies the sender, targets, magic id, count and explode flag from the
 * held MultiMagicReceivedInfo. It then looks the magic up in MagicModel and adds the animation and
 * position keys only when that lookup finds it. parseData binds the received object onto a new
 * MultiMagicReceivedInfo with fastjson.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.magic.MagicModel;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;
import com.dratavan.xchat_android_core.magic.bean.MultiMagicReceivedInfo;

public class MagicAllMicAttachment extends CustomAttachment {

    /**
     * Set and read only through setUid and getUid; neither packData nor parseData touches it.
     */
    private String uid;

    private MultiMagicReceivedInfo mMultiMagicReceivedInfo;


    public MagicAllMicAttachment() {
        super(16, 162);
    }

    public MultiMagicReceivedInfo getMultiMagicReceivedInfo() {
        return mMultiMagicReceivedInfo;
    }

    public String getUid() {
        return uid;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("uid", mMultiMagicReceivedInfo.getUid());
        data.put("avatar", mMultiMagicReceivedInfo.getAvatar());
        data.put("nick", mMultiMagicReceivedInfo.getNick());
        data.put("targetUids", mMultiMagicReceivedInfo.getTargetUids());
        data.put("giftMagicId", mMultiMagicReceivedInfo.getMagicId());
        data.put("giftMagicNum", mMultiMagicReceivedInfo.getNumber());
        data.put("playEffect", mMultiMagicReceivedInfo.isNeedShowExplode());
        // Looks the magic up by id in the MagicModel singleton. When nothing is found, the three
        // animation keys below are left out of the payload and the rest is still sent.
        MagicInfo magicInfo = MagicModel.get().getMagicInfo(mMultiMagicReceivedInfo.getMagicId());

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
        mMultiMagicReceivedInfo = JSON.parseObject(data.toJSONString(), MultiMagicReceivedInfo.class);
    }

    public void setMultiMagicReceivedInfo(MultiMagicReceivedInfo multiMagicReceivedInfo) {
        mMultiMagicReceivedInfo = multiMagicReceivedInfo;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
