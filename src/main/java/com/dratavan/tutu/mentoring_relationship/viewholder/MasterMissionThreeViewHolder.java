/*
 * Shows a mentoring mission card and runs an invite-to-room flow from its button. The flow fetches
 * the current user's own room and shares it at once if it is valid. Otherwise it may show a
 * certification prompt, then asks for a room type, checks that choice against the existing room,
 * opens the room, and shares it. Sharing records the invite state in the message's local
 * extension, sends a custom sharing-room message to the apprentice, logs a statistic chosen by the
 * roomType field, and enters the master's room. The isHandling flag is set on click and cleared
 * wherever the flow ends in error, cancel or success.
 */
package com.dratavan.tutu.mentoring_relationship.viewholder;

import android.annotation.SuppressLint;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.activity.AVRoomActivity;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;
import cn.com.bralavan.hayo.home.dialog.CreateRoomDialog;
import cn.com.bralavan.hayo.ui.webview.CommonWebViewActivity;

import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.certification.CertificationModel;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.mentoring_relationship.attachment.MentoringMasterMissionThreeAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.attachment.MentoringSharingRoomAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.MentoringSharingRoomInfo;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.MissionVo;
import com.dratavan.xchat_android_core.mentoring_relationship.model.MentoringRelationshipModel;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bean.RoomResult;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import io.reactivex.Single;

import java.util.Map;

public class MasterMissionThreeViewHolder extends MissionViewHolderBase {
    /**
     * Raw-typed mission data, so each content item is shown through its toString.
     */
    private MissionVo missionVo;
    private Map<String, Object> localExtension;
    private DialogManager dialogManager;
    /**
     * Set from the existing room or from the dialog choice; shareRoom reads it to pick the
     * statistics event.
     */
    private int roomType;
    /**
     * Kept so that a further request while the dialog is showing does not open a second one.
     */
    private CreateRoomDialog createRoomDialog;

    MasterMissionThreeViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.view_holder_master_mission_three;
    }

    @Override
    protected void bindContentView() {
        super.bindContentView();
        title.setText(missionVo.getTitle());
        tips.setText(missionVo.getTips());
        content.removeAllViews();
        for (Object o : missionVo.getContent()) {
            TextView textView = new TextView(context);
            textView.setText(o.toString());
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shape_dot_app_color, 0, 0, 0);
            textView.setCompoundDrawablePadding(5);
            textView.setTextSize(14);
            content.addView(textView);
        }
        // With no stored extension the button is left as it is.
        if (localExtension != null) {
            boolean hasInvited = (boolean) localExtension.get("key_has_invited");
            if (hasInvited) {
                button.setEnabled(false);
                button.setText(R.string.btn_has_invite_entering_room);
            } else {
                button.setEnabled(true);
                button.setText(R.string.btn_invite_entering_room);
            }
        }
    }

    @Override
    protected void inflateContentView() {
        super.inflateContentView();
        // Reads the stored copy of the message, which is where shareRoom saves the invite state,
        // so a rebound card keeps its "has invited" button.
        IMMessage insertedMessage = IMNetEaseManager.get().queryMessageByUuid(message.getUuid());
        if (insertedMessage != null) {
            localExtension = insertedMessage.getLocalExtension();
        }
        MentoringMasterMissionThreeAttachment mentoringMasterMissionThreeAttachment = (MentoringMasterMissionThreeAttachment) message.getAttachment();
        missionVo = mentoringMasterMissionThreeAttachment.getMissionVo();
        dialogManager = new DialogManager(context);
    }

    @Override
    @SuppressLint("CheckResult")
    protected void onButtonClick() {
        // Ignores clicks while an earlier invite flow is still running.
        if (isHandling) {
            return;
        }
        isHandling = true;

        handleInviteRoomEvent();
    }

    @SuppressLint("CheckResult")
    private void handleInviteRoomEvent() {
        // Looks up the room owned by the current user, keyed by that user's uid as a string.
        AvRoomModel.get().requestRoomInfo(String.valueOf(AuthModel.get().getCurrentUid()))
                .compose(RxHelper.handleSchedulers())
                .subscribe((RoomInfo roomInfo, Throwable throwable) -> {
                    if (throwable == null) {
                        // A valid existing room is shared straight away using its own type. A null
                        // or invalid room goes through the certification check and room creation.
                        // A request error ends the flow with a toast.
                        if (roomInfo != null && roomInfo.isValid()) {
                            roomType = roomInfo.getType();
                            shareRoom();
                        } else {
                            handleCertification();
                        }
                    } else {
                        isHandling = false;
                        Toast.makeText(context, "发生异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void handleCertification() {
        UserInfo cacheLoginUserInfo = UserModel.get().getCacheLoginUserInfo();
        // With no cached user, or a certified one, the prompt is skipped and the flow goes
        // straight to the room type choice.
        if (cacheLoginUserInfo == null || cacheLoginUserInfo.isCertified()) {
            openCreateRoomDialog();
            return;
        }

        // Type 1 makes certification blocking, because cancel ends the flow. Type 2 lets the user
        // cancel and still go on to create a room. Any other value skips the prompt. In both
        // prompts, OK opens the real-name web page and ends the flow.
        int authType = CertificationModel.get().getCertificationType();
        switch (authType) {
            case 1:
                dialogManager.showOkCancelDialog(getCertificationTips(), context.getString(R.string.go_to_certification), new DialogManager.DialogCallback() {
                    @Override
                    public void onCancel() {
                        isHandling = false;
                    }

                    @Override
                    public void onOk() {
                        CommonWebViewActivity.start(context, UriProvider.getTutuRealNamePage());
                        isHandling = false;
                    }
                });

                break;
            case 2:
                dialogManager.showOkCancelDialog(getCertificationTips(), context.getString(R.string.go_to_certification), new DialogManager.DialogCallback() {
                    @Override
                    public void onCancel() {
                        openCreateRoomDialog();
                    }

                    @Override
                    public void onOk() {
                        CommonWebViewActivity.start(context, UriProvider.getTutuRealNamePage());
                        isHandling = false;
                    }
                });

                break;
            default:
                openCreateRoomDialog();
                break;
        }
    }

    private SpannableStringBuilder getCertificationTips() {
        String certificationStr = context.getString(R.string.tips_need_to_certification);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(certificationStr);
        // Colors only the last four characters. For a 20-character string the span covers indexes
        // 16 to 19, so the string needs at least four characters.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.appColor)), certificationStr.length() - 4, certificationStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    private void openCreateRoomDialog() {
        if (createRoomDialog != null && createRoomDialog.isShowing()) {
            return;
        }
        // room type 5: cp room, 3: normal room
        createRoomDialog = new CreateRoomDialog(context, new CreateRoomDialog.CreateRoomListener() {
            @Override
            public void onCpRoom() {
                // The field is set before the request so that shareRoom logs the type the user
                // picked.
                roomType = 5;
                getRoomInfo(5);
            }

            @Override
            public void onNormalRoom() {
                roomType = 3;
                getRoomInfo(3);
            }
        });
        // Cancelling the dialog ends the flow so that the button works again.
        createRoomDialog.setOnCancelListener(dialog -> isHandling = false);
        createRoomDialog.showSafely();
    }

    @SuppressLint("CheckResult")
    private void getRoomInfo(int roomType) {
        // Fetches the room again so the chosen type can be compared with the existing room. The
        // parameter shadows the field of the same name.
        AvRoomModel.get().requestRoomInfo(String.valueOf(AuthModel.get().getCurrentUid()))
                .compose(RxHelper.handleSchedulers())
                .subscribe((RoomInfo roomInfo, Throwable throwable) -> {
                    if (throwable == null) {
                        if (roomInfo != null) {
                            // The room is opened directly when its type is 0, when it equals the
                            // chosen type, or when the room is invalid. Otherwise a confirmation
                            // is needed. For example, an existing type-3 room with type 5 chosen
                            // shows the CP-room tip, and OK opens the room as type 5.
                            if (roomInfo.getType() == 0 || roomInfo.getType() == roomType || !roomInfo.isValid()) {
                                openRoom(roomType);
                            } else {
                                String tips;
                                if (roomType == 5) {
                                    tips = BasicConfig.INSTANCE.getAppContext().getString(R.string.create_cp_room_tip);
                                } else {
                                    tips = BasicConfig.INSTANCE.getAppContext().getString(R.string.create_normal_room_tip);
                                }
                                dialogManager.showOkCancelDialog((CharSequence) tips, (CharSequence) BasicConfig.INSTANCE.getAppContext().getString(R.string.ok), (CharSequence) BasicConfig.INSTANCE.getAppContext().getString(R.string.cancel), new DialogManager.DialogCallback() {
                                    @Override
                                    public void onCancel() {
                                        isHandling = false;
                                    }

                                    @Override
                                    public void onOk() {
                                        openRoom(roomType);
                                    }
                                });
                            }
                        } else {
                            // With no room returned, the room is opened with the chosen type
                            // without asking.
                            openRoom(roomType);
                        }
                    } else {
                        isHandling = false;
                        ToastUtil.show(R.string.netword_error);
                    }
                });
    }

    @SuppressLint("CheckResult")
    final void openRoom(int roomType) {
        // Opens the current user's room with the given type, leaving the remaining eight arguments
        // null.
        AvRoomModel.get().openRoom(AuthModel.get().getCurrentUid(), roomType, null, null, null, null, null, null, null, null).compose(RxHelper.handleSchedulers())
                .subscribe((RoomResult roomResult, Throwable throwable) -> {
                    if (throwable != null) {
                        isHandling = false;
                        Toast.makeText(context, "发生异常", Toast.LENGTH_SHORT).show();
                    } else if (roomResult != null && roomResult.isSuccess()) {
                        shareRoom();
                    } else if (roomResult != null && !roomResult.isSuccess()) {
                        // A failed result with code 1500 is handled like a success and goes on to
                        // sharing. Any other failure shows the server's error text and ends the
                        // flow.
                        if (roomResult.getCode() == 1500) {
                            shareRoom();
                        } else {
                            isHandling = false;
                            Toast.makeText(context, roomResult.getError(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Reached only when there is neither an error nor a result.
                        isHandling = false;
                        Toast.makeText(context, "未知错误", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The custom attachment carries the current user's avatar and nickname, that user's uid as the
     * room uid, the master and apprentice uids, and an unexpired flag. It is sent as a P2P message
     * to the given account.
     */
    private Single<IMMessage> sendSharingRoomMessage(String account) {
        MentoringSharingRoomInfo mentoringSharingRoomInfo = new MentoringSharingRoomInfo();
        UserInfo cacheLoginUserInfo = UserModel.get().getCacheLoginUserInfo();
        mentoringSharingRoomInfo.setAvatar(cacheLoginUserInfo.getAvatar());
        mentoringSharingRoomInfo.setNick(cacheLoginUserInfo.getNick());
        mentoringSharingRoomInfo.setExpired(false);
        mentoringSharingRoomInfo.setRoomUid(Long.toString(cacheLoginUserInfo.getUid()));
        mentoringSharingRoomInfo.setMasterUid(Long.toString(missionVo.getMasterUid()));
        mentoringSharingRoomInfo.setApprenticeUid(Long.toString(missionVo.getApprenticeUid()));
        MentoringSharingRoomAttachment mentoringSharingRoomAttachment = new MentoringSharingRoomAttachment();
        mentoringSharingRoomAttachment.setMentoringSharingRoomInfo(mentoringSharingRoomInfo);
        IMMessage message = MessageBuilder.createCustomMessage(account, SessionTypeEnum.P2P, mentoringSharingRoomAttachment);
        return IMNetEaseManager.get().sendMessageSingle(message);
    }

    @SuppressLint("CheckResult")
    private void shareRoom() {
        // inviteEnable must succeed before anything changes. On success the button is disabled and
        // the invite state is persisted, then the sharing message is sent. An error from either
        // step reaches the subscriber's else branch.
        MentoringRelationshipModel.get().inviteEnable(missionVo.getMasterUid(), missionVo.getApprenticeUid()).flatMap((String uid) -> {
            button.setEnabled(false);
            button.setText(R.string.btn_has_invite_entering_room);
            localExtension = MentoringRelationshipModel.get().updateInviteState(message);
            message.setLocalExtension(localExtension);
            IMNetEaseManager.get().updateMessageToLocal(message);
            return Single.just(uid);
        }).flatMap((String uid) -> {
            return sendSharingRoomMessage(String.valueOf(missionVo.getApprenticeUid()));
        }).subscribe((imMessage, throwable) -> {
            if (throwable == null) {
                //统计
                switch (roomType) {
                    case 3:
                        StatisticManager
                                .Instance()
                                .onEvent(StatisticsProtocol.Event.NEWS_TASK_THREE_ORDINARY_ROOM, "任务三邀请进房-普通房");
                        break;
                    case 5:
                        StatisticManager
                                .Instance()
                                .onEvent(StatisticsProtocol.Event.NEWS_TASK_THREE_ACCOMPANYING_ROOM, "任务三邀请进房-陪伴房");
                        break;
                    default:
                        break;
                }

                // After a successful send the message is added to the open list, and the user is
                // taken into the room keyed by the master's uid.
                isHandling = false;
                MessageListPanelHelper.getInstance().notifyAddMessage(imMessage);
                AVRoomActivity.startRoom(context, missionVo.getMasterUid());
            } else {
                isHandling = false;
                Toast.makeText(context, throwable.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
