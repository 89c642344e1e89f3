package com.dratavan.xchat_android_core.statistic.protocol;

/**
 * This class only holds the Event enum. It keeps no state of its own.
 */
public class StatisticsProtocol {

    /**
     * Each constant pairs an identifier used in code with the string that getName() reports. The
     * two are set independently. Renaming a constant leaves the reported value alone, and editing
     * the string changes the reported value for every caller. Nothing here makes the strings
     * unique, so a new constant must not reuse an existing string or the two events would report
     * the same value. A nested enum is static with or without the modifier, so it is used as
     * StatisticsProtocol.Event without an outer instance.
     */
    public static enum Event {
        /**
         * The reported strings follow no single pattern. Some have no separator ("appstart"), some
         * use camelCase ("openRoom"), some end in "_click" and some do not. Copy a string exactly
         * rather than building it from the constant name.
         */
        EVENT_APP_START("appstart"),
        /**
         * The reported string is the identifier lowercased without the EVENT_ prefix. That match
         * holds for only some constants.
         */
        EVENT_START_IS_FIRST_TIME("start_is_first_time"),
        EVENT_RESUME_FROM_BACKGROUND("resume_from_background"),
        /**
         * The string is just "append", with no "app" prefix. The reported value is only ever the
         * literal given here.
         */
        EVENT_APP_APPEND("append"),
        /**
         * The reported string is "event_duration", not "app_duration".
         */
        EVENT_APP_DURATION("event_duration"),
        /**
         * "complete" carries no prefix, so it shares no namespace with the task or signup keys
         * further down.
         */
        EVENT_COMPLETE("complete"),

        /**
         * "login" is a different key from "login_failed" (EVENT_LOGIN_FAILED) and from the
         * per-provider click keys below.
         */
        EVENT_LOGIN("login"),

        /**
         * "openRoom" and "enterRoom" keep their mixed case. Nothing in this enum lowers or
         * normalizes a string before getName() returns it.
         */
        EVENT_OPENROOM("openRoom"),
        /**
         * This is a separate key from EVENT_ENTER_ROOM_COUNT ("enter_the_room") and
         * EVENT_ENTER_ROOM_FAILED ("failed_to_enter_room") further down. Choosing one constant for
         * another changes which value gets reported.
         */
        EVENT_ENTERROOM("enterRoom"),
        /**
         * The "_event" suffix is part of the reported value, unlike most other entries.
         */
        EVENT_LOST_NETWORK("lost_network_event"),

        /**
         * The string repeats the "event_" prefix of the identifier. Most other entries drop it.
         */
        EVENT_RECONNECTION_ROOM_CHAT("event_reconnection_room_chat"),
        // 登录注册
        EVENT_LOGIN_GOOGLE_CLICK("login_google"),
        /**
         * Unlike the Instagram, Twitter and phone entries next to it, this string has no "_click"
         * suffix, even though the constant name ends in CLICK.
         */
        EVENT_LOGIN_FACEBOOK_CLICK("login_facebook"),
        /**
         * "_click" is part of the reported value here, unlike the Google and Facebook entries
         * above.
         */
        EVENT_LOGIN_INSTAGRAM_CLICK("login_instagram_click"),
        EVENT_LOGIN_TWITTER_CLICK("login_twitter_click"),
        EVENT_LOGIN_PHONE_CLICK("login_phone_click"),
        EVENT_LOGIN_FAILED("login_failed"),
        /**
         * The constant name starts with LOGIN, but the reported string is in the "signup" group
         * with signup_next, signup_send and signup_failed.
         */
        EVENT_LOGIN_PHONE_REGISTER_CLICK("signup"),
        EVENT_REGISTER_NEXT_CLICK("signup_next"),
        EVENT_REGISTER_SEND_CODE_CLICK("signup_send"),
        EVENT_REGISTER_FAILED("signup_failed"),
        /**
         * This constant is also reported under the "signup" prefix, as "signup_write", whatever
         * its name says.
         */
        EVENT_LOGIN_REPARI_SUCCESS_CLICK("signup_write"),



        //首页|发现页

        /**
         * 首页 - 搜索入口
         */
        EVENT_HOME_SEARCH_CLICK("search"),
        /**
         * 进入小房间
         */
        EVENT_HOME_ROOM_SMALL_ENTRANCE("room_small_entrance"),
        /**
         * 最近去过的房间-单个房间
         */
        EVENT_RELATED_VISIT_ROOM_CLICK("related_visit_room"),
        /**
         * 最近去过的房间-更多房间
         */
        EVENT_RELATED_VISIT_ROOM_MORE("related_visit_room_more"),
        /**
         * 在线朋友-单个房间
         */
        EVENT_RELATED_ONLINE_ROOM_CLICK("related_online"),
        /**
         * 在线朋友-更多
         */
        EVENT_RELATED_ONLINE_ROOM_MORE("related_online_more"),
        /**
         * 管理的房间-单个房间
         */
        EVENT_RELATED_MANAGED_ROOM_CLICK("related_managed_rooms"),
        /**
         * 管理的房间-更多
         */
        EVENT_RELATED_MANAGED_ROOM_MORE("related_managed_more"),
        /**
         * 头条
         */
        EVENT_FIND_HEADLINE_CLICK("headlines"),
        /**
         * 新用户专享
         */
        EVENT_NEW_USER_CLICK("a_new_user"),
        /**
         * 公聊大厅 - 点击公聊大厅
         */
        EVENT_PUBLIC_CHAT_HALL_CLICK("public_chat_hall"),
        /**
         * 客服系统 - 消息入口
         */
        EVENT_MSG_CUSTOMER_SERVICE("message_customer_service"),
        /**
         * 消息-资讯
         */
        EVENT_MSG_INFORMATION("message_information"),
        /**
         * 消息-小秘书
         */
        EVENT_MSG_SECRETARY("message_secretary"),
        /**
         * 通讯录-客服
         */
        EVENT_CONTACTS_CUSTOMER("contacts_customer"),
        /**
         * 通讯录-互相关注
         */
        EVENT_CONTACTS_FOLLOWINGS("contacts_followings"),
        /**
         * 通讯录-粉丝列表
         */
        EVENT_CONTACTS_FOLLOWERS("contacts_followers"),
        /**
         * 录制声音-录音
         */
        EVENT_MY_SOUND_RECORD("my_sound_record"),
        /**
         * 录制声音-保存
         */
        EVENT_MY_SOUND_RECORD_SAVE("my_sound_record_save"),
        /**
         * 录制声音-重录
         */
        EVENT_MY_SOUND_RERECORD("my_sound_rerecord"),
        /**
         * 录制声音-文字切换
         */
        EVENT_MY_SOUND_TEXT_SWITCH("my_sound_text_switch"),
        /**
         * 声音匹配-选择性别
         */
        EVENT_SOUND_MATCH_CHOICE_SEX("soundmatch_choiceSex"),
        /**
         * 声音匹配-喜欢
         */
        EVENT_SOUND_MATCH_LIKE("soundmatch_like"),
        /**
         * 声音匹配-不喜欢
         */
        EVENT_SOUND_MATCH_UNLIKE("soundmatch_unlike"),
        /**
         * 声音匹配-暂停匹配
         */
        EVENT_SOUND_MATCH_SUSPEND("soundmatch_suspend"),
        /**
         * 声音匹配-重录弹窗
         */
        EVENT_SOUND_MATCH_RECORD_POP("soundmatch_record_pop"),
        /**
         * 声音匹配-继续使用旧声音弹窗
         */
        EVENT_SOUND_MATCH_USE_OLD_POP("soundmatch_useOld_pop"),

        /** 我的模块部分*/
        /**
         * 我的-我的好友
         */
        EVENT_ME_FRIEND("my_goodriend"),
        /**
         * 我的-我的关注
         */
        EVENT_ME_FOLLOW("my_follow"),
        /**
         * 我的-我的粉丝
         */
        EVENT_ME_FANS("my_fans"),
        /**
         * 我的-编辑资料
         */
        EVENT_ME_EDIT_INFO("my-diting_materials"),
        /**
         * 我的-钱包
         */
        EVENT_ME_WALLET("my_wallet"),
        /**
         * 我的-商城
         */
        EVENT_ME_SHOP("my_shopping_mall"),
        /**
         * 我的-任务中心
         */
        EVENT_ME_TASK_CENTER("my_task_center"),
        /**
         * 我的-等级
         */
        EVENT_ME_USER_LEVEL("my_rank"),
        /**
         * 我的-设置
         */
        EVENT_ME_SETUP("my_set_up"),
        /**
         * 我的-联系客服
         */
        EVENT_ME_CONTACT_CUSTOMER("my_contact_customer"),

        /** 他人资料页面 */
        /**
         * 他人资料页面-关注-点击
         */
        EVENT_USER_INFO_PAGE_FOLLOW("his_homepage_follow"),
        /**
         * 他人资料页面-取消关注-点击
         */
        EVENT_USER_INFO_PAGE_UNFOLLOW("his_homepage_unfollow"),
        /**
         * 他人资料页面-举报-点击
         */
        EVENT_USER_INFO_PAGE_REPORT("his_homepage_report"),
        /**
         * 他人资料页面-关注列表-点击
         */
        EVENT_USER_INFO_PAGE_ATTENTION("his_homepage_attention"),
        /**
         * 他人资料页面-粉丝-点击
         */
        EVENT_USER_INFO_PAGE_FOLLOWER("his_homepage_follower"),
        /**
         * 他人资料页面-赠送礼物
         */
        EVENT_USER_INFO_PAGE_GIFT("his_homepage_gift"),

        /** 我的资料页面 */
        /**
         * 我的-信息页面-编辑资料-点击
         */
        EVENT_MY_INFO_PAGE_EDIT("individual_homepage_edit_data"),
        /**
         * 我的-信息页面-关注-点击
         */
        EVENT_MY_INFO_PAGE_FOLLOW("individual_homepage_follow"),
        /**
         * 我的-信息页面-粉丝-点击
         */
        EVENT_MY_INFO_PAGE_FOLLOWER("individual_homepage_follower"),
        /**
         * 我的-信息页面-财富等级-点击
         */
        EVENT_MY_INFO_PAGE_WEALTH_LV("homepage_wealthy_level"),
        /**
         * 我的-信息页面-魅力等级-点击
         */
        EVENT_MY_INFO_PAGE_CHARM_LV("homepage_charm_level"),
        /**
         * 我的-信息页面-活跃等级-点击
         */
        EVENT_MY_INFO_PAGE_ACTIVE_LV("homepage_active_level"),
        /**
         * 我的-信息页面-等级说明-点击
         */
        EVENT_MY_INFO_PAGE_LV_EXPLAIN("homepage_level_explain"),
        /**
         * 我的-信息页面-礼物-点击
         */
        EVENT_MY_INFO_PAGE_GIFT("individual_homepage_gift"),
        /**
         * 我的-信息页面-更多
         */
        EVENT_MY_INFO_PAGE_MORE("individual_more"),

        /** 我的钱包 */
        /**
         * 我的-钱包-我的金币
         */
        EVENT_MY_COIN("pocket_my_coin"),
        /**
         * 我的-钱包-我的钻石
         */
        EVENT_MY_DIAMOND("pocket_my_diamond"),
        /**
         * 我的-钱包-充值-成功
         */
        EVENT_RECHARGE_SUCCESS("pocket_recharge_success"),
        /**
         * 我的-钱包-充值-失败
         */
        EVENT_RECHARGE_FAILED("pocket_recharge_failed"),

        /** 我的商店 */
        /**
         * 我的-商店-点击
         */
        EVENT_SHOP_ENTER("more_mall"),
        /**
         * 我的-商店-购买头饰-成功
         */
        EVENT_SHOP_BUY_HEADWEAR_SUCCESS("more_mall_buy_headwear"),
        /**
         * 我的-商店-购买座驾-成功
         */
        EVENT_SHOP_BUY_CAR_SUCCESS("more_mall_buy_car"),
        /**
         * 我的-商店-购买头饰-失败
         */
        EVENT_SHOP_BUY_HEADWEAR_FAILED("more_mall_buy_headwear_failed"),
        /**
         * 我的-商店-购买座驾-失败
         */
        EVENT_SHOP_BUY_CAR_FAILED("more_mall_buy_car_failed"),
        /**
         * 我的-商店-赠送头饰-成功
         */
        EVENT_SHOP_SEND_HEADWEAR_SUCCESS("more_mall_give_headwear"),
        /**
         * 我的-商店-赠送座驾-成功
         */
        EVENT_SHOP_SEND_CAR_SUCCESS("more_mall_give_car"),
        /**
         * 我的-商店-赠送头饰-失败
         */
        EVENT_SHOP_SEND_HEADWEAR_FAILED("more_mall_give_headwear_failed"),
        /**
         * 我的-商店-赠送座驾-失败
         */
        EVENT_SHOP_SEND_CAR_FAILED("more_mall_give_car_failed"),

        /** 设置模块*/
        /**
         * 设置-更换手机号
         */
        EVENT_SETTING_CHANGE_PHONE_NUMBER("setting_replace_phone_number"),
        /**
         * 设置-登录密码
         */
        EVENT_SETTING_LOGIN_PASSWORD("setting_login_password"),
        /**
         * 设置-忘记登录密码
         */
        EVENT_SETTING_FORGET_PASSWORD("setting_forget_password"),
        /**
         * 设置-黑名单
         */
        EVENT_SETTING_BLACKLIST("contacts_blacklist"),
        /**
         * 联系人-黑名单列表移除黑名单
         */
        EVENT_SETTING_BLACKLIST_REMOVE("contacts_blacklist_remove"),
        /**
         * 设置-联系官方
         */
        EVENT_SETTING_CONTACT_OFFICAL("setting_contact_offical"),
        /**
         * 设置-帮助
         */
        EVENT_SETTING_HELP("setting_help"),
        /**
         * 设置-关于我们
         */
        EVENT_SETTING_ABOUT_US("setting_about_hayo"),
        /**
         * 设置-清除缓存
         */
        EVENT_SETTING_CLEAR_CACHE("setting_clear_cache"),
        /*兑换按钮点击*/
        EVENT_EXCHANGE_CLICK("exchange_click"),
        /*账户提现按钮点击*/
        EVENT_ACCOUNT_WITHDRAW_CLICK("account_withdraw_click"),
        /*充值按钮点击*/
        EVENT_RECHARGE_CLICK("recharge_click"),
        /*分享按钮点击*/
        EVENT_ROOM_SHARE_CLICK("room_share"),
        /*退出按钮点击*/
        EVENT_ROOM_EXIT_CLICK("room_close"),
        /*投诉按钮*/
        EVENT_ROOM_REPORT("room_report"),
        /*最小化按钮*/
        EVENT_ROOM_MINIMIZE_CLOSED("room_minimize"),
        /*房贡献排行榜*/
        EVENT_ROOM_RANK("room_rank"),
        /*在线用户*/
        EVENT_ROOM_ONLINE_USER("room_online_user"),
        /*播放器*/
        EVENT_ROOM_PLAYER("room_player"),
        /*房间修改公告弹窗*/
        EVENT_ROOM_MODIFY_NOTICE("room_modify_notice"),
        /*座位*/
        EVENT_ROOM_SEAT("room_seat"),
        /*聊天室输入信息点击*/
        EVENT_ROOM_SEND_MESSAGE("room_input_message"),
        /*表情包按钮*/
        EVENT_ROOM_SEND_FACE("room_face"),
        /*麦克风*/
        EVENT_ROOM_MICROPHONE("room_microphone"),
        /*语音*/
        EVENT_ROOM_VOICE("room_voice"),
        /*更多*/
        EVENT_ROOM_MORE("room_more"),
        /*更多 - 特效*/
        EVENT_ROOM_MORE_EFFECT("room_more_special_effect"),
        /*更多 - 聊天窗口*/
        EVENT_ROOM_MORE_CHAT("room_more_chat_window"),
        /*更多 - 设置*/
        EVENT_ROOM_MORE_SETTING("room_more_setting"),
        /*更多-设置-房间名称*/
        EVENT_ROOM_MORE_SETTING_NAME("room_more_setting_name"),
        /*更多-设置-房间锁设置*/
        EVENT_ROOM_MORE_SETTING_LOCK("room_more_setting_lock"),
        /* 更多-设置-房间标签 */
        EVENT_ROOM_MORE_SETTING_TAG("room_more_setting_tag"),
        /* 更多-设置-房间管理员 */
        EVENT_ROOM_MORE_SETTING_ADMIN("room_more_setting_administrator"),
        /* 更多-设置-房间黑名单 */
        EVENT_ROOM_MORE_SETTING_BLACKLIST("room_more_setting_blacklist"),
        /*礼物*/
        EVENT_ROOM_GIFT_CLICK("room_more_gift"),
        /*万能礼物点击*/
        EVENT_ROOM_ALL_GIFT_CLICK("room_all_gift"),
        /*点击资料信息卡*/
        EVENT_ROOM_USERINFO("room_information"),
        /*点击资料信息卡-举报按钮*/
        EVENT_ROOM_USERINFO_REPORT("room_information_report"),
        /*点击资料信息卡-礼物*/
        EVENT_ROOM_USERINFO_GIFT("room_information_gift"),
        /*点击资料信息卡-关注*/
        EVENT_ROOM_USERINFO_FOLLOW("room_information_follow"),
        /*点击资料信息卡-踢房*/
        EVENT_ROOM_USERINFO_KICK("room_information_kick_out"),
        /*点击资料信息卡-管理*/
        EVENT_ROOM_USERINFO_ADMIN("room_information_administrator"),
        /*点击资料信息卡-黑名单*/
        EVENT_ROOM_USERINFO_BLACKLIST("room_information_black_list"),
        /*点击资料信息卡-麦克风*/
        EVENT_ROOM_USERINFO_MICROPHONE("room_information_microphont"),
        /*点击资料信息卡-座位锁*/
        EVENT_ROOM_USERINFO_LOCK("room_information_lock"),
        /*点击资料信息卡-下麦*/
        EVENT_ROOM_USERINFO_LEAVE_SEAT("room_information_leave_seat"),
        /**点击资料信息卡-抱他离开*/
        EVENT_ROOM_USERINFO_SENT_AWAY("room_information_be_sent_away"),

        /**
         * These four constants have no doc comment. Their meaning is only in the identifier and
         * the string, and each string ends in "_click".
         */
        EVENT_ROOM_INPUT_BOX_CLICK("room_input_box_click"),
        EVENT_ROOM_SWITCH_KTV_CLICK("room_switch_ktv_click"),
        EVENT_ROOM_OPEN_PLATOON_CLICK("room_open_platoon_click"),
        EVENT_ROOM_CLOSE_GIFT_EFFECTS_CLICK("room_close_gift_effects_click"),
        /*留在房间时间长度*/
        EVENT_ROOM_LENGTH_OF_STAY_TIME("room_length_of_stay_time"),
        /**房间用户上麦时间长度*/
        EVENT_USER_ON_MIC("room_time_of_user_on_wheat"),
        /**进入房间次数*/
        EVENT_ENTER_ROOM_COUNT("enter_the_room"),
        /**进入房间失败*/
        EVENT_ENTER_ROOM_FAILED("failed_to_enter_room"),

        //首页主界面
        /*点击友谊大厅*/
        EVENT_FRIENDSHIP_HALL_CLICK("friendship_hall_click"),
        /**
         * From here on, some constants drop the EVENT_ prefix. The prefix belongs to the
         * identifier only and never appears in what getName() reports.
         */
        HOME_FAMILY_CLICK("home_family_click"),
        JOIN_FAMILY_CLICK("join_family_click"),
//  家族
        //家族-家族广场
        FAMILY_FAMILY_SQUARE_CLICK("family_familySquare_click"),
        //家族-我的家族
        FAMILY_MY_FAMILY_CLICK("family_myFamily_click"),
        //我的家族
        MY_FAMILY_CLICK("my_family_click"),
//  群
        //群-我的群
        MY_HALL_CLICK("my_hall_click"),
        //群-群收益
        HALL_INCOME_CLICK("hall_income_click"),
        //群-群收益周统计
        HALL_INCOME_WEEKLY_CLICK("hall_income_weekly_click"),
        //群-群收益明细
        HALL_INCOME_DETAIL_CLICK("hall_income_detail_click"),
        //群-加入群
        JOIN_HALL_CLICK("join_hall_click"),
        //群-加入公开群
        JOIN_HALL_OPEN_GROUP_CLICK("join_hall_openGroup_click"),
        // 房间-创建PK
        ROOM_CREATE_A_PK("room_create_a_pk"),
        // 房间-再创建PK
        ROOM_CREATE_A_PK_AGAIN("room_create_a_pk_again"),
        // 房间-重新开启PK
        ROOM_RESTART_PK("room_restart_pk"),

        // 小游戏模块
        /**
         * 首页 - 游戏分类 - 点击
         */
        game_homepage_chosegame_click("game_homepage_chosegame_click"),
        /**
         * 首页 - 游戏大广告 - 点击
         * ec2 top_banner
         */
        game_homepage_banner_click("top_banner"),
        /**
         * 首页 - 寻找一起玩 - 点击
         * ec2 寻找一起玩
         */
        game_homepage_createroom_click("create_room"),
        /**
         * 寻找一起玩 - 创房失败
         */
        EVENT_FAILED_TO_CREATE_ROOM("failed_to_create_room"),
        /**
         * 首页 - 我常去的房间 - 点击
         * ec3 我常去的房间
         */
        game_homepage_lunkyroom_click("game_homepage_lunkyroom_click"),
        /**
         * 寻找一起玩 - 普通房间 - 点击
         * ec3 普通房间
         */
        game_homepage_createroom_ordinary_click("game_homepage_cr_ord_click"),
        /**
         * 寻找一起玩 - CP房间 - 点击
         * ec3 CP房间
         */
        game_homepage_createroom_cp_click("game_homepage_cr_cp_click"),
        /**
         * 匹配弹窗 - 关闭点击
         * ec3 匹配弹窗关闭
         */
        gamematching_close_click("gamematching_close_click"),
        /**
         * 房间 - 游戏按钮 - 点击
         * ec3 房间游戏按钮
         */
        roomcp_game_open_click("roomcp_game_open_click"),
        /**
         * 游戏选择页面 - 准备匹配点击
         * ec3 游戏选择准备匹配
         */
        roomcp_gamechose_ready_click("roomcp_gamechose_ready_click"),
        /**
         * 游戏选择页面 - 便捷邀请点击
         * ec3 游戏选择便捷邀请
         */
        roomcp_gamechose_invitation_click("roomcp_gamechose_inv_click"),
        /**
         * 游戏选择页面 - 关闭点击
         * ec3 游戏选择关闭
         */
        roomcp_gamechose_close_click("roomcp_gamechose_close_click"),
        /**
         * 游戏匹配页面 - 准备点击
         * ec3 游戏匹配准备
         */
        roomcp_gamematching_ready_click("roomcp_gamematching_rea_click"),
        /**
         * 游戏匹配页面 - 拒绝点击
         * ec3 游戏匹配拒绝
         */
        roomcp_gamematching_refuse_click("roomcp_gamematching_ref_click"),
        /**
         * 游戏匹配页面 - 接受点击
         * ec3 游戏匹配接受
         */
        roomcp_gamematching_accept_click("roomcp_gamematching_acc_click"),
        /**
         * 游戏匹配页面 - 关闭点击
         * ec3 游戏匹配关闭
         */
        roomcp_gamematching_close_click("roomcp_gamematching_clo_click"),
        /**
         * 游戏结束页面 - 切换游戏点击
         * ec3 游戏结束切换游戏
         */
        roomcp_gameover_changegame_click("roomcp_gameover_cha_click"),
        /**
         * 游戏结束页面 - 再来一局
         * ec3 游戏结束再来一局
         */
        roomcp_gameover_anotherround_click("roomcp_gameover_anr_click"),
        /**
         * 游戏结束页面 - 关注
         * ec3 游戏结束关注
         */
        roomcp_gameover_follow_click("roomcp_gameover_follow_click"),
        /**
         * KTV按钮 - 开启
         * ec3 开启ktv
         */
        roomcp_ktv_open_click("roomcp_ktv_open_click"),
        /**
         * KTV按钮 - 关闭
         * ec3 关闭ktv
         */
        roomcp_ktv_close_click("roomcp_ktv_close_click"),
        /**
         * KTV按钮 - 点歌
         * ec3 点歌
         */
        roomcp_ktv_choosesong_click("roomcp_ktv_choosesong_click"),
        /**
         * 开房设置页面 - 便捷邀请
         * ec3 开房设置便捷邀请
         */
        roomcp_roomlimit_invitation_click("roomcp_roomlimit_inv_click"),
        /**
         * 开房设置页面 - 选择关注
         * ec3 开房设置选择关注
         */
        roomcp_roomlimit_friends_click("roomcp_roomlimit_fri_click"),
        /**
         * 开房设置页面 - 选择密码
         * ec3 开房设置选择密码
         */
        roomcp_roomlimit_password_click("roomcp_roomlimit_paw_click"),
        /**
         * 房间分享按钮 - 点击
         * ec3 房间分享
         */
        roomcp_share_click("roomcp_share_click"),
        /**
         * 礼物按钮 - 点击
         * ec3 房间礼物
         */
        roomcp_gift_open_click("roomcp_gift_open_click"),
        /**
         * 礼物按钮 - 赠送点击
         * ec3 房间赠送礼物
         */
        roomcp_gift_send_click("roomcp_gift_send_click"),
        /**
         * h5游戏页面 - 放弃按钮点击
         * ec3 h5游戏放弃
         */
        h5_gamepage_giveup_click("h5_gamepage_giveup_click"),
        /**
         * 匹配页面 - 首页中进入
         */
        gamepage_homepage("gamepage_homepage"),
        /**
         * 匹配页面 - 游戏列表中进入
         */
        gamelist_challenge("gamelist_challenge"),
        /**
         * 小游戏 - 游戏成功进入点击
         * ec3 游戏开玩数量
         */
        mp_room_game("mp_room_game"),
        /**
         * 小游戏 - 游戏选择点击
         * ec3 游戏选择游戏次数
         */
        mp_room_game_choice("mp_room_game_choice"),
        /**
         * 小游戏 - 游戏接受点击
         * ec3 游戏接受
         */
        mp_room_game_accept("mp_room_game_accept"),
        /**
         * 小游戏 - 游戏内再来一局点击
         * ec3 游戏内再来一局
         */
        mp_room_game_again("mp_room_game_again"),
        /**
         * 小游戏 - 游戏内换新游戏点击
         * ec3 游戏内换新游戏
         */
        mp_room_game_newgame("mp_room_game_newgame"),
        /**
         * 小游戏 - 游戏内换新对手点击
         * ec3 游戏内换新对手
         */
        mp_room_game_newmatch("mp_room_game_newmatch"),
        /**
         * 小游戏 - 游戏内返回
         * ec3 游戏内返回
         */
        mp_room_game_return("mp_room_game_return"),
        /**
         * 小游戏 - 游戏内分享
         * ec3 游戏内分享
         */
        mp_room_game_share("mp_room_game_share"),
        /**
         * 小游戏 - 游戏成功进入点击
         * ec3 游戏开玩数量
         */
        public_chat_game("public_chat_game"),
        /**
         * 小游戏 - 游戏选择点击
         * ec3 游戏选择游戏次数
         */
        public_chat_game_choice("public_chat_game_choice"),
        /**
         * 小游戏 - 游戏接受点击
         * ec3 游戏接受
         */
        public_chat_game_accept("public_chat_game_accept"),
        /**
         * 小游戏 - 游戏内再来一局点击
         * ec3 游戏内再来一局
         */
        public_chat_game_again("public_chat_game_again"),
        /**
         * 小游戏 - 游戏内换新游戏点击
         * ec3 游戏内换新游戏
         */
        public_chat_game_newgame("public_chat_game_newgame"),
        /**
         * 小游戏 - 游戏内换新对手点击
         * ec3 游戏内换新对手
         */
        public_chat_game_newmatch("public_chat_game_newmatch"),
        /**
         * 小游戏 - 游戏内返回
         * ec3 游戏内返回
         */
        public_chat_game_return("public_chat_game_return"),
        /**
         * 小游戏 - 游戏内分享
         * ec3 游戏内分享
         */
        public_chat_game_share("public_chat_game_share"),
        /**
         * 小游戏 - 游戏成功进入点击
         * ec3 游戏开玩数量
         */
        private_chat_game("private_chat_game"),
        /**
         * 小游戏 - 游戏选择点击
         * ec3 游戏选择游戏次数
         */
        private_chat_game_choice("private_chat_game_choice"),
        /**
         * 小游戏 - 游戏内再来一局点击
         * ec3 游戏内再来一局
         */
        private_chat_game_again("private_chat_game_again"),
        /**
         * 小游戏 - 游戏接受点击
         * ec3 游戏接受次数
         */
        private_chat_game_accept("private_chat_game_accept"),
        /**
         * 小游戏 - 游戏内换新游戏点击
         * ec3 游戏内换新游戏选择次数
         */
        private_chat_game_newgame("private_chat_game_newgame"),
        /**
         * 小游戏 - 游戏内返回
         * ec3 游戏内返回
         */
        private_chat_game_return("private_chat_game_return"),
        /**
         * 小游戏 - 游戏内分享
         * ec3 游戏内分享
         */
        private_chat_game_share("private_chat_game_share"),
        /**
         * 小游戏 - 游戏分享
         * ec3 游戏分享渠道
         */
        private_chat_game_share_way("private_chat_game_share_way"),
        /**
         * 小游戏 - 游戏内再来一局点击
         * ec3 游戏内再来一局
         */
        cp_room_game__again("cp_room_game__again"),
        /**
         * 小游戏 - 游戏内换新游戏点击
         * ec3 游戏内换新游戏
         */
        cp_room_game_newgame("cp_room_game_newgame"),
        /**
         * 小游戏 - 游戏内返回
         * ec3 游戏内返回
         */
        cp_room_game_return("cp_room_game_return"),
        /**
         * 小游戏 - 游戏内分享
         * ec3 游戏内分享
         */
        cp_room_game_share("cp_room_game_share"),
        /**
         * 匹配页面 - 快速邀请点击
         * ec3 匹配页面-快速邀请-点击
         */
        game_matching_again("game_matching_again"),
        /**
         * 匹配页面 - 查看最新点击
         * ec3 匹配页面-查看最新-点击
         */
        game_matching_getnews("game_matching_getnews"),
        /**
         * 首页 - 我常去的房间
         * ec2 我常去的房间  ec3进入
         */
        game_homepage_lunkyroom("game_homepage_lunkyroom"),
        /**
         * 收徒 - 在房间寻找徒弟 - 点击
         * ec3 房间寻找徒弟
         */
        FIND_APPRENTICE_ENTRANCE("find_apprentice_entrance"),
        /**
         * 收徒页面 - 去指导按钮点击
         */
        MENTOR_GO_TO_THE_APPRENTICE("mentor_go_to_the_apprentice"),
        /**
         * 收徒 - 榜单-点击拜Ta为师
         * ec3 点击拜Ta为师
         */
        MENTOR_RANKING_LIST("mentor_ranking_list"),
        /**
         * 解除师徒关系 - 按钮点击
         * ec3 解除师徒关系
         */
        MENTOR_DISENGAGEMENT("mentor_disengagement"),
        /**
         * 发现任务 - 完善自己信息
         * ec3 新手任务一开始
         */
        NEWS_TASK_ONE_START("news_task_one_start"),
        /**
         * 发现任务 - 完善自己信息
         * ec3 领取奖励
         */
        NEWS_TASK_ONE_COMPLETE("news_task_one_complete"),
        /**
         * 发现任务 - 给自己的房间设置个新的封面
         * ec3 新手任务二开始
         */
        NEWS_TASK_TWO_START("news_task_two_start"),
        /**
         * 发现任务 - 给自己的房间设置个新的封面
         * ec3 领取奖励
         */
        NEWS_TASK_TWO_COMPLETE("news_task_two_complete"),
        /**
         * 发现任务 - 去陪聊房间玩一玩
         * ec3 新手任务三开始
         */
        NEWS_TASK_THREE_START("news_task_three_start"),
        /**
         * 发现任务 - 去陪聊房间玩一玩
         * ec3 领取奖励
         */
        NEWS_TASK_THREE_COMPLETE("news_task_three_complete"),
        /**
         * 发现任务 - 去陪聊房间玩一玩
         * ec3 陪聊房间
         */
        NEWS_TASK_THREE_ACCOMPANYING_ROOM("news_task_three_accompanying_room"),
        /**
         * 发现任务 - 去陪聊房间玩一玩
         * ec3 普通房间
         */
        NEWS_TASK_THREE_ORDINARY_ROOM("news_task_three_ordinary_room"),
        /**
         * 发现任务 - 参与任意活动
         * ec3 新手任务四开始
         */
        NEWS_TASK_FOUR_START("news_task_four_start"),
        /**
         * 发现任务 - 参与任意活动
         * ec3 领取奖励
         */
        NEWS_TASK_FOUR_COMPLETE("news_task_four_complete"),
        /**
         * 消息界面 - 成功收徒
         * ec3 成功收徒
         */
        NEWS_SUCCESSFUL_APPRENTICE("news_successful_apprentice"),
        /**
         * 消息界面 - 收徒失败
         * ec3 失败收徒
         */
        NEWS_FAILURE_TO_RECEIVE_APPRENTICE("news_failure_to_receive_apprentice"),
        /**
         * 消息界面 - 抢徒
         * ec3 抢徒
         */
        NEWS_ROB("news_rob"),
        /***************************************** 群内添加好友*********************************************/
        /**自己的邀请码*/
        EVENT_HALL_ADDMEMBERS_USERID_CLICK("hall_addMembers_userid_click"),
        /**邀请微信好友*/
        EVENT_HALL_ADDMEMBERS_WX_CLICK("hall_addMembers_wx_click"),
        /**邀请QQ好友*/
        EVENT_HALL_ADDMEMBERS_QQ_CLICK("hall_addMembers_qq_click"),
        /** 有密码时，微信分享*/
        EVENT_HALL_PASSWORD_SHARE_WX("hall_password_share_wx"),
        /** 有密码时，QQ分享*/
        EVENT_HALL_PASSWORD_SHARE_QQ("hall_password_share_qq"),
        /**
         * 进入群需要输入密码
         */
        EVENT_JION_HALL_PASSWORD_EVENT("jion_hall_password_event"),

        /**********************************************房间**********************************************/
        /** 房间 - 底部我的群点击*/
        EVENT_ROOM_MY_HALL_CLICK("room_my_hall_click"),
        /** 房间 - 底部好友推荐点击*/
        EVENT_ROOM_RECOMMEND_CLICK("room_recommend_click"),

        /** 房间 多人大房间 分享点击（计数）  * */
        EVENT_MP_ROOM_SHARE_CLICK("mp_room_share_click"),

        /** 房间 多人大房间 砸蛋点击（计数）   * */
        EVENT_MP_ROOM_SMASH_EGG_CLICK("mp_room_smashEgg_click"),

        /** 房间 多人大房间 排行榜点击（计数）   * */
        EVENT_MP_ROOM_RANKING_LIST_CLICK("mp_room_rankingList_click"),

        /** 房间 多人大房间 音乐点击（计数）   * */
        EVENT_MP_ROOM_MUSIC_CLICK("mp_room_music_click"),

        /** 房间 多人大房间 设置主题点击（计数）   * */
        EVENT_MP_ROOM_SET_TOPIC_CLICK("mp_room_setTopic_click"),

        /** 房间 多人大房间 关麦点击（计数）   * */
        EVENT_MP_ROOM_CLOSE_MIC_CLICK("mp_room_close_mic_click"),

        /** 房间 多人大房间 关闭声音（计数）   * */
        EVENT_MP_ROOM_CLOSE_SOUND_CLICK("mp_room_close_sound_click"),

        /** 房间 多人大房间 表情（计数）   * */
        EVENT_MP_ROOM_EMOTICON_CLICK("mp_room_emoticon_click"),

        /** 房间 多人大房间 更多（计数）   * */
        EVENT_MP_ROOM_MORE_CLICK("mp_room_more_click"),

        /** 房间 多人大房间 赠送礼物点击（计数） * */
        EVENT_MP_ROOM_GIFT_CLICK("mp_room_gift_click"),

        /** 房间 CP房间 分享点击（计数）  * */
        EVENT_CP_ROOM_SHARE_CLICK("cp_room_share_click"),

        /** 房间 CP房间 砸蛋点击（计数）   * */
        EVENT_CP_ROOM_SMASH_EGG_CLICK("cp_room_smashEgg_click"),

        /** 房间 CP房间 排行榜点击（计数）   * */
        EVENT_CP_ROOM_RANKING_LIST_CLICK("cp_room_rankingList_click"),

        /** 房间 CP房间 音乐点击（计数）   * */
        EVENT_CP_ROOM_MUSIC_CLICK("cp_room_music_click"),

        /** 房间 CP房间 设置主题点击（计数）   * */
        EVENT_CP_ROOM_SET_TOPIC_CLICK("cp_room_setTopic_click"),

        /** 房间 CP房间 关麦点击（计数）   * */
        EVENT_CP_ROOM_CLOSE_MIC_CLICK("cp_room_close_mic_click"),

        /** 房间 CP房间 关闭声音（计数）   * */
        EVENT_CP_ROOM_CLOSE_SOUND_CLICK("cp_room_close_sound_click"),

        /** 房间 CP房间 表情（计数）   * */
        EVENT_CP_ROOM_EMOTICON_CLICK("cp_room_emoticon_click"),

        /** 房间 CP房间 更多（计数）   * */
        EVENT_CP_ROOM_MORE_CLICK("cp_room_more_click"),

        /** 房间 CP房间 赠送礼物点击（计数）  * */
        EVENT_CP_ROOM_GIFT_CLICK("cp_room_gift_click"),
        /**********************************************房间**********************************************/

        /*************************************我的 更多*********************************************/
        /*我的-好友推荐*/
        EVENT_MY_RECOMMEND_CLICK("my_recommend_click"),

        /**
         * 资料卡
         */
        /**
         * 资料卡送礼
         */
        data_card_gift_send_click("data_card_gift_send"),
        /**
         * 资料卡送魔法
         */
        data_card_magic_send_click("data_card_magic_send"),
        /**
         * 资料卡装饰
         */
        data_card_decoration_send_click("data_card_decoration_send"),
        /**
         * 资料卡关注
         */
        data_card_follow_click("data_card_follow"),
        /**
         * 资料卡踢出房间
         */
        data_card_kickout_room_click("data_card_kickout_room"),
        /**
         * 资料卡设置管理
         */
        data_card_set_admin_click("data_card_set_admin"),
        /**
         * 资料卡加入黑名单
         */
        data_dard_join_blacklist_click("data_dard_join_blacklist"),
        /**
         * 资料卡主页
         */
        data_dard_homepage_click("data_dard_homepage"),
        /**
         * 资料卡关麦
         */
        data_dard_close_mic_click("data_dard_close_mic"),
        /**
         * 资料卡抱他下麦
         */
        data_dard_takeOut_mic_click("data_dard_takeOut_mic"),
        /**
         * 资料卡锁麦
         */
        data_dard_lock_mic_click("data_dard_lock_mic"),
        /**
         * 资料卡举报
         */
        data_dard_report_click("data_dard_report"),
        //我的-个人资料完善
        personal_data_101prove("personal_data_101prove"),
        //首页-关注的房间
        game_homepage_followroom("game_homepage_followroom"),
        //首页-点击游戏列表
        game_homepage_all_game("game_homepage_all_game"),
        //全部游戏列表-点击游玩
        all_game_player("all_game_player"),
        //全部游戏列表-点击游戏
        all_game_choice("all_game_choice"),

    /*
     * 首页房间列表类型
     * */
        EVENT_ROOM_LIST_TYPE("room_list_type"),
        /*
         * 首页房间列表标签
         * */
        EVENT_ROOM_LIST_LABEL("room_list_label"),
        /*
         * 签到-去签到
         * **/
        EVENT_SIGN_IN_GO_CLICK("sign_in_to_Go"),
        /*
         * 登录有好礼弹窗签到领取
         * **/
        EVENT_POPUP_SIGN_IN_CLICK("popup_sign_in_click"),
        /*
         * 登录有好礼弹窗关闭
         * **/
        EVENT_POPUP_SIGN_CLOSED("popup_sign_closed"),
        /*
         * 首页签到入口
         * **/
        EVENT_GAME_HOMEPAGE_SIGN_CLICK("game_homepage_sign_click"),
        /*
         * 发现签到入口
         * **/
        EVENT_FIND_SIGN_CLICK("find_sign_click"),
        /*
         * 发现任务入口
         * **/
        EVENT_FIND_TASK_CLICK("find_task_click"),
        /*
         * 任务去完成
         * **/
        EVENT_TASK_TOFINSH_CLICK("task_toFinsh_click"),
        /**
         * This is a separate key from EVENT_TASK_TOFINSH_CLICK ("task_toFinsh_click"). The two are
         * counted apart, and the capital F inside the string is kept as written.
         */
        EVENT_CJTASK_TOFINSH_CLICK("cjtask_toFinsh_click"),
        /*
         * 我的萝卜
         * **/
        EVENT_MY_RADISH_CLICK("my_radish_click"),

        /*
         * 签到分享
         * **/
        EVENT_SIGN_SHARE_CLICK("sign_share_click"),
        /*
         * 签到奖励分享
         * **/
        EVENT_SIGN_REWARD_SHARE_CLICK("sign_reward_share_click"),
        /*
         * 签到提醒开关
         * **/
        EVENT_SIGN_REMIND_SWITCH("sign_remind_switch"),
        /*
         * 签到
         * **/
        EVENT_SIGN_IN_CLICK("sign_in_click"),
        /*
         *今日签到成功
         * **/
        EVENT_SIGN_SUCCESS("sign_success"),
        /*
         * 去领取点击
         * **/
        EVENT_TASK_GET_CLICK("task_get_click"),
        /**
         * Same pattern as the pair above: "cjtask_get_click" is reported separately from
         * EVENT_TASK_GET_CLICK ("task_get_click").
         */
        EVENT_CJTASK_GET_CLICK("cjtask_get_click"),
        /*
         * 群收益
         * **/
        EVENT_HALL_HALLINCOME_CLICK("hall_hallincome_click"),
        /*
         * 群内添加好友
         * **/
        EVENT_HALL_ADDMEMBERS_CLICK("hall_addMembers_click"),
        /*
         * 资料卡-发起私聊
         * **/
        DATA_CARD_CHAT("data_card_chat"),
        /*
         * 观看满礼物动画
         * **/
        FULL_GIFT_WATCHING("full_gift_watching"),
        //首页-点击游戏入口
        game_homepage_player("game_homepage_player"),
        /*
         * 匹配CP和游戏大厅多用户的事件
         * **/
        game_homepage_matchsex("game_homepage_matchsex"),
        /**
         * For these lowercase constants the identifier and the string are identical, so
         * Enum.name() and getName() happen to agree. That does not hold across the enum; compare
         * game_homepage_createroom_ordinary_click with "game_homepage_cr_ord_click". Callers
         * should still use getName().
         */
        game_homepage_hiparty("game_homepage_hiparty"),
        room_hiparty("room_hiparty"),
        /**
         * "game_player_beginmatch" and "game_player_finishmatch" are reported as two distinct
         * keys. Nothing in the enum links or orders them.
         */
        game_player_beginmatch("game_player_beginmatch"),
        /**
         * This key is distinct from "all_game_choice" and "game_homepage_chosegame_click", which
         * use similar wording.
         */
        game_player_choice("game_player_choice"),

        /**
         * Putting this constant next to game_player_beginmatch only affects ordinal(). The
         * reported value does not depend on where a constant sits in the list.
         */
        game_player_finishmatch("game_player_finishmatch"),
        /**
         * The identifier equals the string, like its neighbours. Renaming the constant would make
         * the two differ without changing the reported value.
         */
        h5_gamepage_expression("h5_gamepage_expression"),
        /**
         * This is a separate key from the private_chat_game* group above. Nothing here groups keys
         * by a shared prefix.
         */
        private_chat_favorite("private_chat_favorite"),

        /**
         * The identifiers say MAGIC_BANG, but the strings use a different stem. Search by the
         * string, not the identifier, when matching reported data to code.
         */
        EVENT_CLICK_MAGIC_BANG("energyegg"),
        /**
         * The string is kept exactly as written, including its spelling. Changing it would make
         * this event report under a new key.
         */
        EVENT_CLICK_MAGIC_BANG_ALLSERVER("energyegg_bannner"),
        /**
         * One of four keys that share the same stem as the entry above. Each is reported on its
         * own.
         */
        EVENT_CLICK_MAGIC_BANG_RECEIVE_BTN("energyegg_receivenow"),
        /**
         * The last of the four keys with that stem. Adding another one means adding a new constant
         * with its own literal.
         */
        EVENT_CLICK_MAGIC_BANG_RULE("energyegg_rule"),


        //充值相关
        PAY_INIT("pay_init")
        ;


        /**
         * Only the constructor assigns this field. Because it is private, nothing outside
         * StatisticsProtocol can reach it, so each constant keeps the string it was declared with.
         * It holds the reported string, and Enum.name() is not affected by it.
         */
        private String name;

        /**
         * An enum constructor can only be called by the constant declarations above. Each of them
         * passes a non-empty literal, so getName() does not return null or an empty string for any
         * constant declared here. The argument is stored as is, with no trimming or change of
         * case.
         */
        private Event(String name1) {
            this.name = name1;
        }

        /**
         * getName() returns the string given to the constructor, not the constant's identifier.
         * Enum.name() on EVENT_LOGIN_PHONE_REGISTER_CLICK gives
         * "EVENT_LOGIN_PHONE_REGISTER_CLICK", while getName() gives "signup". Enum.valueOf() also
         * matches identifiers only, so valueOf("signup") throws IllegalArgumentException. To get
         * from a reported string back to a constant, search values() and compare getName().
         */
        public String getName() {
            return name;
        }
    }
}
