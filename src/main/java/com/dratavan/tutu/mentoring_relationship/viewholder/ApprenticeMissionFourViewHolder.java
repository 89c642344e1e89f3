/*
 * Builds the mentoring relationship from the apprentice's mission-four card and marks the message
 * so the button stays done. inflateContentView reads the mission. bindContentView shows it with no
 * user row and sets the button from the KEY_HAS_APPROVE mark. onButtonClick sends the request and
 * writes the mark.
 */
package com.dratavan.tutu.mentoring_relationship.viewholder;

import android.annotation.SuppressLint;

import cn.com.bralavan.hayo.R;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dratavan.xchat_android_core.mentoring_relationship.attachment.MentoringApprenticeMissionFourAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.MissionVo;
import com.dratavan.xchat_android_core.mentoring_relationship.model.MentoringRelationshipModel;
import com.dratavan.xchat_android_library.utils.ToastUtil;

/**
 * Mentoring: mission four on the apprentice's side: the button accepts the master's invitation (type 1), which builds the relationship, once.
 */
public class ApprenticeMissionFourViewHolder extends MissionViewHolderBase {
    private MissionVo missionVo;

    public ApprenticeMissionFourViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        super.inflateContentView();
        // bindContentView and onButtonClick both read this field, so it must be set here first.
        missionVo = ((MentoringApprenticeMissionFourAttachment) message.getAttachment()).getMissionVo();
    }

    @Override
    protected void bindContentView() {
        super.bindContentView();
        // A null avatar and nick hide the user row.
        bindMission(missionVo, null, null);
        showButton(isMarked(MentoringRelationshipModel.KEY_HAS_APPROVE), R.string.hall_agreed, R.string.accept);
    }

    @Override
    @SuppressLint("CheckResult")
    protected void onButtonClick() {
        if (isHandling) {
            return;
        }
        isHandling = true;
        // Keeps the tapped message, because the row may be showing another message by the time the
        // answer comes.
        final IMMessage target = message;
        MentoringRelationshipModel.get().buildMentoringRelationship(missionVo.getMasterUid(), missionVo.getApprenticeUid(), 1)
                .subscribe((result, throwable) -> {
                    isHandling = false;
                    // On failure no mark is saved, so the button stays ready and can be tapped
                    // again.
                    if (throwable != null) {
                        ToastUtil.show(throwable.getMessage());
                        return;
                    }
                    saveMark(target, MentoringRelationshipModel.get().updateApproveState(target, 1));
                    // Refreshes the button only if the row still shows the tapped message;
                    // otherwise the saved mark shows on that message's next bind.
                    if (message == target) {
                        showButton(true, R.string.hall_agreed, R.string.accept);
                    }
                });
    }
}
