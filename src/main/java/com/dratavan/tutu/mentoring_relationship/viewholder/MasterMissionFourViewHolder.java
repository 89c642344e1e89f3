/*
 * Lets the master send the mission-four invitation from the card and marks the message so it is
 * not sent again. bindContentView shows the mission with no user row and sets the button from the
 * KEY_HAS_INVITED mark. onButtonClick sends the invitation with both uids from the mission and, on
 * success, saves the mark on the tapped message.
 */
package com.dratavan.tutu.mentoring_relationship.viewholder;

import android.annotation.SuppressLint;

import cn.com.bralavan.hayo.R;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dratavan.xchat_android_core.mentoring_relationship.attachment.MentoringMasterMissionFourAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.MissionVo;
import com.dratavan.xchat_android_core.mentoring_relationship.model.MentoringRelationshipModel;
import com.dratavan.xchat_android_library.utils.ToastUtil;

/**
 * Mentoring: mission four on the master's side: the button invites the apprentice to become the master's apprentice, once.
 */
public class MasterMissionFourViewHolder extends MissionViewHolderBase {
    private MissionVo missionVo;

    public MasterMissionFourViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        super.inflateContentView();
        missionVo = ((MentoringMasterMissionFourAttachment) message.getAttachment()).getMissionVo();
    }

    @Override
    protected void bindContentView() {
        super.bindContentView();
        bindMission(missionVo, null, null);
        // Both states use the same text, so only the enabled state tells a sent invitation from
        // one not yet sent.
        showButton(isMarked(MentoringRelationshipModel.KEY_HAS_INVITED), R.string.confirm_invitation, R.string.confirm_invitation);
    }

    @Override
    @SuppressLint("CheckResult")
    protected void onButtonClick() {
        if (isHandling) {
            return;
        }
        isHandling = true;
        // Keeps the tapped message, because the row may show another one when the answer arrives.
        final IMMessage target = message;
        MentoringRelationshipModel.get().sendInvitation(missionVo.getMasterUid(), missionVo.getApprenticeUid())
                .subscribe((result, throwable) -> {
                    isHandling = false;
                    // On failure nothing is marked, so the button can be tapped again.
                    if (throwable != null) {
                        ToastUtil.show(throwable.getMessage());
                        return;
                    }
                    saveMark(target, MentoringRelationshipModel.get().updateInviteState(target));
                    if (message == target) {
                        showButton(true, R.string.confirm_invitation, R.string.confirm_invitation);
                    }
                });
    }
}
