package com.dratavan.xchat_android_core.auth.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * The account the server's OAuth login gives: the uid, the access token the ticket is asked with,
 * and the IM token (netEaseToken) the IM login uses. Field names are the server's.
 */
@Data
public class AccountInfo implements Serializable {
    private long uid;
    private String access_token;
    private String refresh_token;
    private String token_type;
    private long expires_in;
    private String netEaseToken;
}
