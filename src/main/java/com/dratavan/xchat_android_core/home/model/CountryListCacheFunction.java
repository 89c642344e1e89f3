/*
 * Passes a country-list response through an RxJava map unchanged. Before that, it saves successful
 * data that is not empty as JSON in SharedPreferences, under a key built from the language it was
 * created with.
 */
package com.dratavan.xchat_android_core.home.model;

import com.google.gson.Gson;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.home.bean.CountryInfo;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;

import io.reactivex.functions.Function;

import java.util.LinkedHashMap;
import java.util.List;

final class CountryListCacheFunction implements Function<ServiceResult<LinkedHashMap<String, List<CountryInfo>>>, ServiceResult<LinkedHashMap<String, List<CountryInfo>>>> {

    private final String language;

    public CountryListCacheFunction(String language) {
        this.language = language;
    }

    @Override
    public ServiceResult<LinkedHashMap<String, List<CountryInfo>>> apply(ServiceResult<LinkedHashMap<String, List<CountryInfo>>> rsp) throws Exception {
        if (rsp.isSuccess()) {
            if (rsp.getData() != null && !rsp.getData().isEmpty()) {
                // The key must match HomeModel's COUNTRY_LIST_LANG_PREFIX plus "ar" or "en". Null
                // or empty data never overwrites an existing cache entry.
                SharedPreferenceUtils.put("COUNTRY_LIST_LANG_" + language, new Gson().toJson(rsp.getData()));
            }
        }

        return rsp;
    }
}
