package com.dratavan.xchat_android_core.home.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A country: its id, name, flag and phone region number; key is its index letter in the picker,
 * selected marks the chosen one, more the "more countries" entry.
 */
@Data
public class CountryInfo implements Serializable {
    private int countryId;
    private String countryName;
    private String countryPic;
    private int regionNo;
    private String key;
    private boolean selected;
    private boolean more;
}
