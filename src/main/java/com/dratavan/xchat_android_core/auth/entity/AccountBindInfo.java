package com.dratavan.xchat_android_core.auth.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * What the account is bound to: the phone number (isPh, empty when none) and, per third-party
 * platform, whether it is bound (fb Facebook, gg Google, ins Instagram, twi Twitter, wa WhatsApp).
 */
@Data
public class AccountBindInfo implements Serializable {
    private String isPh;
    private boolean fb;
    private boolean gg;
    private boolean ins;
    private boolean twi;
    private boolean wa;
}
