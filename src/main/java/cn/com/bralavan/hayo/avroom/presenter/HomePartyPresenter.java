/*
 * Handles the microphone positions and chat traffic of a party room for a MicView. Almost every
 * action first reads the current room from AvRoomDataManager and returns without effect when none
 * is set. It then hands the request to HomePartyModel, IMNetEaseManager or another model, with a
 * callback object that carries this presenter. Dragon state is shared through AvRoomDataManager:
 * getDragonBar2 stores parsed indexes in dragons and sets haveStartDragon, clearDragonBar2 clears
 * it, and upMicWithCheck reads the flag to decide whether the view must confirm before a user
 * takes a mic. Two flags keep lock and unlock requests from overlapping.
 */
package cn.com.bralavan.hayo.avroom.presenter;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.view.MicView;
import cn.com.bralavan.hayo.base.BaseMvpPresenter;

import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.orhanobut.logger.Logger;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.FaceAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.RoomInfoAttachment;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.mentoring_relationship.model.MentoringRelationshipModel;
import com.dratavan.xchat_android_core.room.bean.DragonBarInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.dragonball.DragonBallModel;
import com.dratavan.xchat_android_core.room.face.FaceInfo;
import com.dratavan.xchat_android_core.room.face.FaceReceiveInfo;
import com.dratavan.xchat_android_core.room.game.AiPlayEndEvent;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.dratavan.xchat_android_core.room.model.HomePartyModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.BaseInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_library.base.PresenterEvent;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HomePartyPresenter extends BaseMvpPresenter<MicView> {


    /**
     * True while no lock request is outstanding. lockMic sets it false before sending, so any tap
     * while it is false is dropped; within this method it returns to true only on the no-room
     * exit.
     */
    boolean lockInProgress = true;
    /**
     * Same re-entry guard for unLockMic, which also restores it when the user is neither admin nor
     * owner.
     */
    boolean unlockInProgress = true;;
    private final HomePartyModel homePartyModel;
    private final AvRoomModel avRoomModel;

    public HomePartyPresenter() {
        homePartyModel = new HomePartyModel();
        avRoomModel = AvRoomModel.get();
    }

    /**
     * 锁麦
     */
    public void lockMic(int micPosition) {
        if (!lockInProgress) {
            return;
        }
        // Cleared before the room check, so the null-room exit below must set it back, or every
        // later lock call would return at once.
        lockInProgress = false;

        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;

        if (roomInfo == null) {
            lockInProgress = true;
            return;
        }

        // Lock, unlock, open and close send the room owner's uid as the room id, while upMic and
        // queryMicInfo send getRoomId.
        String roomId = String.valueOf(roomInfo.getUid());
        homePartyModel.lockMicroPhone(micPosition, roomId, AuthModel.get().getTicket(), new LockMicCallback(this, roomId));
    }

    /**
     * 开麦
     */
    public void openMic(final int micPosition) {
        final RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }

        // OpenMicCallback gets the whole RoomInfo along with this presenter.
        homePartyModel.openMicroPhone(micPosition,
                roomInfo.getUid(),
                new OpenMicCallback(this, roomInfo));
    }

    /**
     * 解麦
     */
    public void unLockMic(int micPosition) {
        if (!unlockInProgress) {
            return;
        }
        unlockInProgress = false;

        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            unlockInProgress = true;
            return;
        }

        String roomId = String.valueOf(roomInfo.getUid());
        // Only admins and owners send the unlock request; for anyone else the guard is simply
        // released.
        if (AvRoomDataManager.get().isRoomAdmin() || AvRoomDataManager.get().isRoomOwner(roomId)) {
            // Success and error go to separate consumers, both given the same roomId.
            homePartyModel.unLockMicroPhone(micPosition,
                    roomId,
                    AuthModel.get().getTicket())
                    .subscribe(new UnmuteMicCallback(this, roomId),
                            new UnmuteMicErrorCallback(this, roomId));
        } else {
            unlockInProgress = true;
        }
    }

    /**
     * 点击麦位
     */
    public void onMicClick(int micPosition, ChatRoomMember chatRoomMember) {
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return;
        }

        // Owners and admins do not join the mic from a click: the uid string is parsed back to a
        // long, and the operation dialog opens with themselves as the target.
        String myUid = String.valueOf(AuthModel.get().getCurrentUid());
        if (AvRoomDataManager.get().isRoomOwner(myUid) || AvRoomDataManager.get().isRoomAdmin(myUid)) {
            showMicQueueMember(micPosition, Long.parseLong(myUid));
            return;
        }

        RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(micPosition);
        // A locked position ends the click either way. A toast shows only when isQueuingMicro is
        // true, telling the user either that they are already on mic or that they must queue
        // first.
        if (roomQueueInfo != null && roomQueueInfo.mRoomMicInfo.isMicLock()) {
            if(AvRoomDataManager.get().isQueuingMicro()){
                ToastUtil.show(AvRoomDataManager.get().isOnMic(AuthModel.get().getCurrentUid()) ? BasicConfig.INSTANCE.getString(R.string.you_already_on_the_wheat)
                        : BasicConfig.INSTANCE.getString(R.string.want_to_go_wheat_must_arrange_to_wheat));
            }

            return;
        }

        // In queue mode, a user already in the queue must cancel before clicking a seat. Otherwise
        // the click becomes an uninvited up-mic request that may still stop at a confirmation
        // dialog.
        if (AvRoomDataManager.get().isQueuingMicro() && AvRoomDataManager.get().myIsInQueue) {
            ToastUtil.show(BasicConfig.INSTANCE.getString(R.string.want_to_go_wheat_must_cancel));
        } else {
            upMicWithCheck(micPosition, myUid, false);
        }

    }

    /**
     * 闭麦
     */
    public void closeMic(int micPosition) {
        final RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }
        // CloseMicCallback receives the RoomInfo, mirroring openMic.
        homePartyModel.closeMicroPhone(micPosition, roomInfo.getUid(), new CloseMicCallback(this, roomInfo));
    }


    /**
     * Returns the text between the last slash and the last dot, so "/img/cat.png" gives "cat". If
     * either character is missing, or the dot comes before the slash so substring throws (as in
     * "a.b/c"), the current time in milliseconds is used instead.
     */
    private String getImageFileName(String imageUrl) {
        String fileName = null;
        int firstIndex = imageUrl.lastIndexOf("/");
        int lastIndex = imageUrl.lastIndexOf(".");
        // True when both characters were found, which is the case that tries substring.
        boolean indexError = firstIndex > -1 && lastIndex > -1;
        if (indexError) {
            try {
                fileName = imageUrl.substring(firstIndex + 1, lastIndex);
            } catch (Exception e) {
                fileName = String.valueOf(System.currentTimeMillis());
            }
        } else {
            fileName = String.valueOf(System.currentTimeMillis());
        }
        return fileName;
    }

    @SuppressLint("CheckResult")
    public void sendImageMessage(String path) {
        final RoomInfo currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (currentRoomInfo != null) {
            if (!TextUtils.isEmpty(path)) {
                IMNetEaseManager.get()
                        .sendImageMsg(currentRoomInfo.getRoomId(), path, getImageFileName(path))
                        .subscribe((abortableFuture, throwable) -> {
                            if (throwable != null) {
                                Logger.i("发送房间信息失败:" + throwable.getMessage());
                            } else {
                                IMNetEaseManager.get().addMessagesImmediately(abortableFuture);
                                Logger.i("发送房间信息成功:" + String.valueOf(abortableFuture));
                            }
                        });
            }
        }
    }

    @SuppressLint("CheckResult")
    public void sendTextMessage(String content) {
        final RoomInfo currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (currentRoomInfo != null) {
            if (!TextUtils.isEmpty(content)) {
                IMNetEaseManager.get()
                        .sendTextMsg(currentRoomInfo.getRoomId(), content)
                        .subscribe(new SendRoomMessageCallback(this));
            }
        }
    }

    @SuppressLint("CheckResult")
    public void reportMission() {
        // The request is bound until the PAUSE presenter event; on success the view's
        // onMissionReported is called, and errors only print their stack trace.
        MentoringRelationshipModel.get().reportMissionThree(AvRoomDataManager.get().getRoomUid(), AuthModel.get().getCurrentUid())
                .compose(bindUntilEvent(PresenterEvent.PAUSE))
                .subscribe((result, throwable) -> {
                    if (throwable == null) {
                        getMvpView().onMissionReported();
                    } else {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 发送龙珠相关消息
     */
    public void sendDragonMessage() {
        final RoomInfo currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (currentRoomInfo == null) {
            return;
        }

        // Reuses the indexes last stored in AvRoomDataManager.dragons by parseFaceIndexes, sent
        // with faceId 252.
        ChatRoomMessage chatRoomMessage = createFaceMessage(currentRoomInfo, AvRoomDataManager.get().dragons, 252);
        IMNetEaseManager.get().sendChatRoomMessage(chatRoomMessage, false)
                .subscribe((abortableFuture, throwable) -> {
                    // Event 46 is posted and the message added only when the send succeeded.
                    if (throwable != null) {
                        return;
                    }
                    IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(46).setChatRoomMessage(abortableFuture));
                    IMNetEaseManager.get().addMessages(abortableFuture);
                });
    }

    /**
     * 上报用户进入房间
     */
    public void reportUserRoomIn() {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }
        long uId = AuthModel.get().getCurrentUid();
        // The response is held for one second and observed on the main thread. subscribe() is
        // given no callbacks, so the result is not used.
        avRoomModel.userRoomIn(String.valueOf(uId), roomInfo.getUid())
                .delay(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Nothing runs until the caller subscribes. Errors are shown as a toast. On success the dragon
     * message goes out and haveStartDragon is reset, so later uninvited up-mic clicks skip the
     * dragon confirmation.
     */
    public Single<String> clearDragonBar2() {
        return DragonBallModel.get().clearDragonBar()
                .compose(bindToLifecycle())
                .doOnError((Consumer<Throwable>) throwable -> {
                    ToastUtil.show(BasicConfig.INSTANCE.getAppContext(), throwable.getMessage());
                })
                .doOnSuccess(s -> {
                    sendDragonMessage(); //发送龙相关消息
                    AvRoomDataManager.get().haveStartDragon = false;
                });
    }

    /**
     * Positions with no queue entry are ignored, and the dialog is only shown while a view is
     * attached.
     */
    private void showMicQueueMember(int micPosition, long targetUserId) {
        RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(micPosition);
        if (roomQueueInfo == null) {
            return;
        }

        if (getMvpView() != null) {
            getMvpView().showMicOperationDialog(roomQueueInfo.mRoomMicInfo, micPosition, targetUserId);
        }
    }

    /**
     * 下麦
     */
    public void downMic(int micPosition, final boolean isBlackList) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }
        String account = String.valueOf(AuthModel.get().getCurrentUid());
        // The account given to DownMicCallback is always the current user's uid, whatever
        // micPosition holds; isBlackList is passed through to that callback.
        homePartyModel.downMicroPhone(micPosition, new DownMicCallback(this, account, isBlackList));
    }

    /**
     * Uninvited requests may stop at a view confirmation. An open KTV room with the owner on mic
     * is checked first, then a started dragon round; otherwise upMic runs at once. For example,
     * with isInvite false, KTV off and haveStartDragon true, only showDragonUpMicConfirm is called
     * and no request is sent. Invited requests skip both checks and clear haveStartDragon first.
     */
    public void upMicWithCheck(int micPosition, String account, boolean isInvite) {

        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }

        if (!isInvite) {
            if (roomInfo.isOpenKTV() && AvRoomDataManager.get().isOwnerOnMic()) {
                //已开启K歌且房主在麦上
                if (getMvpView() != null) {
                    getMvpView().showKtvUpMicConfirm(micPosition, account, isInvite, roomInfo);
                }
            } else if (AvRoomDataManager.get().haveStartDragon) {
                //已开始龙珠
                if (getMvpView() != null) {
                    getMvpView().showDragonUpMicConfirm(micPosition, account, isInvite, roomInfo);
                }
            } else {
                upMic(micPosition, account, isInvite, roomInfo);
            }
        } else {
            AvRoomDataManager.get().haveStartDragon = false;
            upMic(micPosition, account, isInvite, roomInfo);
        }
    }

    /**
     * Sends the request without any checks, so the caller must pass a non-null roomInfo;
     * HomePartyUpMicCallback receives the account.
     */
    public void upMic(int micPosition, String account, boolean isInvite, RoomInfo roomInfo) {
        homePartyModel.upMicroPhone(micPosition, account, String.valueOf(roomInfo.getRoomId()), isInvite, new HomePartyUpMicCallback(this, account));
    }

    /**
     * Users already on a mic are skipped. The owner is put straight on the mic through
     * upMicWithCheck with isInvite true, which skips confirmations. Anyone else is sent an invite
     * through the model, with the callback bound until DESTROY.
     */
    public void inviteMic(final BaseInfo baseInfo, final int position) {
        final long uid = baseInfo.getUid();
        if (AvRoomDataManager.get().isOnMic(uid)) {
            //如果用户在麦上不能被邀请到麦上
            return;
        }
        if (AvRoomDataManager.get().isOwner(uid)) {
            upMicWithCheck(position, String.valueOf(uid), true);
            return;
        }
        homePartyModel.inviteMicroPhone(baseInfo, position)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(new InviteUpMicCallback(this, uid));
    }

    @SuppressLint("CheckResult")
    public void queryMicInfo(final RoomQueueInfo tempRoomQueueInfo) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }
        homePartyModel.queryRoomMicInfo(String.valueOf(roomInfo.getRoomId()))
                .delay(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QueueReconnectCallback(this, tempRoomQueueInfo),
                        new QueueReconnectErrorCallback(this));
    }

    /**
     * s is the dragon bar value text, and isSingle chooses faceId 251 or 254. Parsing s also
     * replaces AvRoomDataManager.dragons. A single message is only announced through
     * notifyFaceMessage; otherwise it is also added to the message list. On a failed send the
     * lambda gets a null message, which notifyFaceMessage ignores.
     */
    public void sendFaceMessage(FaceInfo faceInfo, String s, boolean isSingle) {
        final RoomInfo currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (currentRoomInfo == null) {
            return;
        }
        if (isSingle) {
            ChatRoomMessage chatRoomMessage = createFaceMessage(currentRoomInfo, parseFaceIndexes(faceInfo, s), 251);
            IMNetEaseManager.get().sendChatRoomMessage(chatRoomMessage, false)
                    .subscribe((abortableFuture, throwable) -> {
                        notifyFaceMessage(abortableFuture);
                    });
        } else {
            ChatRoomMessage chatRoomMessage = createFaceMessage(currentRoomInfo, parseFaceIndexes(faceInfo, s), 254);
            IMNetEaseManager.get().sendChatRoomMessage(chatRoomMessage, false)
                    .subscribe((abortableFuture, throwable) -> {
                        notifyFaceMessage(abortableFuture);

                        IMNetEaseManager.get().addMessages(abortableFuture);
                    });
        }
    }

    public void sendDragonsMessage() {
        final RoomInfo currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (currentRoomInfo == null) {
            return;
        }
        // Works like sendDragonMessage but with faceId 253, and it posts event 48.
        ChatRoomMessage chatRoomMessage = createFaceMessage(currentRoomInfo, AvRoomDataManager.get().dragons, 253);
        IMNetEaseManager.get().sendChatRoomMessage(chatRoomMessage, false)
                .subscribe((abortableFuture, throwable) -> {
                    IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(48).setChatRoomMessage(abortableFuture));

                    IMNetEaseManager.get().addMessages(abortableFuture);
                });
    }

    @NonNull
    private ChatRoomMessage createFaceMessage(RoomInfo currentRoomInfo, List<Integer> indexes, int faceId) {
        UserInfo myUserInfo = UserModel.get().getCacheLoginUserInfo();
        List<FaceReceiveInfo> list = new ArrayList<>();
        FaceReceiveInfo info = new FaceReceiveInfo();
        info.setNick(myUserInfo.getNick());
        info.setFaceId(40);
        info.setUid(myUserInfo.getUid());
        info.setResultIndexes(indexes);
        list.add(info);
        FaceAttachment attachment = new FaceAttachment(25, faceId);
        attachment.setUid(myUserInfo.getUid());
        attachment.setFaceReceiveInfos(list);
        return ChatRoomMessageBuilder.createChatRoomCustomMessage(currentRoomInfo.getRoomId() + "", attachment);
    }

    /**
     * Expects text such as "[1, 3]": the brackets are stripped and the rest is split on comma plus
     * space, each number offset by getResultIndexStart. With a start of 10 that gives [11, 13].
     * "[]" leaves one empty piece, and Integer.valueOf then throws NumberFormatException. The
     * result also replaces AvRoomDataManager.dragons.
     */
    private List<Integer> parseFaceIndexes(FaceInfo dragonFaceInfo, String faceIndexes) {
        List<Integer> list = new ArrayList<>();
        String indexes = faceIndexes.replace("[", "").replace("]", "");
        String splits[] = indexes.split(", ");
        for (String split : splits) {
            list.add(dragonFaceInfo.getResultIndexStart() + Integer.valueOf(split));
        }

        AvRoomDataManager.get().dragons = list;
        return list;
    }

    /**
     * Posts event 47 only for a non-null custom message whose attachment has first value 25 and
     * holds at least one FaceReceiveInfo; every other message is ignored.
     */
    private void notifyFaceMessage(final ChatRoomMessage message) {
        if (message != null && message.getMsgType() == MsgTypeEnum.custom) {
            CustomAttachment attachment = (CustomAttachment) message.getAttachment();
            if (attachment.getFirst() == 25) {
                List<FaceReceiveInfo> list = ((FaceAttachment) attachment).getFaceReceiveInfos();
                if (list != null && list.size() > 0) {
                    IMNetEaseManager.get().getChatRoomEventObservable().onNext(new RoomEvent().setEvent(47).setChatRoomMessage(message));
                }
            }
        }
    }

    /**
     * Runs only when subscribed, like clearDragonBar2. On success the bar value is sent as a face
     * message, with isIsGen choosing the single form. haveStartDragon is then set, which makes
     * uninvited up-mic clicks ask for confirmation.
     */
    public Single<DragonBarInfo> getDragonBar2(FaceInfo info) {
        return DragonBallModel.get().getDragonBar()
                .compose(bindToLifecycle())
                .doOnError((Consumer<Throwable>) throwable -> {
                    ToastUtil.show(BasicConfig.INSTANCE.getAppContext(), throwable.getMessage());
                })
                .doOnSuccess(dragonBarInfo -> {
                    sendFaceMessage(info, dragonBarInfo.getValue(), dragonBarInfo.isIsGen());
                    AvRoomDataManager.get().haveStartDragon = true;
                });
    }

    /**
     * Acts only on the local close-screen message list; nothing goes through sendChatRoomMessage.
     * When closing, the current first message is passed to addCloseScreenMessages. Both cases then
     * append a custom notice carrying the admin opened or closed text.
     */
    public void sendScreenMessage(boolean isClose) {
        String screenMessage;
        if (isClose) {
            ChatRoomMessage message = IMNetEaseManager.get().getFirstMessageContent();
            IMNetEaseManager.get().addCloseScreenMessages(message);
            screenMessage = BasicConfig.INSTANCE.getAppContext().getString(R.string.admin_closed_screen);
        } else {
            screenMessage = BasicConfig.INSTANCE.getAppContext().getString(R.string.admin_opened_screen);
        }
        RoomInfoAttachment attachment = new RoomInfoAttachment(20, 203);
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(String.valueOf(AvRoomDataManager.get().getRoomId()), attachment);
        message.setContent(screenMessage);
        IMNetEaseManager.get().addCloseScreenMessages(message);
    }

    /**
     * If the AI uid holds a mic, its position and account are added to ext and it is taken off
     * that mic through the SDK. The kick itself always runs, resubscribed up to three times after
     * failures, and its result is not used.
     */
    public void kickAiPlayer(AiPlayEndEvent aiPlayEndEvent) {
        Map<String, Object> ext = new HashMap<>(2);
        ext.put("reason", "kick");

        if (AvRoomDataManager.get().isOnMic(aiPlayEndEvent.aiUid)) {
            int pos = AvRoomDataManager.get().getMicPosition(aiPlayEndEvent.aiUid);
            ext.put("micPosition", pos);
            ext.put("account", aiPlayEndEvent.aiUid + "");

            IMNetEaseManager.get().downMicroPhoneBySdk(pos, new NoopStringCallback(this));
        }

        IMNetEaseManager.get().kickMemberFromRoomBySdk(AvRoomDataManager.get().getRoomId(), aiPlayEndEvent.aiUid, ext)
                .retry(3)
                .subscribe();
    }
}
