/*
 * Renders a mentoring mission card inside a chat message list, showing the apprentice's avatar,
 * nickname, gender icon and a bulleted list of mission lines, and handles its say-hi button.
 * inflateContentView reads the attachment and the stored copy of the message's local extension
 * into fields, and bindContentView fills the views from those fields, so binding relies on
 * inflation having run first. A button click calls sayHi, records the follow state in the
 * message's local extension, then sends a text message to the apprentice and adds it to the list.
 * The inherited isHandling flag keeps a second click from starting an overlapping request.
 */
package com.dratavan.tutu.mentoring_relationship.viewholder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import cn.com.bralavan.hayo.ActivityNavigator;
import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.image.ImageLoader;
import cn.com.bralavan.hayo.ui.user.UserInfoActivity;
import cn.com.bralavan.hayo.ui.widget.magicindicator.util.UIUtil;

import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.mentoring_relationship.attachment.MentoringMasterMissionOneAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.MissionVo;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.SimpleUserVo;
import com.dratavan.xchat_android_core.mentoring_relationship.model.MentoringRelationshipModel;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import io.reactivex.Single;

import java.util.Map;

public class MasterMissionOneViewHolder extends MissionViewHolderBase {
    private MissionVo<SimpleUserVo> simpleUserVoMissionVo;
    private SimpleUserVo simpleUserVo;
    private TextView report;
    /**
     * Follow state read from the stored message; stays null when no stored copy is found.
     */
    private Map<String, Object> localExtension;

    public MasterMissionOneViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.view_holder_master_mission_one;
    }

    @Override
    protected void bindContentView() {
        super.bindContentView();
        title.setText(simpleUserVoMissionVo.getTitle());
        tips.setText(simpleUserVoMissionVo.getTips());
        ImageLoader.loadUserHeadSized100(context, simpleUserVo.getAvatar(), pic, true);
        name.setText(simpleUserVo.getNick());
        int res;
        // A gender byte of 1 gets the male icon; every other value gets the female one.
        if (simpleUserVo.getGender().byteValue() == 1) {
            res = R.drawable.ic_male;
        } else {
            res = R.drawable.ic_female;
        }
        name.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
        // Rows are cleared first so that binding the holder again replaces the mission lines
        // instead of appending a second copy.
        content.removeAllViews();
        for (String str : simpleUserVoMissionVo.getContent()) {
            TextView textView = new TextView(context);
            textView.setText(str);
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shape_dot_app_color, 0, 0, 0);
            // Converts 5 dp to pixels for the gap between the dot and the text.
            textView.setCompoundDrawablePadding(UIUtil.dip2px(context, 5d));
            textView.setTextSize(14);
            content.addView(textView);
        }
        // A missing key counts as not followed. With no
        // extension the button is left as it is.
        if (localExtension != null) {
            boolean hasFollowed = Boolean.TRUE.equals(localExtension.get("key_has_followed"));
            if (hasFollowed) {
                button.setEnabled(false);
                button.setText(R.string.btn_has_said_hi);
            } else {
                button.setEnabled(true);
                button.setText(R.string.btn_say_hi);
            }
        }

        report.setOnClickListener(this);
        pic.setOnClickListener(this);
    }

    @Override
    protected void inflateContentView() {
        super.inflateContentView();
        // The extension is read from the locally stored copy because that is where onButtonClick
        // saves the follow state through updateMessageToLocal, so a rebound card still shows "has
        // said hi".
        IMMessage insertedMessage = IMNetEaseManager.get().queryMessageByUuid(message.getUuid());
        if (insertedMessage != null) {
            localExtension = insertedMessage.getLocalExtension();
        }
        MentoringMasterMissionOneAttachment mentoringMasterMissionOneAttachment = (MentoringMasterMissionOneAttachment) message.getAttachment();
        simpleUserVoMissionVo = mentoringMasterMissionOneAttachment.getSimpleUserVoMissionVo();
        simpleUserVo = simpleUserVoMissionVo.getData();
        report = (TextView) findViewById(R.id.tv_report);
    }

    @Override
    @SuppressLint("CheckResult")
    protected void onButtonClick() {
        // 发送成功
        message.setStatus(MsgStatusEnum.success);
        // sayHi emits a String on success; the first flatMap updates the button and persists the
        // new follow state, the second sends the greeting, and the two-argument subscriber handles
        // both the success and the error of any step.
        MentoringRelationshipModel.get().sayHi(simpleUserVoMissionVo.getMasterUid(), simpleUserVoMissionVo.getApprenticeUid()).doOnSubscribe(disposable -> {
            // ignore the click while a previous request is still running
            if (isHandling) {
                // Disposing cancels this second request before it runs, and its subscriber is
                // never called, so the running request is the one that clears isHandling.
                disposable.dispose();
            } else {
                isHandling = true;
            }
        }).flatMap((String uid) -> {
            button.setEnabled(false);
            button.setText(R.string.btn_has_said_hi);
            // The returned map is kept in the field and written to the stored message so that
            // later binds disable the button.
            localExtension = MentoringRelationshipModel.get().updateFollowState(message);
            message.setLocalExtension(localExtension);
            IMNetEaseManager.get().updateMessageToLocal(message);
            return Single.just(message);
        }).flatMap((IMMessage message) -> {
            // 发送消息
            IMMessage message1 = MessageBuilder.createTextMessage(String.valueOf(
                    simpleUserVoMissionVo.getApprenticeUid()), SessionTypeEnum.P2P, simpleUserVoMissionVo.getMessage());
            return IMNetEaseManager.get().sendMessageSingle(message1);
        }).subscribe((IMMessage imMessage, Throwable throwable) -> {
            if (throwable == null) {
                // A sent message is added to the open message list; on failure the error text is
                // shown instead.
                MessageListPanelHelper.getInstance().notifyAddMessage(imMessage);
            } else {
                ToastUtil.show(throwable.getMessage());
            }
            // Cleared on both paths so that the button can be used again.
            isHandling = false;
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The report link and the avatar both target the apprentice's uid.
        if (v.getId() == R.id.tv_report) {
            ActivityNavigator.openReportPage(context, simpleUserVoMissionVo.getApprenticeUid());
        } else if (v.getId() == R.id.iv_pic) {
            UserInfoActivity.Launcher.start(context, simpleUserVoMissionVo.getApprenticeUid());
        }
    }
}
