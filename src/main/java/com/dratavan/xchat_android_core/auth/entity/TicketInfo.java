package com.dratavan.xchat_android_core.auth.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The tickets the server issued for an access token; the first one signs the requests.
 */
@Data
public class TicketInfo implements Serializable {
    private String issue_type;
    private List<Ticket> tickets;

    @Data
    public static class Ticket implements Serializable {
        private String type;
        private String ticket;
        private long expires_in;
    }
}
