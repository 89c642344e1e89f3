package com.dratavan.xchat_android_core.room;

import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import cn.com.bralavan.hayo.avroom.presenter.AvRoomPresenter;
import cn.com.bralavan.hayo.view.RoomView;
import io.reactivex.disposables.Disposable;

import static com.dratavan.xchat_android_core.AppTest.await;
import static com.dratavan.xchat_android_core.AppTest.idleUntil;
import static com.dratavan.xchat_android_core.AppTest.loginNewAccount;

/**
 * Test support: a room visit as the room screen makes it (AvRoomPresenter with a view that records
 * what it is told), and the RoomEvents that IMNetEaseManager publishes meanwhile.
 */
public final class RoomSession {
    /** The seats of a room as its server makes them: the owner's (-1) and eight more. */
    public static final int SEATS = 9;

    /** The view's calls, as "name" or "name:second argument". */
    public final List<String> viewCalls = new ArrayList<>();
    public final List<RoomEvent> events = new ArrayList<>();
    /** The room's chat lines, as the room's message view gets them. */
    public final List<ChatRoomMessage> messages = new ArrayList<>();
    private final RoomView view = (RoomView) Proxy.newProxyInstance(RoomView.class.getClassLoader(),
            new Class<?>[]{RoomView.class}, (proxy, method, args) -> {
                viewCalls.add(method.getName() + (args != null && args.length > 1 ? ":" + args[1] : ""));
                return null;
            });
    private final AvRoomPresenter presenter = new AvRoomPresenter();
    private Disposable subscription;
    private Disposable messageSubscription;

    /** Logs in a new account with a profile (entering needs one) and returns its uid. */
    public static long loginWithProfile(String nick) {
        long uid = loginNewAccount();
        UserInfo profile = new UserInfo();
        profile.setUid(uid);
        profile.setNick(nick);
        await(UserModel.get().requestCompleteUserInfo(profile, null, null, null, null));
        return uid;
    }

    /** The room of a new account, opened through the app's model. */
    public static RoomInfo openRoom() {
        long uid = loginWithProfile("Owner");
        return await(AvRoomModel.get().openRoom(uid, 3, null, "Den", null, null, null, null, null, null)).getData();
    }

    /** Enters room as the room screen does and waits until the view is told the outcome. */
    public void enter(RoomInfo room) {
        viewCalls.clear();
        presenter.attachMvpView(view);
        presenter.enterRoom(room);
        idleUntil("enter outcome", () -> !viewCalls.isEmpty());
        if (subscription == null) {
            subscription = IMNetEaseManager.get().getChatRoomEventObservable().subscribe(events::add);
            messageSubscription = IMNetEaseManager.get().getChatRoomMsgFlowable().subscribe(messages::add);
        }
    }

    /** The attachment of the room's first chat line of custom type first/second, or null. */
    public CustomAttachment message(int first, int second) {
        for (ChatRoomMessage m : new ArrayList<>(messages)) {
            if (m.getAttachment() instanceof CustomAttachment && ((CustomAttachment) m.getAttachment()).getFirst() == first
                    && ((CustomAttachment) m.getAttachment()).getSecond() == second) {
                return (CustomAttachment) m.getAttachment();
            }
        }
        return null;
    }

    public boolean hasEvent(int event, int position) {
        for (RoomEvent e : events) {
            if (e.getEvent() == event && e.getMicPosition() == position) {
                return true;
            }
        }
        return false;
    }

    /** Leaves the room as the app does and forgets its state. */
    public void leave() {
        if (subscription != null) {
            subscription.dispose();
            messageSubscription.dispose();
            subscription = null;
        }
        AvRoomModel.get().exitRoom(null);
        AvRoomDataManager.get().release();
    }
}
