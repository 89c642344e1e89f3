package cn.com.bralavan.hayo.avroom.guessgame;

import java.io.Serializable;

import lombok.Data;

/**
 * Serializable Lombok data holder: ids of the record, gift, room and two users, plus two int
 * fields.
 */
@Data
public class GuessGame implements Serializable {
    private long id;
    private long giftId;
    private long roomId;
    private long uid;
    private long pkUid;
    private int userFg;
    private int pkUserFg;
}
