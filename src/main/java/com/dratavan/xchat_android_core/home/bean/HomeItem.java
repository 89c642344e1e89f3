/*
 * Wraps one home-page list row as an int itemType, chosen from the TYPE_ constants, plus an
 * optional Serializable payload, so a multi-type adapter can pick a layout through getItemType.
 * Lombok @Data generates that getter from the itemType field. Both constructors give dividerDesc
 * the same default. Parceling writes only itemType, data and dividerDesc, in that order, and the
 * Parcel constructor reads them back in the same order, so a rebuilt copy has isShowRankHalfIcon
 * false and secondType 0.
 */
package com.dratavan.xchat_android_core.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import lombok.Data;

/**
 * <ul>
 * <li>a. 首页推荐 可以根据 dividerDesc 判断是否显示 分隔线 </li>
 * </ul>
 */
@Data
public class HomeItem<T extends Serializable> implements MultiItemEntity, Parcelable, Serializable {
    /**
     * 推荐
     */
    public static final transient int TYPE_RECOMMEND = 1;
    /**
     * 热门
     */
    public static final transient int TYPE_HOT = 2;
    /**
     * 配置
     */
    public static final transient int TYPE_CONFIG = 3;
    /**
     * banner
     */
    public static final transient int TYPE_BANNER = 4;
    /**
     * 整点任务
     */
    public static final transient int TYPE_HOUR = 5;
    /**
     * 最新，派派通知，宝箱等
     */
    public static final transient int TYPE_TOP_MESSAGE = 8;
    /**
     * meet, 交友
     */
    public static final transient int TYPE_MAKE_FRIENDS = 7;
    /**
     * monster, 怪兽
     */
    public static final transient int TYPE_MONSTER = -10;
    /**
     * hall, 大厅
     */
    public static final transient int TYPE_HALL = -20;
    /**
     * KTV, K歌
     */
    public static final transient int TYPE_KTV = 9;
    /**
     * square_pic, 小图进广场
     */
    public static final transient int TYPE_SQUARE_PIC = 21;
    /**
     * linear_little_pic, 带标题的小图进广场
     */
    public static final transient int TYPE_LINEAR_LITTLE_PIC = 22;
    /**
     * square_empty, 广场空图
     */
    public static final transient int TYPE_SQUARE_EMPTY = 23;
    /**
     * block_title  模块标题
     */
    public static final transient int TYPE_BLOCK_TITLE = 24;
    /**
     * hayo movie or dress
     */
    public static final transient int TYPE_HAYO_ITEM = 25;
    /**
     * hayo movie or dress empty
     */
    public static final transient int TYPE_HAYO_ITEM_EMPTY = 26;
    /**
     * 关注列表
     */
    public static final transient int TYPE_SQUARE_1 = 31;
    /**
     * 热门
     */
    public static final transient int TYPE_SQUARE_2 = 32;
    /**
     * 派派推荐
     */
    public static final transient int TYPE_SQUARE_3 = 33;
    /**
     * 灵感的 listitem
     */
    public static final transient int TYPE_LINE_LIST = 34;
    /**
     * 在线
     */
    public static final transient int TYPE_TITLE_ONLINE = 35;
    /**
     * 推荐
     */
    public static final transient int TYPE_TITLE_MANAGE = 36;
    /**
     * 最近
     */
    public static final transient int TYPE_TITLE_RECENT = 37;

    /**
     * 分割线 1
     */
    public static final transient int TYPE_DIV_1 = -100;

    /**
     * 分割线 2
     */
    public static final transient int TYPE_DIV_2 = -102;

    /**
     * 类型
     ***/
    private int itemType;

    /**
     * 具体数据
     **/
    private T data;

    /**
     * 分隔线
     **/
    private int dividerDesc;

    /**
     * 华丽分割线左边是否显示特殊标示
     */
    private boolean isShowRankHalfIcon;

    /**
     * 如果 TYPE_RECOMMEND 有不同的展示形式 请用此字段区分
     */
    private int secondType;

    /**
     * @param itemType type
     */
    public HomeItem(int itemType) {
        // Delegates so that every instance gets the same dividerDesc default; data stays null
        // here.
        this(itemType, null);
    }

    /**
     * @param itemType type
     * @param t        data
     */
    public HomeItem(int itemType, T t) {
        this.itemType = itemType;
        this.data = t;
        // Default divider value for every new item; callers change it through the Lombok setter
        // when a row needs another divider.
        this.dividerDesc = -3;
    }


    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other shifts every later read.
     */
    protected HomeItem(Parcel in) {
        itemType = in.readInt();
        // Unchecked cast: the object is cast to T without a check, so a type mismatch only shows
        // up where data is later used as T.
        data = (T) in.readSerializable();
        dividerDesc = in.readInt();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(itemType);
        // The T extends Serializable bound is what lets data be written this way.
        dest.writeSerializable(data);
        dest.writeInt(dividerDesc);
    }


    /**
     * Raw-typed creator that Android uses to rebuild items; the type argument is not kept, so
     * rebuilt items come back as a plain HomeItem.
     */
    public static final Creator<HomeItem> CREATOR = new Creator<HomeItem>() {
        @Override
        public HomeItem createFromParcel(Parcel in) {
            return new HomeItem(in);
        }

        @Override
        public HomeItem[] newArray(int size) {
            return new HomeItem[size];
        }
    };
}
