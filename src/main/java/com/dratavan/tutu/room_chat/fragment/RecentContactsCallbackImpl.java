/*
 * Handles taps and list summaries for recent chat contacts. A team contact is fetched through
 * TeamHelper, and its server extension JSON is reduced to a hall flag that RecentTeamEnterObserver
 * uses to pick the hall room or the ordinary team room; a one-to-one contact opens the P2P room
 * directly. Digests for custom attachments are chosen by the attachment's first type code and, for
 * some codes, its second code; voice gets a fixed label and everything else yields null.
 */
package com.dratavan.tutu.room_chat.fragment;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseFragment;
import cn.com.bralavan.hayo.hall.team.TeamHelper;
import cn.com.bralavan.hayo.ui.im.recent.TeamExt;

import com.google.gson.Gson;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.Team;
import com.dratavan.tutu.room_chat.activity.NimRoomP2PMessageActivity;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.im.custom.bean.AssistantAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.CarAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.CustomAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.LuckyMoneyTipsAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.NobleAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.NoticeAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.RedPacketAttachment;
import com.dratavan.xchat_android_core.luckymoney.LuckyMoneyInfo;
import com.dratavan.xchat_android_core.public_chat_hall.attachment.AitMeAttachment;

import io.reactivex.Single;

import java.util.Objects;

/**
 * Supplies click handling and list digests for the recent contacts list hosted by
 * RecentListFragment; the messages tab's list takes its digests from here too. The loaded and
 * unread count callbacks do nothing.
 */
public class RecentContactsCallbackImpl implements RecentContactsCallback {
    /**
     * Serves as the string resource source and, cast to BaseFragment, supplies the context and the
     * owner for team fetching, so a host that is not a BaseFragment throws ClassCastException on
     * click.
     */
    final Fragment fragment;

    public RecentContactsCallbackImpl(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRecentContactsLoaded() {
    }

    @Override
    public void onUnreadCountChange(int count) {
    }

    @Override
    public void onItemClick(RecentContact contact) {
        if (contact.getSessionType() == SessionTypeEnum.Team) {
            // The fetched team is mapped to a single Boolean hall flag before
            // RecentTeamEnterObserver decides which room activity to start.
            TeamHelper.fetchTeam((BaseFragment) this.fragment, contact.getContactId()).flatMap((Team team) -> {
                    int type = 0;
                    String extServer = team.getExtServer();
                    TeamExt teamExt;
                    // Type stays 0 when the extension is empty or parses to null, so such a team
                    // opens as an ordinary team room; a Gson parse exception thrown inside flatMap
                    // travels down the Single as an error.
                    if (!TextUtils.isEmpty(extServer) && (teamExt = new Gson().fromJson(extServer, TeamExt.class)) != null) {
                        type = teamExt.getType();
                    }

                    // type 1 marks a hall team
                    return Single.just(Boolean.valueOf(type == 1));
            }).subscribe(new RecentTeamEnterObserver(this, contact));
        } else if (contact.getSessionType() == SessionTypeEnum.P2P) {
            // Session types other than Team and P2P get no action on click.
            NimRoomP2PMessageActivity.start(((BaseFragment)this.fragment).mContext, contact.getContactId());
        }

    }

    @Override
    public String getDigestOfTipMsg(RecentContact contact) {
        // No digest is supplied for tip messages.
        return null;
    }

    @Override
    public String getDigestOfAttachment(RecentContact contact, MsgAttachment attachment) {
        // Branches test getFirst() in order and return at the first match; a custom attachment
        // whose code has no branch falls through to the final null.
        if (attachment instanceof CustomAttachment) {
            CustomAttachment msgAttachment= ((CustomAttachment) attachment) ;
             if (msgAttachment.getFirst() == 6) {
                return this.fragment.getString(R.string.tip_online_hint);
            }
            else if (msgAttachment.getFirst() == 3) {
                return this.fragment.getString(R.string.tip_gift);
            }
            else if (msgAttachment.getFirst() == 10) {
                // Each cast assumes the attachment subclass that belongs to its code, and a
                // mismatched subclass throws ClassCastException.
                return ((NoticeAttachment)attachment).getTitle();
            }
            else if (msgAttachment.getFirst() == 11) {
                RedPacketAttachment redPacketAttachment = (RedPacketAttachment)attachment;
                // Example: a packet named X gives the you_received_one text, then X, then the
                // red_packet text, joined with no separator.
                return this.fragment.getString(R.string.you_received_one) + redPacketAttachment.getRedPacketInfo().getPacketName() + this.fragment.getString(R.string.red_packet);
            }
            else if (msgAttachment.getFirst() == 13) {
                return this.fragment.getString(R.string.get_lucky_draw_hint);
            }
            else if (msgAttachment.getFirst() == 14) {
                NobleAttachment nobleAttachment = (NobleAttachment)attachment;
                return this.fragment.getString(R.string.hint_colon) + nobleAttachment.msg;
            }
            else if (msgAttachment.getFirst() == 15) {
                return ((CarAttachment)attachment).msg;
            }
            else if (msgAttachment.getFirst() == 19) {
                return ((AssistantAttachment)attachment).title;
            }
            else if (msgAttachment.getFirst() == 22) {
                // Second codes 221, 222 and 223 give the room, family and group share labels; any
                // other second code gives null.
                switch (msgAttachment.getSecond()) {
                    case 221:
                        return this.fragment.getString(R.string.tip_share_room);
                    case 222:
                        return this.fragment.getString(R.string.tip_share_family);
                    case 223:
                        return this.fragment.getString(R.string.tip_share_group);
                }
                return null;
            }
            else if (msgAttachment.getFirst()  == 21) {
                switch (msgAttachment.getSecond()) {
                    case 211:
                        return this.fragment.getString(R.string.tip_receive_red_packet);
                    case 212:
                        LuckyMoneyTipsAttachment tips = (LuckyMoneyTipsAttachment) attachment;
                        // Ids are compared as strings: the sender id is converted from a number,
                        // while getReceiveUid() already returns a string.
                        String myId = String.valueOf(AuthModel.get().getCurrentUid());
                        LuckyMoneyInfo info = tips.getLuckyMoneyInfo();
                        String sendId = String.valueOf(info.getSenderUid());
                        String receiveId = info.getReceiveUid();
                        // The sender check comes first, so a user who is both sender and receiver
                        // sees the sender form naming the receiver; a third party sees both
                        // nicknames.
                        if (Objects.equals(myId, sendId)) {
                            return "[" + this.fragment.getString(R.string.tip_receive_red_packet_end, info.getReceiveNick());
                        }
                        if (Objects.equals(myId, receiveId)) {
                            // A receiver sees the tip_receive_start text filled with getNick().
                            return this.fragment.getString(R.string.tip_receive_start, info.getNick());
                        }
                        return "[" + this.fragment.getString(R.string.tip_receive, info.getReceiveNick(), info.getNick());
                }
                return null;
            }
            else if (msgAttachment.getFirst() == 23) {
                return this.fragment.getString(R.string.tip_system_message);
            }
            else if (msgAttachment.getFirst() == 22) {
                return this.fragment.getString(R.string.tip_share_message);
            }
            else if (msgAttachment.getFirst() == 28) {
                        // Under first code 28 only second code 284 is a mention that supplies its
                        // own content; every other second code gets the generic public-chat-hall
                        // label.
                        if (msgAttachment.getSecond() != 284) {
                            return this.fragment.getString(R.string.tip_public_chat_hall_message);
                        }

                        AitMeAttachment aitMeAttachment = (AitMeAttachment)attachment;
                        return aitMeAttachment.getAitMeInfo().getContent();

                } else if (msgAttachment.getFirst() == 32) {
                        return this.fragment.getString(R.string.tip_hall_message);
                    }

        } else if (attachment instanceof AudioAttachment) {
           // Only attachments outside CustomAttachment reach this check.
           return this.fragment.getString(R.string.tip_voice);
        }
        return null;
    }
}
