/*
 * Carries a number game round in a custom message: the drawn number as a long and a list of
 * NumberGameBean, written under their own names and parsed back.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.numbergame.bean.NumberGameBean;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * A round of the number game (99/991): the number drawn and its images. The payload keys are the
 * field names.
 */
@Getter
@Setter
public class NumberGameAttachment extends CustomAttachment {
    private long number;
    private List<NumberGameBean> imageList;

    public NumberGameAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("number", number);
        data.put("imageList", imageList);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // getLongValue yields 0 when "number" is absent, so a missing number reads as 0.
        number = data.getLongValue("number");
        // The list is parsed from its string form. With no "imageList" key the list is null, while
        // an empty array gives an empty list.
        imageList = data.containsKey("imageList")
                ? JSON.parseArray(data.getString("imageList"), NumberGameBean.class) : null;
    }
}
