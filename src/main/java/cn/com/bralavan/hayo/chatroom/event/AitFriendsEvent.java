package cn.com.bralavan.hayo.chatroom.event;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * The friends picked to be @-mentioned in the public chat hall: accounts (uids) and nicks, at the
 * same indexes.
 */
@Data
public class AitFriendsEvent {
    private List<String> accounts = new ArrayList<>();
    private List<String> names = new ArrayList<>();

    /** The pickers call the accounts ids. */
    public void setIds(List<String> ids) {
        this.accounts = ids;
    }
}
