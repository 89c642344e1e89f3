/*
 * Shows one public chat hall message in a row and routes the row's taps. bind stores the message
 * in a field that every listener reads, so listeners set once in the constructor act on whatever
 * message the recycled row now shows. Avatar taps go out on EventBus, while resend, long-press and
 * name taps go to the adapter's item event listener. A content tap may accept a game invitation,
 * which fetches the game URLs, sends the answer and then opens the game.
 */
package cn.com.bralavan.hayo.public_chat_hall.msg.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.game.PlayGameActivity;
import cn.com.bralavan.hayo.chatroom.event.AvatarClickEvent;
import cn.com.bralavan.hayo.image.ImageLoader;
import cn.com.bralavan.hayo.public_chat_hall.adapter.ChatMessageAdapter;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.im.custom.bean.GiftAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.ImGameAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.ImTipAttachment;
import com.dratavan.xchat_android_core.im.game.ImGameInfo;
import com.dratavan.xchat_android_core.im.game.ImGameMode;
import com.dratavan.xchat_android_core.public_chat_hall.attachment.AitFriendsAttachment;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_library.net.request.callback.RequestCallback;
import com.dratavan.xchat_android_library.utils.ParseUtils;
import com.dratavan.xchat_android_library.utils.ToastUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;

import org.greenrobot.eventbus.EventBus;

/**
 * A message row of the public chat hall: the time label when due, the sender's avatar and name,
 * what was said (text, @ message, gift, game invitation or tip) and, for an own message that
 * failed, the resend mark. A tap on another user's game invitation that is still open accepts it;
 * a tap on one that is over (its time up or cancelled) says so.
 */
public class ChatRoomMsgViewHolderBase extends RecyclerView.ViewHolder {

    /**
     * Read at tap time for the container activity and for the item event listener.
     */
    private final ChatMessageAdapter adapter;
    private final TextView tvTime;
    private final ImageView ivAvatar;
    private final TextView tvNick;
    private final TextView tvContent;
    private final View failedView;
    private ChatRoomMessage message;

    public ChatRoomMsgViewHolderBase(View itemView, ChatMessageAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        tvTime = itemView.findViewById(R.id.tv_time);
        ivAvatar = itemView.findViewById(R.id.iv_avatar);
        tvNick = itemView.findViewById(R.id.tv_nick);
        tvContent = itemView.findViewById(R.id.tv_content);
        failedView = itemView.findViewById(R.id.tv_msg_failed);
        ivAvatar.setOnClickListener(v -> {
            if (message != null) {
                EventBus.getDefault().post(new AvatarClickEvent(adapter.getContainer().activity, message));
            }
        });
        failedView.setOnClickListener(v -> {
            // The listener is fetched on each tap, so one set on the adapter later still hears it;
            // with none, the tap does nothing.
            if (message != null && adapter.getItemEventListener() != null) {
                adapter.getItemEventListener().onFailedBtnClick(message);
            }
        });
        tvContent.setOnClickListener(v -> {
            // Accepting needs a game attachment from another account whose invitation ImGameMode
            // still reports valid; the sender is compared as a string with the current uid. A tap
            // on one's own still-valid invitation matches neither branch, so it does nothing.
            if (message != null && message.getAttachment() instanceof ImGameAttachment
                    && !message.getFromAccount().equals(String.valueOf(AuthModel.get().getCurrentUid()))
                    && ImGameMode.get().isValid(((ImGameAttachment) message.getAttachment()).getImGameInfo())) {
                acceptGameInvite(message, ((ImGameAttachment) message.getAttachment()).getImGameInfo());
            } else if (message != null && message.getAttachment() instanceof ImGameAttachment
                    && isOver(((ImGameAttachment) message.getAttachment()).getImGameInfo())) {
                ToastUtil.show(itemView.getContext().getString(R.string.invite_out_of_date));
            }
        });
        // Returns the listener's answer as whether the long press was handled; with no message or
        // no listener, it reports not handled.
        tvContent.setOnLongClickListener(v -> message != null && adapter.getItemEventListener() != null
                && adapter.getItemEventListener().onViewHolderLongClick(v, itemView, message));
        tvNick.setOnClickListener(v -> {
            if (message != null && adapter.getItemEventListener() != null) {
                adapter.getItemEventListener().onItemFooterClick(this, message);
            }
        });
    }

    /**
     * Runs on each reuse of the row, so each view is set on both paths; when the time label is
     * hidden, its old text stays but is not shown.
     */
    public void bind(ChatRoomMessage message, boolean showTime, long time) {
        this.message = message;
        tvTime.setVisibility(showTime ? View.VISIBLE : View.GONE);
        if (showTime) {
            tvTime.setText(TimeUtil.getTimeShowString(time, false));
        }
        ChatRoomMessageExtension extension = message.getChatRoomMessageExtension();
        ImageLoader.loadUserHead(itemView.getContext(), extension == null ? null : extension.getSenderAvatar(), ivAvatar);
        tvNick.setText(ChatRoomViewHolderHelper.getNameText(message));
        tvContent.setText(contentOf(message));
        // Only an outgoing message with status fail shows the resend mark; every other row hides
        // it.
        boolean failed = message.getDirect() == MsgDirectionEnum.Out && message.getStatus() == MsgStatusEnum.fail;
        failedView.setVisibility(failed ? View.VISIBLE : View.GONE);
    }

    public ChatRoomMessage getMessage() {
        return message;
    }

    /**
     * Accepts the invitation as a room does: the players' game pages, the answer (37/371) in the
     * hall, whose sponsor then opens the game, and the game for this user.
     */
    private void acceptGameInvite(ChatRoomMessage message, ImGameInfo imGameInfo) {
        // The sender's account string is parsed as the inviter's uid for the URL request. The
        // answer is sent only once the URLs arrive, and it carries the game URL. This user's page
        // opens only after that send succeeds, and it opens with the receive URL.
        ImGameMode.get().getGameUrl(ParseUtils.toLong(message.getFromAccount()), imGameInfo.getNick(),
                AuthModel.get().getCurrentUid(), UserModel.get().getCacheLoginUserInfo().getNick(),
                imGameInfo.getGameInfo().getGameId(), imGameInfo.getGameInfo().getGameChannel(), message.getUuid())
                .subscribe(gameUrlInfo -> ImGameMode.get().sendRoomGameReponseMsg(gameUrlInfo.getGameUrl(), message,
                        new RequestCallback<ChatRoomMessage>() {
                            @Override
                            public void onSuccess(ChatRoomMessage data) {
                                PlayGameActivity.startPublic(itemView.getContext(), gameUrlInfo.getReceiveGameUrl(),
                                        AuthModel.get().getCurrentUid(), message.getUuid());
                            }

                            @Override
                            public void onFail(int code, String error) {
                                // A failed send only shows the error and opens no game; a failed
                                // URL request likewise only shows its message.
                                ToastUtil.show(error);
                            }
                        }), throwable -> ToastUtil.show(throwable.getMessage()));
    }

    /** An invitation that was not accepted and can be no more: its time is up or it was cancelled. */
    private static boolean isOver(ImGameInfo info) {
        // A null info is never over, and neither is an info with status 2; any other counts as
        // over once ImGameMode stops reporting it valid.
        return info != null && info.getStatus() != 2 && !ImGameMode.get().isValid(info);
    }

    /**
     * Picks the row text by attachment type, and the first match wins. An attachment whose info is
     * null falls through to the later checks, ending at the plain content.
     */
    private CharSequence contentOf(ChatRoomMessage message) {
        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof AitFriendsAttachment && ((AitFriendsAttachment) attachment).getAitFriendsInfo() != null) {
            return ((AitFriendsAttachment) attachment).getAitFriendsInfo().getContent();
        }
        if (attachment instanceof GiftAttachment && ((GiftAttachment) attachment).getGiftReceiveInfo() != null) {
            GiftReceiveInfo info = ((GiftAttachment) attachment).getGiftReceiveInfo();
            String giftName = info.getGift() == null ? "" : info.getGift().getGiftName();
            // Example: target nick Host, gift Rose and count 3 give "→ Host  Rose x3"; with no
            // gift the name is empty, leaving three spaces before x3.
            return "→ " + info.getTargetNick() + "  " + giftName + " x" + info.getGiftNum();
        }
        if (attachment instanceof ImGameAttachment) {
            // Its state in the room's words (MessageView); HideNewMessageTimer redraws the row each second.
            ImGameInfo info = ((ImGameAttachment) attachment).getImGameInfo();
            String text = itemView.getContext().getString(R.string.send_a_game_invite) + " ";
            // While the invitation is valid, the suffix depends on the viewer: the sender reads
            // the waiting text, anyone else the accept prompt.
            if (ImGameMode.get().isValid(info)) {
                return text + itemView.getContext().getString(message.getFromAccount().equals(String.valueOf(
                        AuthModel.get().getCurrentUid())) ? R.string.game_waiting_for_player : R.string.accept);
            }
            // Once it is no longer valid, an over invitation shows the disabled text and a
            // non-null info that is not over (status 2) shows accepted. A null info leaves only
            // the prefix with its trailing space.
            return text + (isOver(info) ? itemView.getContext().getString(R.string.disabled)
                    : info != null ? itemView.getContext().getString(R.string.accepted) : "");
        }
        if (attachment instanceof ImTipAttachment) {
            return ((ImTipAttachment) attachment).getMsg();
        }
        // A null content becomes an empty string.
        return TextUtils.isEmpty(message.getContent()) ? "" : message.getContent();
    }
}
