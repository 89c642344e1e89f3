/*
 * Lets the master thank the apprentice for a gift by sending the mission's text as a chat message.
 * inflateContentView reads the mission and its gift. bindContentView shows the gift's name and
 * picture and sets the button from the KEY_HAS_THANKS mark. onButtonClick sends the message to the
 * apprentice and, on success, marks the tapped message and passes the sent message on to the
 * message list.
 */
package com.dratavan.tutu.mentoring_relationship.viewholder;

import android.annotation.SuppressLint;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.dratavan.xchat_android_core.mentoring_relationship.attachment.MentoringMasterMissionTwoAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.MissionVo;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.SimpleGiftVo;
import com.dratavan.xchat_android_core.mentoring_relationship.model.MentoringRelationshipModel;
import com.dratavan.xchat_android_library.utils.ToastUtil;

/**
 * Mentoring: the gift mission on the master's side: the apprentice's gift is shown and the button thanks the apprentice with the mission's message, once.
 */
public class MasterMissionTwoViewHolder extends MissionViewHolderBase {
    private MissionVo<SimpleGiftVo> missionVo;
    private SimpleGiftVo gift;

    public MasterMissionTwoViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        super.inflateContentView();
        missionVo = ((MentoringMasterMissionTwoAttachment) message.getAttachment()).getSimpleGiftVoMissionVo();
        gift = missionVo.getData();
    }

    @Override
    protected void bindContentView() {
        super.bindContentView();
        bindMission(missionVo, null, gift.getGiftName());
        ImageLoader.loadImage(context, gift.getPicUrl(), pic);
        // Both states use the same text, so only the enabled state shows whether thanks were sent.
        showButton(isMarked(MentoringRelationshipModel.KEY_HAS_THANKS), R.string.thanks, R.string.thanks);
    }

    @Override
    @SuppressLint("CheckResult")
    protected void onButtonClick() {
        if (isHandling) {
            return;
        }
        isHandling = true;
        final IMMessage target = message;
        // A P2P text message addressed to the apprentice's uid as a string.
        IMNetEaseManager.get().sendMessageSingle(MessageBuilder.createTextMessage(
                String.valueOf(missionVo.getApprenticeUid()), SessionTypeEnum.P2P, missionVo.getMessage()))
                .subscribe((sent, throwable) -> {
                    // Reset after both outcomes, so a failed send can be retried.
                    isHandling = false;
                    if (throwable != null) {
                        ToastUtil.show(throwable.getMessage());
                        return;
                    }
                    // The mark is saved on the tapped message, which may no longer be the one this
                    // row shows.
                    saveMark(target, MentoringRelationshipModel.get().updateThanksState(target));
                    if (message == target) {
                        showButton(true, R.string.thanks, R.string.thanks);
                    }
                    // Passes the sent message to the message list panel helper whether or not the
                    // row still shows the tapped message.
                    MessageListPanelHelper.getInstance().notifyAddMessage(sent);
                });
    }
}
