/*
 * Carries the data of a custom instant-message attachment: a pair of integer codes (first as the
 * header, second as the sub-type) plus an optional JSON payload, together with the table of code
 * values the app uses. Outgoing serialization goes through toJson, which passes first, second and
 * the result of packData() to CustomAttachParser.packData. Incoming JSON enters through fromJson,
 * which calls parseData only when the JSON is not null. The base packData returns null and the
 * base parseData does nothing, so subclasses supply the payload format for their codes.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.dratavan.xchat_android_core.noble.NobleInfo;

public class CustomAttachment implements MsgAttachment {
    /**
     * Header code, normally one of the HEADER or HEAD constants below; toJson passes it unchanged,
     * and GiftAttachment.parseData picks its field layout by testing it together with second.
     */
    protected int first;
    /**
     * Sub-type code; it only has a meaning alongside first, because the same number occurs in
     * different groups (22 is a header constant and also the room-tip attention sub-type).
     */
    protected int second;
    /**
     * Read and written only through getData and setData; fromJson does not store its argument here
     * but hands it to parseData.
     */
    protected JSONObject data;
    /**
     * Protected and never assigned in this class, so it stays null unless a subclass sets it, and
     * toString then prints "mNobleInfo=null".
     */
    protected NobleInfo mNobleInfo;

    /**
     * Sets only the two codes; data and mNobleInfo stay null until set.
     */
    public CustomAttachment(int first, int second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Leaves first and second at 0, a value none of the constants below uses, so setFirst and
     * setSecond must be called before toJson gives a typed message.
     */
    public CustomAttachment() {
    }

    /**
     * Base version returns null, and toJson here does not call it; it only has an effect where a
     * subclass overrides it and calls it itself.
     */
    protected JSONArray packArray() {
        return null;
    }

    /**
     * Base version returns null, so a plain CustomAttachment hands a null payload to
     * CustomAttachParser.packData; subclasses such as GiftAttachment build the JSON body for their
     * codes here.
     */
    protected JSONObject packData() {
        return null;
    }

    /**
     * Empty in the base class, so an attachment that is not subclassed drops any incoming payload;
     * it is only reached through fromJson, with a non-null argument.
     */
    protected void parseData(JSONObject data) {
    }

    /**
     * The null check means parseData overrides can use data without testing it; null input leaves
     * every field unchanged.
     */
    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    /**
     * The send flag is ignored, so the same string comes out whether the attachment is being sent
     * or stored; packData() is evaluated on each call, so later field changes show up in the next
     * result.
     */
    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.packData(first, second, packData());
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }

    /**
     * Returns the field as is, which is null unless setData was called.
     */
    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    /**
     * Prints the raw fields for logging; the data payload is shown through its own toString.
     */
    @Override
    public String toString() {
        return "CustomAttachment{" +
                "first=" + first +
                ", second=" + second +
                ", data=" + data +
                ", mNobleInfo=" + mNobleInfo +
                '}';
    }

    // 1) 部分首类型 first
    public static final int CUSTOM_MSG_HEADER_TYPE_AUCTION = 1;  // 拍卖类型
    /**
     * Many sub-type codes repeat their header's digits and add one more, for example header 53
     * with 531, 532 and 533, or header 20 with 201 to 204, so a sub-type usually shows which
     * header it belongs to, though the code compares them only as plain ints.
     */
    public static final int CUSTOM_MSG_HEADER_TYPE_ROOM_TIP = 2;   // 房间tips类型

    // 2) 部分子类型 second
    public static final int CUSTOM_MSG_SUB_TYPE_SEND_GIFT = 31;  // 自己送出礼物
    /**
     * 121 and 123 continue header 12 (CUSTOM_MSG_HEADER_TYPE_MULTI_GIFT) in the three-digit
     * pattern, while CUSTOM_MSG_SUB_TYPE_SEND_GIFT uses 31.
     */
    public static final int CUSTOM_MSG_SUB_TYPE_SEND_MULTI_GIFT = 121;    //全麦礼物
    public static final int CUSTOM_MSG_SUB_TYPE_BATCH_SEND_GIFT = 123;    //批量礼物(1314,520)

    public static final int CUSTOM_MSG_HEADER_TYPE_GIFT = 3;  // 礼物类型
    public static final int CUSTOM_MSG_HEADER_TYPE_ACCOUNT = 5; // 账户变动
    public static final int CUSTOM_MSG_HEADER_TYPE_OPEN_ROOM_NOTI = 6; // 开启直播房间前的插件通知，让插件启动直播
    public static final int CUSTOM_MSG_HEADER_TYPE_QUEUE = 8;// 麦序
    public static final int CUSTOM_MSG_HEADER_TYPE_QUEUE_INVITE = 81; // 麦序邀请
    public static final int CUSTOM_MSG_HEADER_TYPE_QUEUE_KICK = 82; // 麦序踢出
    public static final int CUSTOM_MSG_HEADER_TYPE_FACE = 9;// 发送表情
    public static final int CUSTOM_MSG_HEADER_TYPE_NOTICE = 10;// 房间公告
    public static final int CUSTOM_MSG_HEADER_TYPE_PACKET = 11;// 红包
    /**
     * 11 is also CUSTOM_MSG_HEADER_TYPE_PACKET; the two are told apart only by whether the number
     * sits in first or in second.
     */
    public static final int CUSTOM_MSG_SUB_TYPE_AUCTION_START = 11;  // 开启拍卖
    public static final int CUSTOM_MSG_SUB_TYPE_AUCTION_FINISH = 12;  // 结束拍卖
    public static final int CUSTOM_MSG_SUB_TYPE_AUCTION_UPDATE = 13;  // 拍卖出价
    public static final int CUSTOM_MSG_HEADER_TYPE_MULTI_GIFT = 12; // 全麦礼物
    public static final int CUSTOM_MSG_HEADER_TYPE_LOTTERY = 13;// 抽奖
    public static final int CUSTOM_MSG_SUB_TYPE_SEND_LUCKY_GIFT = 122;    //幸运礼物


    /**
     * Sub-types 231 and 232 below pair with this header 23.
     */
    public static final int CUSTOM_MSG_HEADER_COMMON_SYSTEM_MSG = 23;//系统消息，要处理，不再自定义消息处理范围中

    public static final int CUSTOM_MSG_SUB_TYPE_COMMON_SYSTEM_MSG_TEXT = 231;  //系统消息
    public static final int CUSTOM_MSG_SUB_TYPE_COMMON_SYSTEM_MSG_APPROVAL = 232;  //申请被拒绝

    public static final int CUSTOM_MSG_SUB_TYPE_PACKET_FIRST = 111; //抢到第一名

    public static final int CUSTOM_MSG_SUB_TYPE_NOTI_LOTTERY = 131;  // 抽奖提示
    public static final int CUSTOM_MSG_HEADER_TYPE_NOBLE_END = 144;   // 贵族到期
    /**
     * Header 14 (CUSTOM_MESS_HEAD_NOBLE) owns 141 to 143; the fourth code, 1410, adds a digit to
     * 141 instead of taking 144, which is already CUSTOM_MSG_HEADER_TYPE_NOBLE_END.
     */
    public static final int CUSTOM_MESS_SUB_ROOM_WELCOME = 141;//房间欢迎信息
    public static final int CUSTOM_MESS_SUB_OPENNOBLE = 142;  // 会员开通提示
    public static final int CUSTOM_MESS_SUB_OPENNOBLE_ALL_SERVER = 1410;  // 会员开通全服提示
    public static final int CUSTOM_MESS_SUB_RENEWNOBLE = 143; // 会员续费提示


    // 房间收益（推荐到乱斗模式）
    public static final int CUSTOM_MESS_SUB_ROOM_INCOME = 148; // 房间收益（推荐到乱斗模式）
    // 神豪进入房间提示
    public static final int CUSTOM_MESS_SUB_CAR_ENTER_ROOM = 159; // 神豪进入房间提示

    public static final int CUSTOM_MESS_SUB_RECOM_ROOM = 149; // 房间已申请/推荐随机乱斗
    public static final int CUSTOM_MESS_SUB_CAR_EXPIRE = 151; // 座驾过期

    // 靓号消息通知
    public static final int CUSTOM_MESS_SUB_GOODNUM_OK = 146; // 识别中消息
    public static final int CUSTOM_MESS_SUB_HADEXPIRE = 145; // 已过期消息
    public static final int CUSTOM_MSG_HEADER_TYPE_GOOD_NUMBER_INACTIVE = 147; // 靓号未激活

    /**
     * 281 to 285 belong to header 28, CUSTOM_MSG_PUBLIC_CHAT_HALL, which is declared further down.
     */
    public static final int CUSTOM_MSG_SUB_PUBLIC_CHAT_HALL_GIFT = 281; // 公聊大厅礼物
    public static final int CUSTOM_MSG_SUB_PUBLIC_CHAT_HALL_AIT = 282; // 公聊大厅@我
    public static final int CUSTOM_MSG_SUB_PUBLIC_CHAT_HALL_FULL_SCREEN = 283; // 公聊大厅全屏
    public static final int CUSTOM_MSG_SUB_PUBLIC_CHAT_HALL_AIT_ME = 284; // 公聊大厅有人 @ 我
    public static final int CUSTOM_MSG_SUB_PUBLIC_CHAT_HALL_GAME = 285; // 公聊大厅我的游戏开始

    /**
     * 麦序模式
     */
    public static final int CUSTOM_MSG_SUB_QUEUING_MIC_NON_EMPTY = 301; // 无空麦
    /**
     * 301 to 307 pair with header 30, CUSTOM_MSG_QUEUING_MIC, declared further down.
     */
    public static final int CUSTOM_MSG_SUB_QUEUING_MIC_EMPTY = 302; // 有空麦
    public static final int CUSTOM_MSG_SUB_QUEUING_MIC_MODE_OPEN = 303; // 开启麦序模式
    public static final int CUSTOM_MSG_SUB_QUEUING_MIC_MODE_CLOSE = 304; // 关闭麦序模式
    public static final int CUSTOM_MSG_SUB_QUEUING_MIC_FREE_MIC_OPEN = 305; //开启自由麦
    public static final int CUSTOM_MSG_SUB_QUEUING_MIC_FREE_MIC_CLOSE = 306; //关闭自由麦
    public static final int CUSTOM_MSG_SUB_QUEUING_MIC_UP_MIC = 307; //开启自由麦后上麦

    /**
     * Room-member sub-types follow as 291 to 294 and 296; no constant here uses 295.
     */
    public static final int CUSTOM_ROOMMEMBER = 29; // 房间成员
    public static final int CUSTOM_ROOMMEMBER_APPLY = 291; // 房间成员申请
    public static final int CUSTOM_ROOMMEMBER_PASS = 292; // 房间成员同意
    public static final int CUSTOM_ROOMMEMBER_REJECT = 293; // 房间成员拒绝
    public static final int CUSTOM_ROOMMEMBER_REMOVE = 294; // 房间成员被移除
    public static final int CUSTOM_ROOMMEMBER_REMOVE_MANAGER = 296; // 房间管理员被移除

    /**
     * Its sub-types are CUSTOM_MSG_SHARE_ROOM, CUSTOM_MSG_SHARE_FAMILY and CUSTOM_MSG_SHARE_TEAM
     * (221 to 223); the ROOM_TIP sub-type on the next line with the same value 22 belongs under
     * header 2.
     */
    public static final int CUSTOM_MSG_HEADER_TYPE_SHARE_IN_APP = 22; // 获取分享的房间
    public static final int CUSTOM_MSG_SUB_TYPE_ROOM_TIP_SHARE_ROOM = 21; // 房间分享
    public static final int CUSTOM_MSG_SUB_TYPE_ROOM_TIP_ATTENTION_ROOM_OWNER = 22; // 关注房间
    /**
     * 21 is also CUSTOM_MSG_SUB_TYPE_ROOM_TIP_SHARE_ROOM; here it is a header, with sub-types 211
     * and 212.
     */
    public static final int CUSTOM_MSG_HEADER_TYPE_LUCKY_MONEY = 21; // 红包消息
    public static final int CUSTOM_MSG_SUB_TYPE_SEND_LUCKY_MONEY = 211; // 发送红包
    public static final int CUSTOM_MSG_SUB_TYPE_RECEIVE_LUCKY_MONEY = 212; // 领取红包
    /**
     * Its sub-types are 181 and 182, declared a few lines further on.
     */
    public static final int CUSTOM_MSG_HEADER_TYPE_KICK_MIC = 18;   //自由模式下麦序处理的消息
    public static final int CUSTOM_MSG_HEADER_TYPE_SEND_MAGIC = 16;   //送魔法表情
    public static final int CUSTOM_MSG_SUB_TYPE_SEND_SINGLE_MAGIC = 161;  //发送给1个魔法表情
    public static final int CUSTOM_MSG_SUB_TYPE_SEND_MULTI_MAGIC = 162;  //发送给多人魔法表情
    public static final int CUSTOM_MSG_SUB_TYPE_BATCH_SEND_MAGIC = 163;  //发送魔法表情

    public static final int CUSTOM_MSG_SUB_TYPE_SEND_KICK_ROOM = 181;//踢出房间
    public static final int CUSTOM_MSG_SUB_TYPE_SEND_ADD_BLACK = 182;//加入黑名单
    public static final int CUSTOM_MSG_SUB_TYPE_FACE_SEND = 91;  //发送弹幕
    /**
     * 转盘
     **/
    public static final int CUSTOM_MSG_LUCKY_WHEEL_HEAD = 53;
    /**
     * Sub-types of header 53 above; the result and close codes arrive with first set to 53.
     */
    public static final int CUSTOM_MSG_LUCKY_WHEEL_SUB_MEMBERS = 531;  //转盘开奖的用户
    public static final int CUSTOM_MSG_LUCKY_WHEEL_SUB_RESULT = 532;  //获奖结果
    public static final int CUSTOM_MSG_LUCKY_WHEEL_SUB_CLOSE = 533;  //转盘关闭

    /**
     * 幸运魔法棒
     **/
    public static final int CUSTOM_MSG_MAGIC_BANG_HEAD = 55;
    /**
     * Sub-types of header 55, following the same header-plus-digit pattern as the lucky-wheel
     * group.
     */
    public static final int CUSTOM_MSG_MAGIC_BANG_SUB_READY = 551;  //魔法棒已准备
    public static final int CUSTOM_MSG_MAGIC_BANG_SUB_RESULT = 552;  //获奖结果 弹需要的礼物
    public static final int CUSTOM_MSG_MAGIC_BANG_SUB_TRIGGER_RESULT = 553;  //获奖结果 不弹需要的礼物

    /**
     * 怪兽来袭（转盘）
     ***/
    public static final int CUSTOM_MSG_HEADER_TYPE_MONSTER_HUNTING = 17;  // 这里仅表示 怪兽来袭消息请长按来自username的怪兽！
    /**
     * Header 17 owns 171 to 174; they are listed out of numeric order, so the order of declaration
     * says nothing about the order of the game steps.
     */
    public static final int CUSTOM_MSG_SUB_TYPE_MONSTER_HUNTING = 171;  // 怪兽来袭
    public static final int CUSTOM_NOTI_SUB_GAME_ATTACK = 174;  //不通知房间 攻击中
    public static final int CUSTOM_NOTI_SUB_GAME_END = 172;  //回合结束 重新开始
    public static final int CUSTOM_NOTI_SUB_GAME_RESULT = 173;  //长按成功 领取奖励；长按失败

    // 自定义消息通知
    public static final int CUSTOM_MSG_ASSISTANT_MSG = 19; //管家消息类型
    /**
     * Header 20 pairs with sub-types 201 to 204 below.
     */
    public static final int CUSTOM_MSG_UPDATE_ROOM_INFO = 20;
    public static final int CUSTOM_MSG_UPDATE_ROOM_INFO_GIFT = 201; // 展示单个大礼物
    public static final int CUSTOM_MSG_UPDATE_ROOM_INFO_AUDIO = 202; // 展示语音特效
    public static final int CUSTOM_MSG_UPDATE_ROOM_INFO_CLOSE_SCREEN = 203; // 关闭公屏
    public static final int CUSTOM_MSG_UPDATE_ROOM_INFO_NOTICE = 204; // 房间公告

    //管家消息
    public static final int CUSTOM_MSG_ASSISTANT_COMMON_MSG = 191; //管家消息类型(该消息管家接管)

    /**
     * Sub-types of CUSTOM_MSG_HEADER_TYPE_SHARE_IN_APP (22).
     */
    public static final int CUSTOM_MSG_SHARE_ROOM = 221;//分享给好友: 房间消息通知
    public static final int CUSTOM_MSG_SHARE_FAMILY = 222;//分享给好友: 公会消息通知
    public static final int CUSTOM_MSG_SHARE_TEAM = 223;//分享给好友: 队伍消息通知


    // 3) 多人开宝箱
    public static final int CUSTOM_MSG_BOX = 26;
    /**
     * Sub-types 261 to 264 of header 26, declared just above.
     */
    public static final int CUSTOM_MSG_SUB_BOX_ME = 261;//房间里面自己开宝箱结果
    public static final int CUSTOM_MSG_SUB_BOX_IN_ROOM = 262;//房间里面其他人开宝箱的结果
    public static final int CUSTOM_MSG_SUB_BOX_ALL_ROOM = 263;//首页显示开宝箱的结果的滚动消息
    public static final int CUSTOM_MSG_SUB_BOX_ALL_ROOM_NOTIFY = 264;//首页显示开宝箱的结果的通知消息

    // 4) KTV点歌
    public static final int CUSTOM_MSG_KTV = 27;
    /**
     * 271 to 279 take all nine one-digit endings of header 27, so these three codes continue with
     * a fourth digit as 2710, 2711 and 2712.
     */
    public static final int CUSTOM_MSG_SUB_KTV_FINISH = 2710;//切歌提示
    public static final int CUSTOM_MSG_SUB_KTV_CLOSE = 2711;//关闭点歌
    public static final int CUSTOM_MSG_SUB_KTV_OPEN = 2712;//开启点歌

    public static final int CUSTOM_MSG_SUB_KTV_ADD = 271;//点歌
    public static final int CUSTOM_MSG_SUB_KTV_DELETE = 272;//删除歌曲
    public static final int CUSTOM_MSG_SUB_KTV_DELETE_USER_ALL = 273;//删除该用户的所有歌曲
    public static final int CUSTOM_MSG_SUB_KTV_SWITCH_NO_SEND = 274;//不用发消息的切歌提示
    public static final int CUSTOM_MSG_SUB_KTV_TOP = 275;//置顶歌曲
    public static final int CUSTOM_MSG_SUB_KTV_END = 276;//播放结束
    public static final int CUSTOM_MSG_SUB_KTV_STOP = 277;//房间内置顶播放
    public static final int CUSTOM_MSG_SUB_KTV_CONTINUE = 278;//房间内取消置顶
    public static final int CUSTOM_MSG_SUB_KTV_SWITCH = 279;//切歌


    // 5) 公聊大厅
    public static final int CUSTOM_MSG_PUBLIC_CHAT_HALL = 28;
    /**
     * 相亲大厅
     */
    public static final int CUSTOM_MSG_SUB_HALL_APPLY_JOIN = 321; // 通知管神同意申请加入大厅的申请
    /**
     * These 32x codes sit under header 32, which is also the value of CUSTOM_MSG_ALL_SERVICE_GIFT,
     * so a message whose first is 32 matches both names.
     */
    public static final int CUSTOM_MSG_SUB_HALL_MANAGER_INVITE = 322; // 被邀请成为大厅管理员
    public static final int CUSTOM_MSG_SUB_HALL_APPLY_EXIT = 323; // 通知管神同意申请退出大厅的申请
    public static final int CUSTOM_MSG_SUB_HALL_NOTICE = 324; // 大厅公告提示
    public static final int CUSTOM_MSG_SUB_HALL_TO_BE_OWNER = 325; // 成为大厅主人

    // 6）抢麦游戏
    public static final int CUSTOM_MSG_QUEUING_MIC = 30;

    // 7) 大厅
    public static final int CUSTOM_MSG_MODULE_HALL = 32;

    // 8) 游戏服
    public static final int CUSTOM_MSG_ALL_SERVICE_GIFT = 32;   //服务器消息处理直接弹礼物

    // 8) 瓶子游戏
    public static final int CUSTOM_MSG_GAME = 33;
    /**
     * Header 37 carries the accept and cancel replies 371 and 372; the bottle-game steps 331 to
     * 338 below belong to header 33.
     */
    public static final int CUSTOM_MSG_GAME_RESPOND = 37;
    public static final int CUSTOM_MSG_GAME_RESPOND_ACCEPT = 371;
    public static final int CUSTOM_MSG_GAME_RESPOND_CANCEL = 372;
    public static final int CUSTOM_MSG_GAME_SELECT = 331;
    public static final int CUSTOM_MSG_GAME_PREPARE = 332;  // 准备
    public static final int CUSTOM_MSG_GAME_START = 333;  // 游戏开始
    public static final int CUSTOM_MSG_GAME_END = 334;  // 游戏结束
    public static final int CUSTOM_MSG_GAME_CANCEL_PREPARE = 335;  // 取消准备
    public static final int CUSTOM_MSG_GAME_OPEN = 336;  // 开启游戏
    public static final int CUSTOM_MSG_GAME_CLOSE = 337;  // 关闭游戏
    public static final int CUSTOM_MSG_GAME_AI_ENTER = 338;  // AI 进入游戏

    // 9）师徒任务
    public static final int CUSTOM_MSG_MENTORING_RELATIONSHIP = 34;       // 不计数
    /**
     * Like the KTV group, header 34 fills 341 to 349 and then goes on with 3410 to 3413.
     */
    public static final int CUSTOM_MSG_SUB_MENTORING_RELATIONSHIP_MISSION_RESULT = 3410; // 贵族身份之时 出现的开启师徒身份的通知
    public static final int CUSTOM_MSG_SUB_MENTORING_RELATIONSHIP_MISSION_FAIL_TIPS = 3412; // 任务超时以至失败的通知
    public static final int CUSTOM_MSG_SUB_MENTORING_RELATIONSHIP_MISSION_ONE_MASTER_TIPS = 3411; // 师徒任务正式开启时所有房间的通知

    public static final int CUSTOM_MSG_SUB_MENTORING_RELATIONSHIP_MISSION_ONE_MASTER = 341; // 免费发魔法表情任务
    public static final int CUSTOM_MSG_SUB_MENTORING_RELATIONSHIP_MISSION_ONE_APPRENTICE = 342; // 收到魔法表情任务
    public static final int CUSTOM_MSG_SUB_MENTORING_RELATIONSHIP_MISSION_ONE_TIPS = 343; // 全体服通知

    public static final int CUSTOM_MSG_SUB_MENTORING_RELATIONSHIP_MISSION_TWO_MASTER = 344; // 送礼任务
    public static final int CUSTOM_MSG_SUB_MENTORING_RELATIONSHIP_MISSION_TWO_APPRENTICE = 345; // 收礼任务
    public static final int CUSTOM_MSG_SUB_MENTORING_RELATIONSHIP_MISSION_THREE_MASTER = 346; // 连送礼物5个以上任务
    public static final int CUSTOM_MSG_SUB_MENTORING_RELATIONSHIP_MISSION_THREE_APPRENTICE = 347; // 收到礼物个数5个以上任务
    public static final int CUSTOM_MSG_SUB_MENTORING_RELATIONSHIP_MISSION_FOUR_MASTER = 348; // 送礼物专用
    public static final int CUSTOM_MSG_SUB_MENTORING_RELATIONSHIP_MISSION_FOUR_APPRENTICE = 349; // 送礼物专用
    public static final int CUSTOM_MSG_SUB_MENTORING_RELATIONSHIP_MISSION_SHARE_ROOM = 3413; // 分享房间

    // 10）游戏相关
    public static final int CUSTOM_MSG_IM_GAME = 35;    // 游戏
    /**
     * Sub-type of header 35 on the line above.
     */
    public static final int CUSTOM_MSG_IM_REQUST_GAME = 351;    // 申请游戏

    // 11) 推荐语音匹配提示文字
    public static final int CUSTOM_MSG_IM_TIP = 36;     //推荐
    /**
     * 361 and 362 pair with header 36.
     */
    public static final int CUSTOM_MSG_IM_TIP_CANCEL = 361; //取消推荐
    public static final int CUSTOM_MSG_IM_TIP_RESULT = 362; //推荐结果

    // 12) 瓶子语音匹配
    public static final int CUSTOM_MSG_VOICE_BOTTLE_HEAD = 45;
    /**
     * Sub-types 451 to 455 pair with header 45.
     */
    public static final int CUSTOM_MSG_VOICE_BOTTLE_SUB_HELLO = 451;    // 随机匹配到 随机打招呼
    public static final int CUSTOM_MSG_VOICE_BOTTLE_SUB_TO_RECORDING = 452;    // 语音聊天消息
    public static final int CUSTOM_MSG_VOICE_BOTTLE_SUB_tO_MATCHING = 453;    // 结束语音 通知继续匹配
    public static final int CUSTOM_MSG_VOICE_BOTTLE_SUB_HEART = 454;    // 摇到心 通知
    public static final int CUSTOM_MSG_VOICE_BOTTLE_SUB_HEART_NEW = 455;    // 摇到心 通知  新版

    // 13) 游戏类型
    public static final int CUSTOM_MSG_NUMBER_GAME = 99; // 大派对数字游戏
    /**
     * 991 pairs with header 99; 981 to 983 below pair with header 98.
     */
    public static final int CUSTOM_MSG_SUB_NUMBER_GAME = 991; // 大派对数字游戏消息

    public static final int CUSTOM_MSG_GUESS_GAME = 98; // 猜拳玩法
    public static final int CUSTOM_MSG_GUESS_GAME_NEW = 981; // 猜拳玩法
    public static final int CUSTOM_MSG_GUESS_GAME_RESULT1 = 982; // 猜拳玩结果 申请
    public static final int CUSTOM_MSG_GUESS_GAME_RESULT2 = 983; // 猜拳玩结果 结果

    // 14）用于区分用户等级与经验的不同处理
    public static final int CUSTOM_MSG_LEVEL_UP = 24;   //  共用的等级提示消息
    /**
     * 241 to 243 pair with the shared header 24.
     */
    public static final int CUSTOM_MSG_TIME_LEVEL_UP = 241;   //登陆等级的提示
    public static final int CUSTOM_MSG_CHARM_LEVEL_UP = 242;   //魅力等级的提示
    public static final int CUSTOM_MSG_EXPER_LEVEL_UP = 243;   //消费等级的提示

    // 15）红包接龙
    public static final int CUSTOM_MSG_DRAGON_BAR = 25;
    /**
     * 251 to 254 pair with header 25.
     */
    public static final int CUSTOM_MSG_DRAGON_BAR_START = 251;
    public static final int CUSTOM_MSG_DRAGON_BAR_END = 252;
    public static final int CUSTOM_MSG_DRAGON_BAR_CANCEL = 253;
    public static final int CUSTOM_MSG_DRAGON_BAR_RUNAWAY = 254;

    // 13) 会员消息
    public static final int CUSTOM_MESS_HEAD_NOBLE = 14;   //首类型
    // 14) 神车
    public static final int CUSTOM_MESS_HEAD_CAR = 15;   //首类型

    // 16) 多人PK全服房间消息
    public static final int CUSTOM_MESS_HEAD_ROOM_PK = 31;
    /**
     * 311 to 318 pair with header 31; 311 and 312 mirror the queuing-mic codes 301 and 302 in this
     * group.
     */
    public static final int CUSTOM_MESS_SUB_ROOM_PK_NON_EMPTY = 311; // 无空麦
    public static final int CUSTOM_MESS_SUB_ROOM_PK_EMPTY = 312; // 有空麦
    public static final int CUSTOM_MESS_SUB_ROOM_PK_MODE_OPEN = 313; // 开启 PK 模式
    public static final int CUSTOM_MESS_SUB_ROOM_PK_MODE_CLOSE = 314; // 关闭 PK 模式
    public static final int CUSTOM_MESS_SUB_ROOM_PK_MODE_START = 315; // XX 与 XX 开始 PK
    public static final int CUSTOM_MESS_SUB_ROOM_PK_RESULT = 316; // XX 与 XX PK 结果
    public static final int CUSTOM_MESS_SUB_ROOM_PK_RE_START = 317; // PK 结束，继续下一轮
    public static final int CUSTOM_MESS_SUB_ROOM_PK_INVITE = 318; // 有人邀请你 PK

    // 17) 签到
    public static final int CUSTOM_MSG_SIGN_IN = 41;
    /**
     * 411 to 413 pair with header 41.
     */
    public static final int CUSTOM_MSG_SUB_JUMP_SIGN_IN_ACTIVITY = 411; // 跳转签到页
    public static final int CUSTOM_MSG_SUB_CARVE_UP_GOLD_SECOND_LEVEL = 412; // 瓜分金币 第二档
    public static final int CUSTOM_MSG_SUB_CARVE_UP_GOLD_THIRD_LEVEL = 413; // 瓜分金币 第三档

}
