package com.dratavan.xchat_android_core.room.face;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.gift.GiftModel;
import com.dratavan.xchat_android_core.im.custom.bean.FaceAttachment;
import com.dratavan.xchat_android_core.initial.FaceComponent;
import com.dratavan.xchat_android_core.initial.InitialModel;
import com.dratavan.xchat_android_core.initial.bean.InitInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.event.FaceIsReadyEvent;
import com.dratavan.xchat_android_core.room.event.ReceiveFaceEvent;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The dynamic faces of the rooms. The face package the start-up info names (its list as JSON and
 * its images as a zip) is unpacked once per version into the app's files; then the faces are
 * ready (FaceIsReadyEvent). Sending a face tells the room (message 25/faceId) with the result
 * images drawn here; received faces are shown on their users' mics (ReceiveFaceEvent). While the
 * user's own face plays, no other may be sent.
 */
public class DynamicFaceModel extends BaseModel {
    /** The face the room's dragon game uses. */
    public static final int DRAGON_FACE_ID = 40;
    /** Faces of this type are not in the face dialog: the play-together face is one of them. */
    private static final int SPECIAL_FACE_TYPE = 2;
    /** How long a face plays on a mic. */
    private static final long FACE_SHOW_MS = 3000;
    private static final int FACE_MESSAGE_FIRST = 25;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private volatile List<FaceInfo> faceInfos;
    private boolean loading;
    private boolean showingFace;

    private DynamicFaceModel() {
        loadFaces();
    }

    public static DynamicFaceModel get() {
        return SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        private static final DynamicFaceModel INSTANCE = new DynamicFaceModel();
    }

    /** The faces, or null while the package is not ready (it is being loaded then). */
    public List<FaceInfo> getFaceInfos() {
        if (faceInfos == null) {
            loadFaces();
        }
        return faceInfos;
    }

    public FaceInfo findFaceInfoById(int id) {
        List<FaceInfo> faces = faceInfos;
        if (faces != null) {
            for (FaceInfo face : faces) {
                if (face.getId() == id) {
                    return face;
                }
            }
        }
        return null;
    }

    /** The face everybody on a mic shows at once (play together), or null. */
    public FaceInfo getPlayTogetherFace() {
        List<FaceInfo> faces = getFaceInfos();
        if (faces != null) {
            for (FaceInfo face : faces) {
                if (face.getFaceType() == SPECIAL_FACE_TYPE && face.getId() != DRAGON_FACE_ID) {
                    return face;
                }
            }
        }
        return null;
    }

    public boolean isShowingFace() {
        return showingFace;
    }

    /** A noble face needs at least its noble level; other faces anybody may send. */
    public boolean canUseNobleFaceOrNot(FaceInfo faceInfo) {
        if (faceInfo == null) {
            return false;
        }
        if (!faceInfo.isNobleFace() && faceInfo.getNobleId() <= 0) {
            return true;
        }
        UserInfo user = UserModel.get().getCacheLoginUserInfo();
        return user != null && user.getNobleInfo() != null && user.getNobleInfo().getLevel() >= faceInfo.getNobleId();
    }

    /** Shows faceInfo on the user's own mic. */
    public void sendFace(FaceInfo faceInfo) {
        UserInfo user = UserModel.get().getCacheLoginUserInfo();
        if (faceInfo == null || user == null) {
            return;
        }
        send(faceInfo, Collections.singletonList(receiveInfo(faceInfo, user.getUid(), user.getNick())));
    }

    /** Shows faceInfo on every occupied mic, each with its own result. */
    public void sendAllFace(FaceInfo faceInfo) {
        if (faceInfo == null) {
            return;
        }
        List<FaceReceiveInfo> infos = new ArrayList<>();
        AvRoomDataManager data = AvRoomDataManager.get();
        for (int i = 0; i < data.mMicQueueMemberMap.size(); i++) {
            RoomQueueInfo queueInfo = data.mMicQueueMemberMap.valueAt(i);
            if (queueInfo != null && queueInfo.mChatRoomMember != null) {
                try {
                    infos.add(receiveInfo(faceInfo, Long.parseLong(queueInfo.mChatRoomMember.getAccount()),
                            queueInfo.mChatRoomMember.getNick()));
                } catch (NumberFormatException ignored) {
                    // A member whose account is not a uid shows no face.
                }
            }
        }
        if (!infos.isEmpty()) {
            send(faceInfo, infos);
        }
    }

    /**
     * Faces of the room's new messages go to the mics; the other messages of the batch (gifts) go
     * on
     * to the gift model.
     */
    public void onReceiveChatRoomMessages(List<ChatRoomMessage> messages) {
        if (messages == null) {
            return;
        }
        List<ChatRoomMessage> others = new ArrayList<>();
        for (ChatRoomMessage message : messages) {
            if (message.getMsgType() == MsgTypeEnum.custom && message.getAttachment() instanceof FaceAttachment) {
                List<FaceReceiveInfo> infos = ((FaceAttachment) message.getAttachment()).getFaceReceiveInfos();
                if (infos != null && !infos.isEmpty()) {
                    EventBus.getDefault().post(new ReceiveFaceEvent(infos));
                }
            } else {
                others.add(message);
            }
        }
        if (!others.isEmpty()) {
            GiftModel.get().onReceiveChatRoomMessages(others);
        }
    }

    private FaceReceiveInfo receiveInfo(FaceInfo faceInfo, long uid, String nick) {
        FaceReceiveInfo info = new FaceReceiveInfo();
        info.setUid(uid);
        info.setNick(nick);
        info.setFaceId(faceInfo.getId());
        List<Integer> results = new ArrayList<>();
        if (faceInfo.getResultCount() > 0) {
            results.add(faceInfo.getResultIndexStart() + random.nextInt(faceInfo.getResultCount()));
        }
        info.setResultIndexes(results);
        return info;
    }

    private void send(FaceInfo faceInfo, List<FaceReceiveInfo> infos) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null || showingFace) {
            return;
        }
        FaceAttachment attachment = new FaceAttachment(FACE_MESSAGE_FIRST, faceInfo.getId());
        attachment.setUid(AuthModel.get().getCurrentUid());
        attachment.setFaceReceiveInfos(infos);
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(
                String.valueOf(roomInfo.getRoomId()), attachment);
        showingFace = true;
        handler.postDelayed(() -> showingFace = false, FACE_SHOW_MS);
        IMNetEaseManager.get().sendChatRoomMessage(message, false)
                .subscribe(sent -> {
                    // The own message is not received back: the user's screen shows it here.
                    EventBus.getDefault().post(new ReceiveFaceEvent(infos));
                    IMNetEaseManager.get().addMessages(sent);
                }, e -> {
                    showingFace = false;
                    e.printStackTrace();
                });
    }

    /** Loads the face package of the start-up info, once per version. */
    private synchronized void loadFaces() {
        if (loading || faceInfos != null) {
            return;
        }
        InitInfo initInfo = InitialModel.get().getCacheInitInfo();
        FaceComponent component = initInfo == null ? null : initInfo.getFaceJson();
        if (component == null || TextUtils.isEmpty(component.getJson())) {
            return;
        }
        loading = true;
        File dir = new File(new File(getContext().getFilesDir(), "face"), String.valueOf(component.getVersion()));
        Completable.fromAction(() -> {
            if (!TextUtils.isEmpty(component.getZipUrl()) && !new File(dir, ".done").exists()) {
                unzip(component.getZipUrl(), dir);
            }
            List<FaceInfo> faces = JSON.parseArray(component.getJson(), FaceInfo.class);
            for (FaceInfo face : faces) {
                face.setPackageDir(dir.getPath());
            }
            faceInfos = faces;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    loading = false;
                    EventBus.getDefault().post(new FaceIsReadyEvent());
                }, e -> {
                    loading = false;
                    e.printStackTrace();
                });
    }

    private static void unzip(String url, File dir) throws Exception {
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IllegalStateException("cannot make " + dir);
        }
        Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IllegalStateException("download failed: " + response.code());
        }
        try (InputStream in = response.body().byteStream(); ZipInputStream zip = new ZipInputStream(in)) {
            String root = dir.getCanonicalPath() + File.separator;
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                // Entries that would land outside the folder are skipped.
                if (!out.getCanonicalPath().startsWith(root)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = zip.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
        new File(dir, ".done").createNewFile();
    }
}
