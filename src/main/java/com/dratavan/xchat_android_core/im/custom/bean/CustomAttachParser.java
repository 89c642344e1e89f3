/*
 * Turns custom IM message payloads into attachment objects and builds the same payload shape for
 * sending. The payload is a JSON object with an integer "first" type code, an integer "second"
 * subtype code and an optional "data" object. packData writes that envelope. parse, called through
 * the MsgAttachmentParser interface, reads the two codes and picks a concrete attachment class by
 * switching first on the type and then, for many types, on the subtype. It then passes the "data"
 * object to that attachment's fromJson so the attachment fills its own fields. No state is kept
 * between calls apart from the constant log tag.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.attachmsg.RoomQueueMsgAttachment;
import com.dratavan.xchat_android_core.im.custom.AttachManager;
import com.dratavan.xchat_android_core.mentoring_relationship.attachment.MentoringApprenticeMissionFourAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.attachment.MentoringApprenticeMissionOneAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.attachment.MentoringApprenticeMissionThreeAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.attachment.MentoringApprenticeMissionTwoAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.attachment.MentoringMasterMissionFourAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.attachment.MentoringMasterMissionOneAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.attachment.MentoringMasterMissionThreeAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.attachment.MentoringMasterMissionTwoAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.attachment.MentoringMissionTipsAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.attachment.MentoringSharingRoomAttachment;
import com.dratavan.xchat_android_core.public_chat_hall.attachment.AitFriendsAttachment;
import com.dratavan.xchat_android_core.public_chat_hall.attachment.AitMeAttachment;
import com.dratavan.xchat_android_core.room.pk.attachment.RoomPkAttachment;
import com.dratavan.xchat_android_core.room.queuing_mic.attachment.QueuingMicAttachment;
import com.dratavan.xchat_android_core.statistic.LogFactory;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.LogProtocol;
import com.dratavan.xchat_android_library.utils.log.Logger2;

/**
 * <p> 自定义消息解析类 </p>
 */
public class CustomAttachParser implements MsgAttachmentParser {

    /**
     * Shared by the Logger2 call that echoes every incoming payload and by the android Log call
     * for unknown types.
     */
    private static final String TAG = "CustomAttachParser";

    /**
     * Builds the outgoing envelope that parse expects, so the type and subType given here must
     * match a branch in parse for the receiver to get a non-null attachment. For example,
     * packData(12, 121, d) yields an object with first 12, second 121 and data d, which parse maps
     * to MultiGiftAttachment.
     */
    public static String packData(int type, int subType, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put("first", type);
        object.put("second", subType);
        // When data is null the "data" key is left out rather than written as null. On the
        // receiving side getJSONObject("data") then returns null, and that null is what fromJson
        // receives.
        if (data != null) {
            object.put("data", data);
        }
        return object.toJSONString();
    }

    /**
     * The whole payload is logged at error level before any parsing, so every custom message shows
     * up in the log, including ones that later fail.
     */
    @Override
    public MsgAttachment parse(String json) {
        Logger2.e(TAG, json);
        // Stays null whenever no branch matches the type and subtype pair, and null is what the
        // caller gets back in that case.
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            // getInteger returns an Integer that is unboxed into an int here. A payload without
            // "first" or "second" therefore throws a NullPointerException, which the catch below
            // absorbs, and parse returns null. Malformed JSON fails the same way one line earlier.
            int type = object.getInteger("first");
            int subType = object.getInteger("second");

            // Branches differ in what they pass on. Some constructors get both codes, some only
            // the subtype, and some neither, relying on a fixed class per subtype.
            switch (type) {
                case 1:
                    attachment = new AuctionAttachment(type, subType);
                    break;
                case 2:
                    attachment = new RoomTipAttachment(type, subType);
                    break;
                case 3:
                    attachment = new GiftAttachment(type, subType);
                    break;
                case 6:
                    attachment = new OpenRoomNotiAttachment(type, subType);
                    break;
                case 8:
                    attachment = new RoomQueueMsgAttachment(type, subType);
                    break;
                case 9:
                    attachment = new FaceAttachment(type, subType);
                    break;
                case 10:
                    attachment = new NoticeAttachment(type, subType);
                    break;
                case 11:
                    attachment = new RedPacketAttachment(type, subType);
                    break;
                case 12:
                    // Type 12 recognises only subtypes 121 and 123. Any other subtype leaves
                    // attachment null without reaching the unknown-type report in the default
                    // branch.
                    if (subType == 121) {
                        attachment = new MultiGiftAttachment(type, subType);
                    } else if (subType == 123) {
                        attachment = new GiftBatchAttachment(type, subType);
                    }
                    break;
                case 13:
                    attachment = new LotteryAttachment(type, subType);
                    break;
                case 14:
                    attachment = new NobleAttachment(type, subType);
                    break;
                case 15:
                    attachment = new CarAttachment(type, subType);
                    break;
                // Each of the three magic classes is chosen by subtype alone and built without the
                // codes. Any subtype other than 161, 162 or 163 yields null.
                case 16:
                    if (subType == 162) {
                        attachment = new MagicAllMicAttachment();
                    } else if (subType == 161) {
                        attachment = new MagicAttachment();
                    } else if (subType == 163) {
                        attachment = new MagicBatchAttachment();
                    }
                    break;
                // Only 173 and 174 have dedicated classes. Every other subtype of type 17 falls
                // through to MonsterStatusAttachment, so type 17 never yields null here. For
                // example, subtype 171 produces MonsterStatusAttachment(171).
                case 17:
                    if (subType == 173) {
                        attachment = new MonsterHuntingResultAttachment();
                    } else if (subType == 174) {
                        attachment = new MonsterAttackAttachment();
                    } else {
                        attachment = new MonsterStatusAttachment(subType);
                    }
                    break;
                // The codes are written as literals, which gives the same values as passing type
                // and subType in these two branches. Any other subtype of 18 yields null.
                case 18:
                    if (subType == 181) {
                        attachment = new RoomQueueMsgAttachment(18, 181);
                    } else if (subType == 182) {
                        attachment = new RoomQueueMsgAttachment(18, 182);
                    }
                    break;
                case 19:
                    // A one-case inner switch: only subtype 191 produces an AssistantAttachment,
                    // and any other subtype of 19 leaves the result null.
                    switch (subType) {
                        case 191:
                            attachment = new AssistantAttachment();
                            break;
                    }
                    break;
                case 20:
                    switch (subType) {
                        // Subtypes 201 to 203 share one class. The subtype is passed along so the
                        // instance can still tell them apart, while 204 gets its own notice class.
                        case 201:
                        case 202:
                        case 203:
                            attachment = new RoomInfoAttachment(type, subType);
                            break;
                        case 204:
                            attachment = new RoomNoticeAttachment(type, subType);
                            break;
                        default:
                            break;
                    }
                    break;
                case 21:
                    switch (subType) {
                        case 211:
                            attachment = new LuckyMoneyAttachment();
                            break;
                        case 212:
                            attachment = new LuckyMoneyTipsAttachment();
                            break;
                        default:
                            break;
                    }
                    break;
                case 22:
                    switch (subType) {
                        case 221:
                            attachment = new InAppSharingRoomAttachment();
                            break;
                        case 222:
                            attachment = new InAppSharingFamilyAttachment();
                            break;
                        case 223:
                            attachment = new InAppSharingTeamAttachment();
                            break;
                        default:
                            break;
                    }
                    break;
                case 23:
                    // Every subtype of type 23 is accepted and forwarded, so the subtype alone
                    // decides how SysMsgAttachment treats the message.
                    attachment = new SysMsgAttachment(subType);
                    break;
                case 24:
                    attachment = new LevelUpAttachment(type, subType);
                    break;
                case 25:
                    // Reuses the same class as type 9 but passes the real type code, so an
                    // instance built here carries 25 rather than 9.
                    attachment = new FaceAttachment(type, subType);
                    break;
                case 26:
                    attachment = new RoomBoxPrizeAttachment(type, subType);
                    break;
                case 27:
                    attachment = new MusicInfoAttachment(type, subType);
                    break;
                case 28:
                    // Only 281, 282 and 284 are handled. 281 reuses GiftAttachment with fixed
                    // codes, and 283 or any other subtype gives null.
                    if (subType == 281) {
                        attachment = new GiftAttachment(28, 281);
                    } else if (subType == 282) {
                        attachment = new AitFriendsAttachment();
                    } else if (subType == 284) {
                        attachment = new AitMeAttachment();
                    }
                    break;
                case 29:
                    attachment = new RoomMemberAttachment(type, subType);
                    break;
                case 30:
                    attachment = new QueuingMicAttachment(subType);
                    break;
                case 31:
                    attachment = new RoomPkAttachment(subType);
                    break;
                case 32:
                    // Subtypes 321 to 325 are handed to AttachManager.getCustomAttachment with
                    // type fixed at 32. Other subtypes of 32 skip it and yield null.
                    switch (subType) {
                        case 321:
                        case 322:
                        case 323:
                        case 324:
                        case 325:
                            attachment = AttachManager.getCustomAttachment(32, subType);
                            break;
                        default:
                            break;
                    }
                    break;
                case 33:
                    attachment = new GameAttachment(type, subType);
                    break;
                case 34:
                    // Subtypes are compared as plain integers, so the four-digit values 3410 to
                    // 3413 are separate cases alongside 341 to 349. The tips class serves 343 and
                    // 3410 to 3412 and receives the subtype to distinguish them. Unlisted subtypes
                    // have no default and give null.
                    switch (subType) {
                        case 341:
                            attachment = new MentoringMasterMissionOneAttachment();
                            break;
                        case 342:
                            attachment = new MentoringApprenticeMissionOneAttachment();
                            break;
                        case 344:
                            attachment = new MentoringMasterMissionTwoAttachment();
                            break;
                        case 345:
                            attachment = new MentoringApprenticeMissionTwoAttachment();
                            break;
                        case 346:
                            attachment = new MentoringMasterMissionThreeAttachment();
                            break;
                        case 347:
                            attachment = new MentoringApprenticeMissionThreeAttachment();
                            break;
                        case 348:
                            attachment = new MentoringMasterMissionFourAttachment();
                            break;
                        case 349:
                            attachment = new MentoringApprenticeMissionFourAttachment();
                            break;
                        case 343:
                        case 3410:
                        case 3411:
                        case 3412:
                            attachment = new MentoringMissionTipsAttachment(subType);
                            break;
                        case 3413:
                            attachment = new MentoringSharingRoomAttachment();
                            break;
                    }
                    break;
                case 35:
                    attachment = new ImGameAttachment(type, subType);
                    break;
                case 36:
                    attachment = new ImTipAttachment(type, subType);
                    break;
                case 37:
                    attachment = new GameRespondAttachment(type, subType);
                    break;
                case 41:
                    // Each of the three subtypes maps to its own class with both codes passed.
                    // Other subtypes of 41 give null.
                    if (subType == 411) {
                        attachment = new OpenSignInAttachment(type, subType);
                    } else if (subType == 412) {
                        attachment = new CarveUpGoldSecondLevelAttachment(type, subType);
                    } else if (subType == 413) {
                        attachment = new CarveUpGoldThirdLevelAttachment(type, subType);
                    }
                    break;
                case 42:
                    attachment = new GiftAttachment(type, subType);
                    break;
                case 45:
                    // 452 and 453 share SysMsgVoiceAttachment, and 454 and 455 share
                    // VoiceBottleShakeHeartAttachment. In both cases the subtype is passed so each
                    // instance knows which of the pair it is.
                    if (subType == 452) {
                        attachment = new SysMsgVoiceAttachment(type, subType);
                    } else if (subType == 453) {
                        attachment = new SysMsgVoiceAttachment(type, subType);
                    } else if (subType == 451) {
                        attachment = new VoiceBottleSayHiAttachment(type, subType);
                    } else if (subType == 454) {
                        attachment = new VoiceBottleShakeHeartAttachment(type, subType);
                    } else if (subType == 455) {
                        attachment = new VoiceBottleShakeHeartAttachment(type, subType);
                    }
                    break;
                case 53:
                    // The lucky wheel members, result and close messages are told apart only by
                    // subtypes 531 to 533. Anything else under 53 yields null.
                    if (subType == 531) {
                        attachment = new LuckyWheelMembersAttachment(type, subType);
                    } else if (subType == 532) {
                        attachment = new LuckyWheelResultAttachment(type, subType);
                    } else if (subType == 533) {
                        attachment = new LuckyWheelCloseAttachment(type, subType);
                    }
                    break;
                case 55:
                    // The three magic bang subtypes 551 to 553 each get their own class. The
                    // explicit default leaves other subtypes null.
                    switch (subType) {
                        case 551:
                            attachment = new MagicBangBroadcastInfoAttachment(type, subType);
                            break;
                        case 552:
                            attachment = new MagicBangResultAttachment(type, subType);
                            break;
                        case 553:
                            attachment = new MagicBangTriggerAttachment(type, subType);
                            break;
                        default:
                            break;
                    }
                    break;
                case 98:
                    attachment = new GuessGameAttachment(type, subType);
                    break;
                case 99:
                    attachment = new NumberGameAttachment(type, subType);
                    break;
                // Reached only for top-level types with no case above. A known type paired with an
                // unknown subtype leaves attachment null without this report.
                default:
                    // unknown message type: report it and return no attachment
                    StatisticManager.Instance().sendAliyunLog(LogFactory.create(LogProtocol.LogLevel.LEVEL_WARN, LogProtocol.Topic.TOPIC_IM_LOG, LogProtocol.Event.EVENT_IM_UNKNOWN).append("second", "" + subType).append("first", "" + type).append("uid", String.valueOf(AuthModel.get().getCurrentUid())));
                    // Writes a local log line alongside the remote statistics event sent just
                    // above, so unknown types are visible in logcat as well.
                    Log.e(TAG, "未定义消息类型,second = " + subType + "first = " + type);
                    break;
            }

            // Read after the dispatch whether or not a class was chosen. It is null when the
            // sender omitted "data", as packData does for a null argument.
            JSONObject data = object.getJSONObject("data");

            // fromJson runs only once a concrete class exists, and it receives the raw "data"
            // object, which may be null, to fill its own fields.
            if (attachment != null)
                attachment.fromJson(data);

        } catch (Exception e) {
            // Any exception is printed and swallowed, and the method carries on to return
            // attachment as it stood. That is null if the failure came before a class was chosen,
            // or the already constructed instance if fromJson itself threw.
            e.printStackTrace();
        }

        // A null result covers unknown types, unhandled subtypes and payloads that failed before
        // construction, so callers must handle a null attachment.
        return attachment;
    }
}
