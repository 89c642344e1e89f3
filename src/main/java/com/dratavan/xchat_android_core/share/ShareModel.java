/*
 * Builds share requests for families, family teams, web pages, rooms, images and plain text, runs
 * them on the chosen share Platform, and turns the platform callbacks into an RxJava Single that
 * succeeds or fails with a localized message. After a completed share, the family, team, web-page
 * and room paths call reportShare, which posts the share to the server and forwards any red-packet
 * reply on EventBus. A room share also sends a tip message into the current chat room. The
 * singleton also holds a pending RedPacketInfoV2 and a flag that showRedPacketDialog checks before
 * it posts an AllowShowRedPacketDialog event. Each share method builds its ShareParams and sets
 * the platform's listener before calling platform.share, so the listener is in place before any
 * callback can fire.
 */
package com.dratavan.xchat_android_core.share;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.instagram.Instagram;

import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.dratavan.xchat_android_core.R;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.bean.response.result.ShareRedPacketResult;
import com.dratavan.xchat_android_core.im.custom.bean.RoomTipAttachment;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.redPacket.bean.RedPacketInfoV2;
import com.dratavan.xchat_android_core.redPacket.event.AllowShowRedPacketDialog;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.web.bean.WebJsBeanInfo;
import com.dratavan.xchat_android_library.net.retrofit.RetrofitClient;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class ShareModel extends BaseModel implements IShareModel {
    /**
     * Starts as true, so showRedPacketDialog posts nothing until setDontShowRedPacketDialog(false)
     * is called.
     */
    private boolean dontShowRedPacketDialog = true;
    /**
     * A pending red packet set from outside through setRedPacketInfoV2; showRedPacketDialog reads
     * it and then clears it.
     */
    private RedPacketInfoV2 redPacketInfoV2 = null;
    /**
     * The Retrofit proxy is built once, when the single instance is constructed, and is shared by
     * every call.
     */
    private final Api api = RetrofitClient.create(Api.class);

    /**
     * The instance is created when Helper is first loaded, which is the first call here; JVM class
     * initialization makes sure only one instance is built.
     */
    public static ShareModel get() {
        return Helper.INSTANCE;
    }

    private static final class Helper {
        public static final ShareModel INSTANCE = new ShareModel();
    }

    /**
     * Argument order matters here. The Api parameters run uid, targetUid, shareType, sharePageId,
     * shareUrl, ticket. So the shareType query is always "0", and the int shareType passed in (1
     * or 888 below) is sent as sharePageId. The platform argument is not used. A red packet the
     * answer says is due (needAlert) goes out as a RedPacketInfoV2 event.
     */
    final void reportShare(String targetUid, int shareType, Platform platform, String siteUrl) {
        // The current uid and ticket are read from AuthModel at call time, not when the share
        // started. The request runs on the io scheduler and the callback runs on the main thread,
        // so the EventBus post is made from the main thread.
        api.getShareRedPacket(String.valueOf(AuthModel.get().getCurrentUid()), targetUid, "0", shareType + "", siteUrl, AuthModel.get().getTicket())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result, e) -> {
                    // On a failed request the callback gets a null result, so this check also
                    // drops errors. A reply with no data, or with needAlert false, posts nothing.
                    if (result != null && result.getData() != null && result.getData().isNeedAlert()) {
                        // The RedPacketInfoV2 itself is the event object, so subscribers have to
                        // match on that type.
                        EventBus.getDefault().post(result.getData());
                    }
                });
    }

    @SuppressLint("CheckResult")
    final void sendShareRoomTipMsg(long targetUid) {
        // The target user is looked up first so the tip can carry the target's nick; the message
        // is built only after this lookup emits.
        UserModel.get().getUserInfo(targetUid).subscribe(new Consumer<UserInfo>() {
            @Override
            public void accept(UserInfo targetUserInfo) throws Exception {
                // The room is read when the lookup returns, not when the method was called; if
                // there is no current room by then, nothing is sent.
                RoomInfo currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
                if (currentRoomInfo != null && targetUserInfo != null) {
                    // The sender's uid and nick come from the cached login user, not from a fresh
                    // lookup.
                    UserInfo selfUserInfo = UserModel.get().getCacheLoginUserInfo();
                    RoomTipAttachment attachment = new RoomTipAttachment(2, 21);
                    attachment.setUid(selfUserInfo.getUid());
                    attachment.setNick(selfUserInfo.getNick());
                    attachment.setTargetUid(targetUid);
                    attachment.setTargetNick(targetUserInfo.getNick());

                    // The builder takes the room id as a string, so the numeric id is turned into
                    // text here.
                    ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(currentRoomInfo.getRoomId() + "", attachment);

                    // A null send result is ignored; a non-null message is handed to
                    // addMessagesImmediately, and a send failure is only logged.
                    IMNetEaseManager.get().sendChatRoomMessage(chatRoomMessage, true)
                            .subscribe(message -> {
                                if (message == null) return;
                                IMNetEaseManager.get().addMessagesImmediately(message);
                            }, throwable -> Log.e("ShareModel", "sendShareRoomTipMsg: send failed", throwable));
                }
            }
        }, throwable -> Log.e("ShareModel", "sendShareRoomTipMsg: failed", throwable));
    }

    /**
     * Despite its parameter name, siteUrl is set as the image URL and replaces any image the
     * caller set. The same value is what reportShare sends as the shared URL. On completion the
     * share is reported with sharePageId 1 and no target, and then success is emitted; cancel and
     * error emit a Throwable whose message is the localized cancel or retry text.
     */
    private void shareUrl(String siteUrl, cn.sharesdk.framework.Platform.ShareParams shareParams, Platform platform, SingleEmitter<String> emitter) {
        shareParams.setImageUrl(siteUrl);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // The report is fire-and-forget, so success is emitted without waiting for the
                // server.
                reportShare(null, 1, platform, siteUrl);
                emitter.onSuccess(BasicConfig.INSTANCE.getAppContext().getString(R.string.share_success));
            }

            @Override
            public void onCancel(Platform platform, int i) {
                emitter.onError(new Throwable(BasicConfig.INSTANCE.getAppContext().getString(R.string.share_cancel)));
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                emitter.onError(new Throwable(BasicConfig.INSTANCE.getAppContext().getString(R.string.share_failed_try_again)));
            }
        });
        platform.share(shareParams);
    }

    public RedPacketInfoV2 getRedPacketInfoV2() {
        return this.redPacketInfoV2;
    }

    public boolean isDontShowRedPacketDialog() {
        return dontShowRedPacketDialog;
    }

    public void setDontShowRedPacketDialog(boolean dontShowRedPacketDialog) {
        this.dontShowRedPacketDialog = dontShowRedPacketDialog;
    }

    /**
     * The value is kept until showRedPacketDialog consumes it; setting again replaces a packet
     * that has not been shown yet.
     */
    public void setRedPacketInfoV2(RedPacketInfoV2 redPacketInfoV2) {
        this.redPacketInfoV2 = redPacketInfoV2;
    }

    @Override
    public Single<String> shareFamily(Platform platform, String familyId, String familyIcon, String familyName) {
        // Nothing is built or shared until the Single is subscribed, and each new subscription
        // builds fresh params and shares again.
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(SingleEmitter<String> emitter) throws Exception {
                String shareUrl = UriProvider.H5_BASE_URL + "modules/share/share_family.html";
                cn.sharesdk.framework.Platform.ShareParams shareParams = new cn.sharesdk.framework.Platform.ShareParams();
                shareParams.setHashtag("#HAYO");
                shareParams.setText(BasicConfig.INSTANCE.getAppContext().getString(R.string.SHARE_FAMILY_TEXT));
                // The localized title prefix is followed by the family name in curly quotes.
                shareParams.setTitle(BasicConfig.INSTANCE.getAppContext().getString(R.string.SHARE_FAMILY_TITLE) + "“" + familyName + "”");
                shareParams.setImageUrl(familyIcon);
                shareParams.setSite(BasicConfig.INSTANCE.getAppContext().getString(R.string.SHARE_FAMILY_TEXT));
                // For example, current uid 42 and familyId "7" give H5_BASE_URL +
                // "modules/share/share_family.html?shareUid=42&familyId=7"; familyId is appended
                // without encoding.
                String siteUrl = shareUrl + "?shareUid=" + String.valueOf(AuthModel.get().getCurrentUid()) + "&familyId=" + familyId;
                shareParams.setSiteUrl(siteUrl);
                shareParams.setTitleUrl(siteUrl);
                shareParams.setUrl(siteUrl);
                shareParams.setShareType(cn.sharesdk.framework.Platform.SHARE_WEBPAGE);
                // On Instagram the image comes from the server: the share runs only if the request
                // succeeds, isSuccess is true and the data string is not empty. Any other outcome
                // emits the retry message and shares nothing.
                if (Instagram.NAME.equals(platform.getName())) {
                    api.getFamilyInsUrl(AuthModel.get().getCurrentUid(), AuthModel.get().getTicket())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SingleObserver<ServiceResult<String>>() {
                                @Override
                                public void onSuccess(ServiceResult<String> stringServiceResult) {
                                    if (stringServiceResult == null || !stringServiceResult.isSuccess() || TextUtils.isEmpty(stringServiceResult.getData())) {
                                        emitter.onError(new Throwable(BasicConfig.INSTANCE.getAppContext().getString(R.string.share_failed_try_again)));
                                        return;
                                    }
                                    // Because of observeOn, the share and its listener are set up
                                    // on the main thread here.
                                    shareUrl(stringServiceResult.getData(), shareParams, platform, emitter);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    emitter.onError(new Throwable(BasicConfig.INSTANCE.getAppContext().getString(R.string.share_failed_try_again)));
                                }

                                // The Disposable is not kept, so the image request cannot be
                                // cancelled from this method.
                                @Override
                                public void onSubscribe(Disposable d) {

                                }
                            });
                } else {
                    // On other platforms the family icon is passed on; shareUrl sets it again as
                    // the image and reports it as the shared URL.
                    shareUrl(familyIcon, shareParams, platform, emitter);
                }

            }
        });
    }

    @Override
    public Single<String> shareFamilyTeam(Platform platform, String familyId, String familyIcon, String familyName) {
        // Same flow as shareFamily, with the same H5 page, link parameters and Instagram image
        // request; only the team text and title resources differ.
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(SingleEmitter<String> emitter) throws Exception {
                String shareUrl = UriProvider.H5_BASE_URL + "modules/share/share_family.html";
                cn.sharesdk.framework.Platform.ShareParams shareParams = new cn.sharesdk.framework.Platform.ShareParams();
                shareParams.setHashtag("#HAYO");
                shareParams.setText(BasicConfig.INSTANCE.getAppContext().getString(R.string.SHARE_TEAM_TEXT));
                shareParams.setTitle(BasicConfig.INSTANCE.getAppContext().getString(R.string.SHARE_TEAM_TITLE) + "“" + familyName + "”");
                shareParams.setImageUrl(familyIcon);
                shareParams.setSite(BasicConfig.INSTANCE.getAppContext().getString(R.string.SHARE_TEAM_TEXT));
                String siteUrl = shareUrl + "?shareUid=" + String.valueOf(AuthModel.get().getCurrentUid()) + "&familyId=" + familyId;
                shareParams.setSiteUrl(siteUrl);
                shareParams.setTitleUrl(siteUrl);
                shareParams.setUrl(siteUrl);
                shareParams.setShareType(cn.sharesdk.framework.Platform.SHARE_WEBPAGE);
                if (Instagram.NAME.equals(platform.getName())) {
                    api.getFamilyInsUrl(AuthModel.get().getCurrentUid(), AuthModel.get().getTicket())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SingleObserver<ServiceResult<String>>() {
                                @Override
                                public void onSuccess(ServiceResult<String> stringServiceResult) {
                                    if (stringServiceResult == null || !stringServiceResult.isSuccess() || TextUtils.isEmpty(stringServiceResult.getData())) {
                                        emitter.onError(new Throwable(BasicConfig.INSTANCE.getAppContext().getString(R.string.share_failed_try_again)));
                                        return;
                                    }
                                    shareUrl(stringServiceResult.getData(), shareParams, platform, emitter);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    emitter.onError(new Throwable(BasicConfig.INSTANCE.getAppContext().getString(R.string.share_failed_try_again)));
                                }

                                @Override
                                public void onSubscribe(Disposable d) {

                                }
                            });
                } else {
                    shareUrl(familyIcon, shareParams, platform, emitter);
                }
            }
        });
    }

    @Override
    public Single<String> shareH5(WebJsBeanInfo.DataBean webViewInfo, Platform platform, boolean needHttpsImage) {
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(SingleEmitter<String> emitter) throws Exception {
                // With a null info or platform the method returns before building anything, and
                // neither success nor error is emitted.
                if (webViewInfo == null || platform == null)
                    return;
                cn.sharesdk.framework.Platform.ShareParams shareParams = new cn.sharesdk.framework.Platform.ShareParams();
                shareParams.setHashtag("#HAYO");
                shareParams.setText(webViewInfo.getDesc());
                shareParams.setTitle(webViewInfo.getTitle());
                if (needHttpsImage) {
                    shareParams.setImageUrl(webViewInfo.getImgUrl().replace("http:", "https:"));
                } else {
                    shareParams.setImageUrl(webViewInfo.getImgUrl());
                }
                String siteUrl;
                // showUrl must not be null; it is dereferenced right away by contains.
                String showUrl = webViewInfo.getShowUrl();
                String uid = "shareUid=" + String.valueOf(AuthModel.get().getCurrentUid());
                // The shareUid parameter is joined by the right separator for each case:
                // "page.html" gives "page.html?shareUid=42", "page.html?" gives
                // "page.html?shareUid=42", and "page.html?a=1" gives "page.html?a=1&shareUid=42".
                if (showUrl.contains("?")) {
                    if (showUrl.endsWith("?")) {
                        siteUrl = showUrl + uid;
                    } else {
                        siteUrl = showUrl + "&" + uid;
                    }
                } else {
                    siteUrl = showUrl + "?" + uid;
                }
                shareParams.setSite(webViewInfo.getDesc());
                shareParams.setSiteUrl(siteUrl);
                shareParams.setTitleUrl(siteUrl);
                shareParams.setUrl(siteUrl);
                shareParams.setShareType(cn.sharesdk.framework.Platform.SHARE_WEBPAGE);
                platform.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        // The reported URL is built from getLink, not from the shown URL. It gets
                        // shareUid only when it has no "?": "a.html" becomes "a.html?shareUid=42",
                        // while "a.html?x=1" is reported unchanged, without shareUid.
                        String linkUrl = webViewInfo.getLink();
                        if (!linkUrl.contains("?")) {
                            linkUrl = linkUrl + "?shareUid=" + String.valueOf(AuthModel.get().getCurrentUid());
                        }
                        // 888 is used only when both the configured lottery page and the page
                        // being shared contain that activity path; in every other case the report
                        // uses 1.
                        if (UriProvider.getLotteryActivityPage().contains("activity/double12/index.html") && webViewInfo.getShowUrl() != null && webViewInfo.getShowUrl().contains("activity/double12/index.html")) {
                            reportShare(null, 888, platform, linkUrl);
                        } else {
                            reportShare(null, 1, platform, linkUrl);
                        }
                        emitter.onSuccess(BasicConfig.INSTANCE.getAppContext().getString(R.string.share_success));
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        emitter.onError(new Throwable(BasicConfig.INSTANCE.getAppContext().getString(R.string.share_cancel)));
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        emitter.onError(new Throwable(BasicConfig.INSTANCE.getAppContext().getString(R.string.share_failed_try_again)));
                    }
                });
                platform.share(shareParams);
            }
        });
    }

    @Override
    public Single<String> shareH5(WebJsBeanInfo.DataBean webViewInfo, Platform platform) {
        // Delegates with needHttpsImage false, so the image URL is shared as given.
        return shareH5(webViewInfo, platform, false);
    }

    /**
     * Fire-and-forget image share: it returns nothing and reports nothing, and every listener
     * callback is empty, so the caller never learns the outcome. The same qrCodeUrl is set as both
     * the image URL and the image path.
     */
    public void shareImage(Platform platform, String qrCodeUrl) {
        String shareUrl = UriProvider.H5_BASE_URL + "modules/share/share_family.html";
        cn.sharesdk.framework.Platform.ShareParams shareParams = new cn.sharesdk.framework.Platform.ShareParams();
        shareParams.setHashtag("#HAYO");
        shareParams.setImageUrl(qrCodeUrl);
        shareParams.setImagePath(qrCodeUrl);
        shareParams.setSite(BasicConfig.INSTANCE.getAppContext().getString(R.string.SHARE_TEAM_TEXT));
        shareParams.setShareType(cn.sharesdk.framework.Platform.SHARE_IMAGE);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }
        });
        platform.share(shareParams);

    }

    /**
     * An image share wrapped in a Single like the others, but it sets no link fields and calls no
     * reportShare; completion emits only the success message.
     */
    public Single<String> shareImageForSignIn(Platform platform, String qrCodeUrl) {
        return Single.create((SingleOnSubscribe<String>) emitter -> {
            cn.sharesdk.framework.Platform.ShareParams shareParams = new cn.sharesdk.framework.Platform.ShareParams();
            shareParams.setHashtag("#HAYO");
            shareParams.setImageUrl(qrCodeUrl);
            shareParams.setSite(BasicConfig.INSTANCE.getAppContext().getString(R.string.SHARE_SGIN_TITLE));
            shareParams.setText(BasicConfig.INSTANCE.getAppContext().getString(R.string.SHARE_SGIN_MESSAGE));
            shareParams.setShareType(cn.sharesdk.framework.Platform.SHARE_IMAGE);
            platform.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    emitter.onSuccess(BasicConfig.INSTANCE.getAppContext().getString(R.string.share_success));
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    emitter.onError(new Throwable(BasicConfig.INSTANCE.getAppContext().getString(R.string.share_cancel)));
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    emitter.onError(new Throwable(BasicConfig.INSTANCE.getAppContext().getString(R.string.share_failed_try_again)));
                }
            });
            platform.share(shareParams);
        });
    }

    @Override
    public Single<String> shareRoom(Platform platform, long uid, String title) {
        // Delegates with needHttpAvatar false, so the avatar URL is used as given.
        return shareRoom(platform, uid, title, false);
    }

    @Override
    public Single<String> shareRoom(Platform platform, long uid, String title, boolean needHttpAvatar) {
        return Single.create(new SingleOnSubscribe<String>() {
            @SuppressLint("CheckResult")
            @Override
            public void subscribe(SingleEmitter<String> emitter) throws Exception {
                // The owner of the room (uid) is looked up first, because the text and image use
                // that user's nick and avatar. If the lookup fails, the retry message is emitted.
                // A null user or platform returns before sharing, with nothing emitted.
                UserModel.get().getUserInfo(uid).subscribe(userInfo -> {
                    if (userInfo == null || platform == null)
                        return;
                    cn.sharesdk.framework.Platform.ShareParams shareParams = new cn.sharesdk.framework.Platform.ShareParams();
                    shareParams.setHashtag("#HAYO");
                    shareParams.setText(userInfo.getNick() + " " + BasicConfig.INSTANCE.getAppContext().getString(R.string.SHARE_ROOM_TEXT) + title);
                    shareParams.setTitle(BasicConfig.INSTANCE.getAppContext().getString(R.string.SHARE_ROOM_TITLE));
                    if (needHttpAvatar) {
                        // Despite the flag's name, this turns "http:" into "https:", the same as
                        // the image handling in shareH5.
                        shareParams.setImageUrl(userInfo.getAvatar().replace("http:", "https:"));
                    } else {
                        shareParams.setImageUrl(userInfo.getAvatar());
                    }
                    // On Instagram a fixed image replaces the avatar, whatever needHttpAvatar is.
                    if (Instagram.NAME.equals(platform.getName())) {
                        shareParams.setImageUrl("https://img.hostname.example/ins_share_room.png");
                    }
                    // For example, current uid 42 sharing room owner 9 gives H5_BASE_URL +
                    // "modules/share/share_room.html?shareUid=42&uid=9".
                    String shareUrl = UriProvider.H5_BASE_URL + "modules/share/share_room.html?shareUid=" + String.valueOf(AuthModel.get().getCurrentUid()) + "&uid=" + String.valueOf(uid);
                    // On Facebook the hashtag becomes a line with the nick, and the link becomes
                    // UriProvider.SHARE_URL. If isClientValid is false, a toast is shown and the
                    // method returns before sharing, emitting neither success nor error.
                    if (Facebook.NAME.equals(platform.getName())) {
                        shareParams.setHashtag(userInfo.getNick() + ": Come and join us!");
                        shareUrl = UriProvider.SHARE_URL;
                        if (!platform.isClientValid()) {
                            Toast.makeText(getContext(), "Please install facebook app client", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    Log.i("hsj", "share: url=" + shareUrl);
                    shareParams.setSite(userInfo.getNick() + " " + BasicConfig.INSTANCE.getAppContext().getString(R.string.SHARE_ROOM_TEXT) + title);
                    shareParams.setSiteUrl(shareUrl);
                    shareParams.setTitleUrl(shareUrl);
                    shareParams.setUrl(shareUrl);
                    shareParams.setShareType(cn.sharesdk.framework.Platform.SHARE_WEBPAGE);
                    // shareUrl is reassigned in the Facebook branch, so it is not effectively
                    // final and the anonymous listener cannot capture it; this final copy holds
                    // the link that was actually shared.
                    final String siteUrl = shareUrl;
                    platform.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            // On completion the tip goes to the current room first, then the share
                            // is reported with the room owner's uid as targetUid, and then success
                            // is emitted.
                            sendShareRoomTipMsg(uid);
                            reportShare(String.valueOf(uid), 1, platform, siteUrl);
                            emitter.onSuccess(BasicConfig.INSTANCE.getAppContext().getString(R.string.share_success));
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            emitter.onError(new Throwable(BasicConfig.INSTANCE.getAppContext().getString(R.string.share_cancel)));
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            emitter.onError(new Throwable(BasicConfig.INSTANCE.getAppContext().getString(R.string.share_failed_try_again)));
                        }
                    });
                    platform.share(shareParams);
                }, throwable -> emitter.onError(new Throwable(BasicConfig.INSTANCE.getAppContext().getString(R.string.share_failed_try_again))));
            }
        });
    }

    @Override
    public Single<String> shareText(Platform platform, String shareText) {
        // A text-only share: the title and image URL are set to empty strings, no link is set, and
        // no report is made on completion.
        return Single.create((SingleOnSubscribe<String>) emitter -> {
            cn.sharesdk.framework.Platform.ShareParams shareParams = new cn.sharesdk.framework.Platform.ShareParams();
            shareParams.setHashtag("#HAYO");
            shareParams.setTitle("");
            shareParams.setText(shareText);
            shareParams.setImageUrl("");
            shareParams.setShareType(cn.sharesdk.framework.Platform.SHARE_TEXT);
            platform.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    emitter.onSuccess(BasicConfig.INSTANCE.getAppContext().getString(R.string.share_success));
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    emitter.onError(new Throwable(BasicConfig.INSTANCE.getAppContext().getString(R.string.share_cancel)));
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    emitter.onError(new Throwable(BasicConfig.INSTANCE.getAppContext().getString(R.string.share_failed_try_again)));
                }
            });
            platform.share(shareParams);
        });
    }

    /**
     * Posts only when the flag is false and a packet is pending, and only if the packet's
     * needAlert is set. In that case the pending packet is cleared even when needAlert is false,
     * so each stored packet is handled at most once; while the flag is true the packet stays
     * stored.
     */
    public void showRedPacketDialog() {
        if (!dontShowRedPacketDialog && redPacketInfoV2 != null) {
            if (redPacketInfoV2.isNeedAlert()) {
                EventBus.getDefault().post(new AllowShowRedPacketDialog(redPacketInfoV2));
            }
            redPacketInfoV2 = null;
        }
    }

    /**
     * Private, so only Helper creates the single instance.
     */
    private ShareModel() {
    }

    /**
     * Every parameter is sent as a URL query parameter, including on the POST endpoint, so nothing
     * goes in a request body.
     */
    interface Api {
        @POST("/usershare/save")
        Single<ShareRedPacketResult> getShareRedPacket(@Query("uid") String myUid, @Query("targetUid") String uid, @Query("shareType") String shareType, @Query("sharePageId") String sharePageId, @Query("shareUrl") String siteUrl, @Query("ticket") String ticket);

        /**
         * The data string is used as the image URL in the Instagram branches of shareFamily and
         * shareFamilyTeam.
         */
        @GET("/family/getShareImage")
        Single<ServiceResult<String>> getFamilyInsUrl(@Query("uid") long uid, @Query("ticket") String ticket);
    }
}
