/*
 * Sends one magic effect to a list of target users as a custom attachment whose type values are
 * fixed at 16 and 163. packData copies the sender, magic id, count, explode flag and targetUsers
 * list from the held MagicMultiReceiverInfo. It then adds animation and position keys when
 * MagicModel knows the magic id. parseData binds the whole received object onto a new
 * MagicMultiReceiverInfo with fastjson.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.magic.MagicModel;
import com.dratavan.xchat_android_core.magic.bean.MagicInfo;
import com.dratavan.xchat_android_core.magic.bean.MagicMultiReceiverInfo;

public class MagicBatchAttachment extends CustomAttachment {

    private MagicMultiReceiverInfo magicMultiReceiverInfo;


    public MagicBatchAttachment() {
        super(16, 163);
    }

    public MagicMultiReceiverInfo getMagicMultiReceiverInfo() {
        return magicMultiReceiverInfo;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("uid", magicMultiReceiverInfo.getUid());
        data.put("avatar", magicMultiReceiverInfo.getAvatar());
        data.put("nick", magicMultiReceiverInfo.getNick());
        data.put("giftMagicId", magicMultiReceiverInfo.getMagicId());
        data.put("giftMagicNum", magicMultiReceiverInfo.getNumber());
        data.put("playEffect", magicMultiReceiverInfo.isNeedShowExplode());
        data.put("targetUsers", magicMultiReceiverInfo.getTargetUsers());
        // The lookup goes through the MagicModel singleton. A null result only drops magicSvgUrl,
        // effectSvgUrl and playPosition; all other keys are still sent.
        MagicInfo magicInfo = MagicModel.get().getMagicInfo(magicMultiReceiverInfo.getMagicId());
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
        magicMultiReceiverInfo = JSON.parseObject(data.toJSONString(), MagicMultiReceiverInfo.class);
    }

    public void setMagicMultiReceiverInfo(MagicMultiReceiverInfo magicMultiReceiverInfo) {
        this.magicMultiReceiverInfo = magicMultiReceiverInfo;
    }
}
