/*
 * Defines the fixed vocabulary for statistics logging as four nested enums: topics, log levels,
 * common field keys and event ids. Each constant carries the string or number meant to appear in a
 * log record, and exposes it through getName() or getLevel(). Nothing here builds or sends
 * records; it only holds values for other code to read.
 */
package com.dratavan.xchat_android_core.statistic.protocol;

/**
 * 该类列举需要使用的统计协议(Topic、通用字段、事件名)
 */
public class LogProtocol {

    //日志Topic
    public enum Topic {
        TOPIC_SYSTEM_LOG("SystemLog"), //系统日志
        TOPIC_IM_LOG("IMLog"), //IM日志
        TOPIC_AUDIO_LOG("AudioLog"),//音频SDK日志
        TOPIC_SOCIALIZATION_LOG("SocializationLog"), //第三方社交日志
        TOPIC_OTHER_SDK_LOG("OtherSDKLog"),//其他第三方SDK日志
        TOPIC_BUSINESS_LOG("BusinessLog"), //业务日志
        TOPIC_MONSTER_LOG("MonsterLog"),//怪兽日志
        TOPIC_USER_INFO_CHANGE_LOG("UserInfoChangeLog"),//用户信息发生变化日志
        TOPIC_GOOGLE_PAY_LOG("GooglePayLog");//google pay 日志
        /**
         * This is the log-facing value, which differs from the constant's Java name, so use
         * getName() rather than name() or toString(); for example, TOPIC_IM_LOG gives "IMLog", not
         * "TOPIC_IM_LOG".
         */
        private String name;

        private Topic(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    //Log日志等级
    public enum LogLevel {
        LEVEL_VERBOSE(1),
        LEVEL_DEBUG(2),
        LEVEL_INFO(3),
        LEVEL_WARN(4),
        LEVEL_ERROR(5);

        /**
         * Numbers rise with severity from VERBOSE 1 to ERROR 5, so a check such as getLevel() >=
         * LEVEL_WARN.getLevel() selects only WARN (4) and ERROR (5).
         */
        private int level;

        LogLevel(int level) {
            this.level = level;
        }

        public int getLevel() {
            return level;
        }
    }

    //通用字段key
    public enum CommonKey {
        KEY_LOG_LEVEL("LogLevel"),
        KEY_IP("ip"),
        KEY_DEVICE_ID("device_id"),
        KEY_PHONE_MODEL("model"),
        KEY_OS("OS"),
        KEY_OS_VERSION("OSVersion"),
        KEY_APP_VERSION("AppVersion"),
        /**
         * The key strings mix spellings ("LogLevel", "device_id", "OS", "__topic__" with double
         * underscores), so they must be matched exactly as written.
         */
        KEY_TOPIC("__topic__"),
        KEY_EVENT_ID("event_id"),
        KEY_ERROR("error"),
        KEY_SUCCESS("success"),
        KEY_UID("uid"),
        KEY_ROOM_ID("room_id"),
        KEY_HANDLE_UID("handleUid")//被操作用户的ID
        ;

        /**
         * As with Topic, getName() returns the field key string; the constant name itself is not
         * the key.
         */
        private String name;

        private CommonKey(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }


    //事件id,对应event_id字段
    public enum Event {
        //System
        EVENT_APNS("APNs"),
        EVENT_LINK_ME("LinkMe"),
        EVENT_MEMORY_WARNING("MemoryWarning"),
        EVENT_NULL_CRASH("NullCrash"),

        //IM
        EVENT_IM_LOGIN("ImLogin"),
        EVENT_IM_FRIEND("ImFriend"),
        EVENT_IM_MESSAGE("ImMessage"),
        EVENT_IM_CHANNEL("ImChannel"),
        EVENT_IM_KICK("ImKick"),
        EVENT_IM_KICKED("ImKicked"),
        EVENT_IM_UNKNOWN("ImUnknown"),

        //Audio
        EVENT_AUDIO_SDK("AudioSDK"),
        EVENT_AUDIO_CHANNEL("AudioChannel"),

        //Other
        EVENT_SHARE("Share"),//第三方分享日志
        EVENT_REALM("Realm"),
        EVENT_WCDB("WCDB"),

        //Business
        EVENT_NUMBER_GAME_CHANNEL("numberGame_channel"), //数字游戏
        EVENT_GIFT_P2P("Gift_P2P"),
        EVENT_GIFT_CHANNEL("Gift_channel"),
        EVENT_PURSE("Purse"),
        EVENT_NOBLE("Noble"),

        //登录及账号相关
        EVENT_REGISTER("Register"),
        EVENT_LOGIN("Login"),
        EVENT_VERIFY_CODE("VerifyCode"),
        EVENT_FILL_USER_DATA("FillUserData"),

        //怪兽log
        EVENT_MONSTER_WILL_APPEAR("Monster_willAppear"),
        EVENT_MONSTER_GAME_RESULT("Monster_gameResult"),
        EVENT_MONSTER_ONGOING_MONSTER("Monster_onGoingMonster"),

        //房间信息获取
        EVENT_ROOM_GET("room_get"),

        //pay
        EVENT_PAY_INIT("pay_init"),
        /**
         * The string of every later pay event begins with "pay_result", so a prefix match on it
         * also catches the service, process, consume and process_new events.
         */
        EVENT_PAY_RESULT("pay_result"),
        EVENT_PAY_SERVICE("pay_result_service"),
        EVENT_PAY_PROCESS("pay_result_process"),
        EVENT_PAY_CONSUME("pay_result_consume"),
        EVENT_PAY_PROCESS_NEW("pay_result_process_new"),

        //用户信息发生变化时候的日志
        EVENT_USER_INFO_CHANGE_PROCESS("UserInfoChange_process"),
        EVENT_USER_INFO_CHANGE_SERVICE("UserInfoChange_service");
        /**
         * getName() returns the event_id string, for example "Monster_gameResult" for
         * EVENT_MONSTER_GAME_RESULT.
         */
        private String name;

        private Event(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
