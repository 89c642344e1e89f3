/*
 * Lets the apprentice greet the master from the mission-one card by sending the mission's text as
 * a chat message. inflateContentView reads the mission together with the master's short profile.
 * bindContentView fills the card with that avatar and nick, sets the button from the
 * KEY_HAS_FOLLOWED mark and makes the picture tappable. onButtonClick sends the message and saves
 * the mark on the tapped message.
 */
package com.dratavan.tutu.mentoring_relationship.viewholder;

import android.annotation.SuppressLint;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.user.UserInfoActivity;

import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.mentoring_relationship.attachment.MentoringApprenticeMissionOneAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.MissionVo;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.SimpleUserVo;
import com.dratavan.xchat_android_core.mentoring_relationship.model.MentoringRelationshipModel;
import com.dratavan.xchat_android_library.utils.ToastUtil;

/**
 * Mission one on the apprentice's side: the new master's card; the button greets the master with the
 * mission's message, once.
 */
public class ApprenticeMissionOneViewHolder extends MissionViewHolderBase {
    private MissionVo<SimpleUserVo> missionVo;

    public ApprenticeMissionOneViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        super.inflateContentView();
        missionVo = ((MentoringApprenticeMissionOneAttachment) message.getAttachment()).getSimpleUserVoMissionVo();
    }

    @Override
    protected void bindContentView() {
        super.bindContentView();
        SimpleUserVo master = missionVo.getData();
        bindMission(missionVo, master.getAvatar(), master.getNick());
        // The button shows as done once the stored copy of the message carries the follow mark.
        showButton(isMarked(MentoringRelationshipModel.KEY_HAS_FOLLOWED), R.string.btn_has_said_hi, R.string.btn_say_hi);
        // super.bindContentView sets the button's listener; the picture's listener is added here
        // so onClick can open the master's profile.
        pic.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // super still routes button taps to onButtonClick.
        super.onClick(v);
        if (v == pic) {
            UserInfoActivity.Launcher.start(context, missionVo.getMasterUid());
        }
    }

    @Override
    @SuppressLint("CheckResult")
    protected void onButtonClick() {
        if (isHandling) {
            return;
        }
        isHandling = true;
        final IMMessage target = message;
        // A P2P text message addressed to the master's uid as a string, with the mission's message
        // as its text.
        IMNetEaseManager.get().sendMessageSingle(MessageBuilder.createTextMessage(
                String.valueOf(missionVo.getMasterUid()), SessionTypeEnum.P2P, missionVo.getMessage()))
                .subscribe((sent, throwable) -> {
                    // Cleared after both success and failure, so a failed send can be retried.
                    isHandling = false;
                    if (throwable != null) {
                        ToastUtil.show(throwable.getMessage());
                        return;
                    }
                    // The mark goes on the tapped message even if the row now shows another one.
                    saveMark(target, MentoringRelationshipModel.get().updateFollowState(target));
                    if (message == target) {
                        showButton(true, R.string.btn_has_said_hi, R.string.btn_say_hi);
                    }
                    // Passes the sent message to the message list panel helper after the button is
                    // updated.
                    MessageListPanelHelper.getInstance().notifyAddMessage(sent);
                });
    }
}
