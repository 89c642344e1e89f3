/*
 * Lets the apprentice send the master the gift named in the mission card, once per message.
 * inflateContentView reads the mission and its gift. bindContentView shows the gift's name and
 * picture and sets the button from the KEY_HAS_HANDSEL_GIFT mark. onButtonClick sends the gift and
 * saves that mark on the tapped message.
 */
package com.dratavan.tutu.mentoring_relationship.viewholder;

import android.annotation.SuppressLint;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dratavan.xchat_android_core.mentoring_relationship.attachment.MentoringApprenticeMissionThreeAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.MissionVo;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.SimpleGiftVo;
import com.dratavan.xchat_android_core.mentoring_relationship.model.MentoringRelationshipModel;
import com.dratavan.xchat_android_library.utils.ToastUtil;

/**
 * Mentoring: the master's gift mission on the apprentice's side: the mission's gift is shown and the button sends it to the master, once.
 */
public class ApprenticeMissionThreeViewHolder extends MissionViewHolderBase {
    private MissionVo<SimpleGiftVo> missionVo;
    private SimpleGiftVo gift;

    public ApprenticeMissionThreeViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        super.inflateContentView();
        missionVo = ((MentoringApprenticeMissionThreeAttachment) message.getAttachment()).getSimpleGiftVoMissionVo();
        // The card shows this gift, and onButtonClick sends the same one.
        gift = missionVo.getData();
    }

    @Override
    protected void bindContentView() {
        super.bindContentView();
        // The gift's name fills the name slot, so the user row shows; because the avatar is null,
        // the picture comes from the gift's image on the next line.
        bindMission(missionVo, null, gift.getGiftName());
        ImageLoader.loadImage(context, gift.getPicUrl(), pic);
        showButton(isMarked(MentoringRelationshipModel.KEY_HAS_HANDSEL_GIFT), R.string.send_gift, R.string.text_go_to_send_gift_to_master);
    }

    @Override
    @SuppressLint("CheckResult")
    protected void onButtonClick() {
        if (isHandling) {
            return;
        }
        isHandling = true;
        final IMMessage target = message;
        // Sends the gift by its id to the master's uid, with the mission's message.
        MentoringRelationshipModel.get().sendGift(gift.getGiftId(), missionVo.getMasterUid(), 1, missionVo.getMessage())
                .subscribe((result, throwable) -> {
                    isHandling = false;
                    // On failure no mark is saved, so the button stays ready for another try.
                    if (throwable != null) {
                        ToastUtil.show(throwable.getMessage());
                        return;
                    }
                    saveMark(target, MentoringRelationshipModel.get().updateHandselState(target));
                    // The button is refreshed only while the row still shows the tapped message.
                    if (message == target) {
                        showButton(true, R.string.send_gift, R.string.text_go_to_send_gift_to_master);
                    }
                });
    }
}
