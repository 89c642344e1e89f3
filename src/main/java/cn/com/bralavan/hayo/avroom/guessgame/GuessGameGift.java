package cn.com.bralavan.hayo.avroom.guessgame;

import lombok.Data;

/**
 * Lombok bean for one prize entry from getPrizeList; num times giftPrice is its gold cost.
 */
@Data
public class GuessGameGift {
    private long id;
    private long prizeId;
    private int num;
    private long createTime;
    private long updatUime;
    private int isDel;
    private int status;
    private long roomId;
    private float giftPrice;
    private int type;

    private String giftPicPath;
}
