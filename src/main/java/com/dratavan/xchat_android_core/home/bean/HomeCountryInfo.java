package com.dratavan.xchat_android_core.home.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The countries of the home page: the ones shown on top and all the others.
 */
@Data
public class HomeCountryInfo implements Serializable {
    private List<CountryInfo> topCountryList;
    private List<CountryInfo> otherCountryList;
}
