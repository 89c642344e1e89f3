/*
 * Holds one wallet record (uid, amount, currency type and useStaus), with Lombok-generated
 * accessors, toString and field-by-field equality.
 */
package com.dratavan.xchat_android_core.radish;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
public class RadishWalletInfo {
    private long uid;//用户id
    private long amount;//数量
    private byte currencyType;
    private byte useStaus;

}
