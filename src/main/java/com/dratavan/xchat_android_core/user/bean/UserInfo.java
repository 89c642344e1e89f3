/*
 * Holds one user's profile as a serializable bean whose fields are filled through setters or, as
 * the Gson annotation on the car field suggests, from JSON. Most members are plain accessors. A
 * few derive values: the two getNick overloads guard against a missing nickname, one of them
 * colouring it, and getStarStr turns the birth timestamp into a constellation through StarUtils.
 * The copy constructor copies a subset of fields by reference. The two toMap overloads write flags
 * into a caller-supplied extension map under the public static key strings, creating a HashMap
 * when given null.
 */
package com.dratavan.xchat_android_core.user.bean;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.google.gson.annotations.SerializedName;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.utils.StarUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件描述：用户数据bean的类
 */
public class UserInfo implements Serializable {
    public final static transient int GENDER_MALE = 1;
    public final static transient int GENDER_FEMALE = 2;
    /**
     * toMap(exts, loginInfo) tests defUser against the literal 2, the same value as
     * USER_TYPE_OFFICIAL, rather than this constant.
     */
    public static final int USER_TYPE_COMMON = 1;//普通用户
    public static final int USER_TYPE_OFFICIAL = 2;//官方
    public static final int USER_TYPE_ROBOT = 3;//机器人

    /**
     * These are the map keys both toMap overloads write under; they are not final, so reassigning
     * one changes the key used by every later toMap call.
     */
    public static String IS_OFFICIAL = "official";
    public static String IS_NEW_USER = "newUser";
    public static String DEF_USER = "defUser";
    public static String HAS_PRETTY = "hasPrettyErbanNo";
    public static String BIRTH = "birth";

    private long uid;
    private long erbanNo; //耳伴号
    private String nick; //昵称
    private String avatar; //头像
    private int gender; //性别 1是男,2是女
    private long birth; //出生日期
    private String birthStr;//出生日期字符串
    private String signture; //个性签名
    private String userVoice; //声音签名地址
    private int voiceDura; //声音时长
    private long followNum; //关注人数
    private long fansNum; //粉丝数
    private long fortune; //财运值
    private int defUser; //用户类型，2为官方
    private String region; //地域
    private String userDesc; //描述
    private List<UserPhoto> privatePhoto;//私密相册
    private boolean hasPrettyErbanNo; //是否是靓号
    /**
     * A new instance starts at -1, and the copy constructor carries the value over, so a copy of a
     * non-pretty user still reads as not pretty.
     */
    private int remainDay = -1; //靓号到期返回的天数,等于 -1 说明不是靓号,值 >= 0 表示靓号还可以使用的天数
    private boolean isCertified; //实名认证状态
    private boolean newUser;

    private NobleInfo nobleUsers;

    private UserLevelVo userLevelVo;
    private List<UserRankInfo> userRankList;
    private int countryId;
    private HeadWearInfo userHeadwear;
    private LiveTagInfo userInfoSkillVo;

    /**
     * Gson reads the JSON key "carport" into mCarInfo, which is exposed as getCarInfo/setCarInfo
     * rather than under the field's own name.
     */
    @SerializedName("carport")
    private CarInfo mCarInfo;
    private boolean isBindPhone;
    private boolean isBindPasswd;
    private boolean isBindPaymentPwd;
    /**
     * Public, so callers can read or write it directly as well as through
     * getGroupType/setGroupType.
     */
    public int groupType;
    private long medalCount;
    // 家族id
    private String familyId;
    private long hallId;
    private String hobby;
    private String phone;
    private int bindType;

    /**
     * Returns the stored list reference as is, so it is null until setMedals or deserialization
     * supplies a list, and changes to it affect this object.
     */
    public List<MedalInfo> getMedals() {
        return medals;
    }

    public void setMedals(List<MedalInfo> medals) {
        this.medals = medals;
    }

    private List<MedalInfo> medals;

    public boolean isBindPasswd() {
        return isBindPasswd;
    }

    public void setBindPasswd(boolean bindPasswd) {
        isBindPasswd = bindPasswd;
    }

    public boolean isBindPhone() {
        return isBindPhone;
    }

    public void setBindPhone(boolean bindPhone) {
        isBindPhone = bindPhone;
    }

    public boolean isBindPaymentPwd() {
        return isBindPaymentPwd;
    }

    public void setBindPaymentPwd(boolean bindPaymentPwd) {
        isBindPaymentPwd = bindPaymentPwd;
    }

    public boolean isCertified() {
        return isCertified;
    }

    public void setCertified(boolean certified) {
        isCertified = certified;
    }

    public UserInfo() {
    }

    public String getAvatar() {
        return avatar;
    }

    public int getBindType() {
        return bindType;
    }

    public void setBindType(int bindType) {
        this.bindType = bindType;
    }

    public long getBirth() {
        return birth;
    }

    public String getBirthStr() {
        return birthStr;
    }

    public CarInfo getCarInfo() {
        return mCarInfo;
    }

    public int getCountryId() {
        return countryId;
    }

    public int getDefUser() {
        return defUser;
    }

    public long getErbanNo() {
        return erbanNo;
    }

    public String getFamilyId() {
        return familyId;
    }

    public long getFansNum() {
        return fansNum;
    }

    public long getFollowNum() {
        return followNum;
    }

    public long getFortune() {
        return fortune;
    }

    public int getGender() {
        return gender;
    }

    public int getGroupType() {
        return groupType;
    }

    public long getHallId() {
        return hallId;
    }

    public String getHobby() {
        return hobby;
    }

    public long getMedalCount() {
        return medalCount;
    }

    /**
     * Maps both null and "" to "", so callers never get null here even though the field itself may
     * stay null.
     */
    public String getNick() {
        return TextUtils.isEmpty(nick) ? "" : nick;
    }

    /**
     * getNobleInfo and getNobleUsers return the same field; setNobleInfo is the only setter for
     * it.
     */
    public NobleInfo getNobleInfo() {
        return nobleUsers;
    }

    public NobleInfo getNobleUsers() {
        return nobleUsers;
    }

    public String getPhone() {
        return phone;
    }

    public List<UserPhoto> getPrivatePhoto() {
        return privatePhoto;
    }

    public String getRegion() {
        return region;
    }

    public int getRemainDay() {
        return remainDay;
    }

    public String getSignture() {
        return signture;
    }

    /**
     * birth is treated as epoch milliseconds (Long.valueOf boxes it and Date unboxes it again); an
     * unset birth of 0 becomes 1970-01-01 UTC, and that date is still passed to StarUtils.
     */
    public String getStarStr() {
        return StarUtils.getConstellation(new Date(Long.valueOf(birth)));
    }

    public long getUid() {
        return uid;
    }

    public String getUserDesc() {
        return userDesc;
    }

    public HeadWearInfo getUserHeadwear() {
        return userHeadwear;
    }

    public LiveTagInfo getUserInfoSkillVo() {
        return userInfoSkillVo;
    }

    public UserLevelVo getUserLevelVo() {
        return userLevelVo;
    }

    public List<UserRankInfo> getUserRankList() {
        return userRankList;
    }

    public String getUserVoice() {
        return userVoice;
    }

    public int getVoiceDura() {
        return voiceDura;
    }

    public boolean isHasPrettyErbanNo() {
        return hasPrettyErbanNo;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirth(long birth) {
        this.birth = birth;
    }

    public void setBirthStr(String birthStr) {
        this.birthStr = birthStr;
    }

    public void setCarInfo(CarInfo carInfo) {
        mCarInfo = carInfo;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setDefUser(int defUser) {
        this.defUser = defUser;
    }

    public void setErbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public void setFansNum(long fansNum) {
        this.fansNum = fansNum;
    }

    public void setFollowNum(long followNum) {
        this.followNum = followNum;
    }

    public void setFortune(long fortune) {
        this.fortune = fortune;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setHallId(long hallId) {
        this.hallId = hallId;
    }

    public void setHasPrettyErbanNo(boolean hasPrettyErbanNo) {
        this.hasPrettyErbanNo = hasPrettyErbanNo;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public void setMedalCount(long medalCount) {
        this.medalCount = medalCount;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setNobleInfo(NobleInfo nobleUsers) {
        this.nobleUsers = nobleUsers;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPrivatePhoto(List<UserPhoto> privatePhoto) {
        this.privatePhoto = privatePhoto;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRemainDay(int remainDay) {
        this.remainDay = remainDay;
    }

    public void setSignture(String signture) {
        this.signture = signture;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUserDesc(String userDesc) {
        this.userDesc = userDesc;
    }

    public void setUserHeadwear(HeadWearInfo userHeadwear) {
        this.userHeadwear = userHeadwear;
    }

    public void setUserInfoSkillVo(LiveTagInfo userInfoSkillVo) {
        this.userInfoSkillVo = userInfoSkillVo;
    }

    public void setUserLevelVo(UserLevelVo userLevelVo) {
        this.userLevelVo = userLevelVo;
    }

    public void setUserRankList(List<UserRankInfo> userRankList) {
        this.userRankList = userRankList;
    }

    public void setUserVoice(String userVoice) {
        this.userVoice = userVoice;
    }

    public void setVoiceDura(int voiceDura) {
        this.voiceDura = voiceDura;
    }

    /**
     * Writes only the newUser flag under IS_NEW_USER, overwriting any existing entry, and returns
     * the same map it was given so callers can chain into an existing extension map.
     */
    public Map<String, Object> toMap(Map<String, Object> exts) {
        if (exts == null) {
            exts = new HashMap<>();
        }

        exts.put(IS_NEW_USER, isNewUser());

        return exts;
    }

    @Override
    public String toString() {
        // Covers most fields but leaves out phone, the bind flags, certification, countryId,
        // groupType, familyId, hallId, hobby, userRankList and userInfoSkillVo; nick is printed
        // raw, so a missing one shows as null, and medals appear under the label "medal".
        return "UserInfo{" +
                "uid=" + uid +
                ", erbanNo=" + erbanNo +
                ", nick='" + nick + '\'' +
                ", avatar='" + avatar + '\'' +
                ", gender=" + gender +
                ", birth=" + birth +
                ", birthStr='" + birthStr + '\'' +
                ", signture='" + signture + '\'' +
                ", userVoice='" + userVoice + '\'' +
                ", voiceDura=" + voiceDura +
                ", followNum=" + followNum +
                ", fansNum=" + fansNum +
                ", fortune=" + fortune +
                ", defUser=" + defUser +
                ", region='" + region + '\'' +
                ", userDesc='" + userDesc + '\'' +
                ", privatePhoto=" + privatePhoto +
                ", hasPrettyErbanNo=" + hasPrettyErbanNo +
                ", remainDay=" + remainDay +
                ", nobleUsers=" + nobleUsers +
                ", userLevelVo=" + userLevelVo +
                ", userHeadwear=" + userHeadwear +
                ", mCarInfo=" + mCarInfo +
                ", newUser=" + newUser +
                ", medalCount=" + medalCount +
                ", medal=" + medals +
                '}';
    }

    /**
     * 根据传递的颜色获取不同颜色的昵称，靓号固定使用 #EB5335
     *
     * @param color
     * @return
     */
    public SpannableString getNick(int color) {
        // Null and empty nicknames both give an empty SpannableString with no span, mirroring
        // getNick().
        if(TextUtils.isEmpty(nick)){
            return new SpannableString("");
        }
        SpannableString nickStr = new SpannableString(this.nick);
        // The pretty-number flag wins over the caller's colour; the span covers the whole
        // nickname, so for "Ann" it runs from 0 to 3, and SPAN_INCLUSIVE_EXCLUSIVE means text
        // inserted at the start would take the colour while text appended at the end would not.
        if (hasPrettyErbanNo) {
            nickStr.setSpan(new ForegroundColorSpan(Color.parseColor("#EB5335")), 0,  this.nick.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            nickStr.setSpan(new ForegroundColorSpan(color), 0,  this.nick.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return nickStr;
    }

    /**
     * Copies only the fields listed; userLevelVo, userHeadwear, mCarInfo, userRankList, countryId,
     * userInfoSkillVo, isCertified, isBindPasswd, isBindPaymentPwd, groupType, familyId, hallId
     * and hobby keep their defaults (null, 0 or false). Lists and nested objects are shared by
     * reference, so editing the copy's privatePhoto or medals list contents also changes the
     * source. A null argument throws NullPointerException.
     */
    public UserInfo(UserInfo userInfo) {
        this.uid = userInfo.uid;
        this.erbanNo = userInfo.erbanNo;
        this.nick = userInfo.nick;
        this.avatar = userInfo.avatar;
        this.gender = userInfo.gender;
        this.birth = userInfo.birth;
        this.birthStr = userInfo.birthStr;
        this.signture = userInfo.signture;
        this.userVoice = userInfo.userVoice;
        this.voiceDura = userInfo.voiceDura;
        this.followNum = userInfo.followNum;
        this.fansNum = userInfo.fansNum;
        this.fortune = userInfo.fortune;
        this.defUser = userInfo.defUser;
        this.region = userInfo.region;
        this.userDesc = userInfo.userDesc;
        this.privatePhoto = userInfo.privatePhoto;
        this.nobleUsers = userInfo.nobleUsers;
        this.hasPrettyErbanNo = userInfo.hasPrettyErbanNo;
        this.remainDay = userInfo.remainDay;
        this.newUser = userInfo.newUser;
        this.phone = userInfo.phone;
        this.isBindPhone = userInfo.isBindPhone;
        this.bindType = userInfo.bindType;
        this.medals = userInfo.medals;
        this.medalCount = userInfo.medalCount;
    }

    /**
     * Mixes two users: only IS_NEW_USER comes from this object, and every other entry comes from
     * loginInfo, which must not be null. For example, a loginInfo with defUser 2, no pretty number
     * and birth 0 yields official=true, defUser=2, hasPrettyErbanNo=false and birth=0L, the values
     * autoboxed to Boolean, Integer and Long.
     */
    public Map<String, Object> toMap(Map<String, Object> exts, UserInfo loginInfo) {
        if (exts == null) {
            exts = new HashMap<>();
        }

        // True only for the exact value 2; any other type code, including 0 from an unset field,
        // gives false.
        exts.put(IS_OFFICIAL, loginInfo.getDefUser() == 2);
        exts.put(IS_NEW_USER, this.isNewUser());
        exts.put(DEF_USER, loginInfo.getDefUser());
        exts.put(HAS_PRETTY, loginInfo.isHasPrettyErbanNo());
        exts.put(BIRTH, loginInfo.getBirth());

        return exts;
    }
}
