/* Stand-in for the NetEase IM SDK (not the vendor's code): in-memory IM in this process. */
package com.netease.nimlib.sdk.uinfo.model;

import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** The IM profile the store keeps for each account. */
public class NimUserInfo implements UserInfo {
    private final String account;
    private String name;
    private String avatar;
    private GenderEnum gender = GenderEnum.UNKNOWN;
    private String birthday;
    private String extension;

    public NimUserInfo(String account) {
        this.account = account;
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public GenderEnum getGenderEnum() {
        return gender;
    }

    public void setGender(GenderEnum gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    /** The extension json as a map, or null when there is none or it is not a json object. */
    public Map<String, Object> getExtensionMap() {
        if (extension == null || extension.isEmpty()) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(extension);
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String key = it.next();
                map.put(key, o.get(key));
            }
            return map;
        } catch (JSONException e) {
            return null;
        }
    }
}
