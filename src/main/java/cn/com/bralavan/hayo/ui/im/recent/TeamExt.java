package cn.com.bralavan.hayo.ui.im.recent;

import lombok.Data;

/**
 * The server extension (JSON) of an IM team: type 1 marks a hall team, anything else an ordinary team.
 */
@Data
public class TeamExt {
    private int type;
}
