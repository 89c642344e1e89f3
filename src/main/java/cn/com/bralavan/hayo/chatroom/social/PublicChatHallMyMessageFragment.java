/*
 * Shows one of two lists of public chat hall messages, chosen by a type argument: 0 from
 * newAllMessages, 1 from newMyMessages. The presenter loads the list page by page, and results
 * arrive in onMessagesLoaded. Pull-to-refresh asks for the next page. toChatRoomMessage turns each
 * server record into a NetEase chat room message, rebuilding custom attachments from their first
 * and second codes. ChatMessageAdapter then shows them: page 1 replaces the list, and later pages
 * are added to the front.
 */
package cn.com.bralavan.hayo.chatroom.social;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpFragment;
import cn.com.bralavan.hayo.chatroom.view.PublicChatHallMessageView;
import cn.com.bralavan.hayo.public_chat_hall.adapter.ChatMessageAdapter;
import cn.com.bralavan.hayo.public_chat_hall.presenter.PublicChatHallMyMessagePresenter;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.GameRespondAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.GiftAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.ImGameAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.ImTipAttachment;
import com.dratavan.xchat_android_core.public_chat_hall.attachment.AitFriendsAttachment;
import com.dratavan.xchat_android_core.public_chat_hall.bean.PublicChatHallMessage;
import com.dratavan.xchat_android_core.public_chat_hall.manager.PublicChatHallDataManager;
import com.dratavan.xchat_android_library.base.factory.CreatePresenter;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

@CreatePresenter(PublicChatHallMyMessagePresenter.class)
public class PublicChatHallMyMessageFragment extends BaseMvpFragment<PublicChatHallMessageView, PublicChatHallMyMessagePresenter> implements PublicChatHallMessageView {


    private static final String KEY_MY_MESSAGE_TYPE = "key_my_message_type";
    private int messageType = 0;
    /**
     * Last page requested; set to 1 on resume and incremented before each refresh request.
     */
    private volatile int page = 1;
    private RecyclerView recyclerView;
    /**
     * Backing list handed to the adapter in initiate.
     */
    private LinkedList<ChatRoomMessage> messages;
    private ChatMessageAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private View emptyView;

    /**
     * Builds a message for the record's room id according to its type. CUSTOM parses the attach
     * JSON into a CustomAttachment and rebuilds a typed attachment from its codes. TEXT and any
     * other type use attach as the text body.
     */
    @NonNull
    private ChatRoomMessage toChatRoomMessage(PublicChatHallMessage message) {
        ChatRoomMessage result;
        switch (message.getMsgType()) {
            case "CUSTOM":
                CustomAttachment attachment = JSON.parseObject(message.getAttach(), CustomAttachment.class);
                // Under code 28, subtype 281 becomes a GiftAttachment, as GiftSendCallback sends,
                // and 282 becomes an AitFriendsAttachment. Any other subtype keeps the generic
                // parsed attachment.
                if (attachment.getFirst() == 28) {
                    switch (attachment.getSecond()) {
                        case 281:
                            //礼物
                            CustomAttachment giftAttachment = new GiftAttachment(attachment.getFirst(), attachment.getSecond());
                            // Only the data part is copied into the typed attachment; its codes
                            // come from the parsed one.
                            giftAttachment.fromJson(attachment.getData());
                            result = ChatRoomMessageBuilder.createChatRoomCustomMessage(String.valueOf(message.getRoomId()), giftAttachment);
                            break;
                        case 282:
                            //@某人
                            CustomAttachment aitFriendsAttachment = new AitFriendsAttachment();
                            aitFriendsAttachment.fromJson(attachment.getData());
                            result = ChatRoomMessageBuilder.createChatRoomCustomMessage(String.valueOf(message.getRoomId()), aitFriendsAttachment);
                            break;
                        default:
                            result = ChatRoomMessageBuilder.createChatRoomCustomMessage(String.valueOf(message.getRoomId()), attachment);
                            break;
                    }
                } else if (attachment.getFirst() == 35) {
                    //游戏的消息类型
                    CustomAttachment gameAttachment = new ImGameAttachment(35, 351);
                    gameAttachment.fromJson(attachment.getData());
                    result = ChatRoomMessageBuilder.createChatRoomCustomMessage(String.valueOf(message.getRoomId()), gameAttachment);
                } else if (attachment.getFirst() == 36) {
                    // Code 36 is rebuilt with the fixed codes 36 and 362, whatever subtype the
                    // record had.
                    CustomAttachment imTipAttachment = new ImTipAttachment(36, 362);
                    imTipAttachment.fromJson(attachment.getData());
                    result = ChatRoomMessageBuilder.createChatRoomCustomMessage(String.valueOf(message.getRoomId()), imTipAttachment);
                } else if (attachment.getFirst() == 37) {
                    // Code 37 is rebuilt as a GameRespondAttachment constructed with codes 35 and
                    // 351; onMessagesLoaded leaves such messages out of the list.
                    CustomAttachment gameRespondAttachment = new GameRespondAttachment(35, 351);
                    gameRespondAttachment.fromJson(attachment.getData());
                    result = ChatRoomMessageBuilder.createChatRoomCustomMessage(String.valueOf(message.getRoomId()), gameRespondAttachment);
                } else {
                    result = ChatRoomMessageBuilder.createChatRoomCustomMessage(String.valueOf(message.getRoomId()), attachment);
                }
                break;
            case "TEXT":
            default:
                result = ChatRoomMessageBuilder.createChatRoomTextMessage(String.valueOf(message.getRoomId()), message.getAttach());
                break;
        }
        // Sender, extension and success status are set after the switch, so every branch gets
        // them.
        result.setFromAccount(String.valueOf(message.getFromAccount()));
        result.setRemoteExtension(JSON.parseObject(message.getFromExt()));
        result.setStatus(MsgStatusEnum.success);
        // Direction is Out when the record's sender equals the current uid by Objects.equals,
        // otherwise In.
        result.setDirect(Objects.equals(message.getFromAccount(), AuthModel.get().getCurrentUid()) ? MsgDirectionEnum.Out : MsgDirectionEnum.In);
        return result;
    }

    /**
     * Type 0 list.
     */
    public static PublicChatHallMyMessageFragment newAllMessages() {
        return newInstance(0);
    }

    /**
     * Type 1 list.
     */
    public static PublicChatHallMyMessageFragment newMyMessages() {
        return newInstance(1);
    }

    /**
     * The type travels in the arguments bundle, which the fragment keeps across recreation;
     * onInitArguments reads it back.
     */
    public static PublicChatHallMyMessageFragment newInstance(int myMessageType) {
        PublicChatHallMyMessageFragment fragment = new PublicChatHallMyMessageFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_MY_MESSAGE_TYPE, myMessageType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onMessagesLoaded(List<PublicChatHallMessage> messageList, int page) {
        // An empty result stops the spinner. On page 1 it also shows the empty view; on later
        // pages the current list stays as it is.
        if (ListUtils.isEmpty(messageList)) {
            refreshLayout.setRefreshing(false);
            if (page == 1) {
                emptyView.setVisibility(View.VISIBLE);
            }
            return;
        }
        refreshLayout.setRefreshing(false);
        // The record list is reversed in place before conversion, so the built messages and the
        // records given to the adapter share that order: records [r3, r2, r1] become [r1, r2, r3].
        java.util.Collections.reverse(messageList);
        List<IMMessage> newLoadedMessages = new ArrayList<>();
        for (PublicChatHallMessage msg : messageList) {
            IMMessage nimMsg = toChatRoomMessage(msg);
            // Messages with a GameRespondAttachment are kept out of the shown list and out of the
            // message map.
            if (!(nimMsg.getAttachment() instanceof GameRespondAttachment)) {
                newLoadedMessages.add(nimMsg);
                // The map ties each built message's uuid to its source record.
                adapter.getMessageMap().put(nimMsg.getUuid(), msg);
            }
        }
        // The adapter gets the whole reversed record list, including records dropped above.
        adapter.setHallMessages(messageList, true, true);
        // Page 1 replaces the data and scrolls to the bottom. Later pages are prepended, and the
        // view jumps to position 0, where those messages now sit.
        if (page == 1) {
            emptyView.setVisibility(View.GONE);
            adapter.setNewData(newLoadedMessages);
            recyclerView.scrollToPosition(adapter.getBottomDataPosition());
        } else {
            adapter.addFrontData(newLoadedMessages);
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onMessagesLoadFailed(String errMsg) {

    }

    @Override
    public void initiate() {
        // The container uses the hall id from PublicChatHallDataManager as the session id, with
        // the chat room session type.
        Container container = new Container(getActivity(), String.valueOf(PublicChatHallDataManager.get().getPublicChatHallId()), SessionTypeEnum.ChatRoom, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(container.activity));
        messages = new LinkedList<>();
        adapter = new ChatMessageAdapter(recyclerView, messages, container);
        recyclerView.setAdapter(adapter);
        // Load-more at the bottom is off, so further pages come only from pull-to-refresh.
        adapter.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(() -> {
            // With a connection the page is incremented before the request, so after page 1 a pull
            // asks for page 2. Without one, the spinner just stops.
            if (NetworkUtil.getNetworkConnectionStatus(getContext())) {
                page++;
                getMvpPresenter().loadMessages(messageType, page);
            } else {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are looked up here, because onFindViews is empty; if the base class returns no
        // view, they stay null.
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView != null) {
            recyclerView = contentView.findViewById(R.id.recycler_view);
            refreshLayout = contentView.findViewById(R.id.swipe_refresh);
            emptyView = contentView.findViewById(R.id.emptyBg);
        }
        return contentView;
    }

    @Override
    protected void onInitArguments(Bundle args) {
        super.onInitArguments(args);
        // Missing arguments leave messageType at 0.
        if (args != null) {
            messageType = args.getInt(KEY_MY_MESSAGE_TYPE);
        }
    }

    @Override
    public void onFindViews() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume with a connection reloads page 1 and restarts paging from there.
        refreshLayout.setRefreshing(true);
        if (NetworkUtil.getNetworkConnectionStatus(getContext())) {
            page = 1;
            getMvpPresenter().loadMessages(messageType, page);
        } else {
            // Without a connection nothing is loaded, and a network error is shown instead.
            refreshLayout.setRefreshing(false);
            showNetworkErr();
        }
    }

    @Override
    public void onSetListener() {

    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_public_chat_hall_message_view;
    }
}
