/*
 * Tax rate and its tip text, with Lombok-generated accessors.
 */
package com.dratavan.xchat_android_core.initial.bean;

import lombok.Data;

@Data
public class TaxInfo {
    private double rate;
    private String tips;
}
