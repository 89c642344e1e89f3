/*
 * Wraps a GuessGamePkMsg as a custom attachment by passing it through fastjson in both directions.
 * packData serializes the message and parses the text back into a JSONObject. parseData turns the
 * received object into a new GuessGamePkMsg, which replaces any earlier one.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.guessgame.bean.GuessGamePkMsg;

/**
 * 猜图游戏
 */
public class GuessGameAttachment extends CustomAttachment {

    private GuessGamePkMsg guessGamePkMsg;//消息

    public GuessGameAttachment(int first, int second) {
        super(first, second);
    }


    public GuessGamePkMsg getGuessGamePkMsg() {
        return guessGamePkMsg;
    }

    @Override
    protected JSONObject packData() {
        return JSON.parseObject(JSON.toJSONString(guessGamePkMsg));
    }

    @Override
    protected void parseData(JSONObject data) {
        guessGamePkMsg = JSON.parseObject(data.toJSONString(), GuessGamePkMsg.class);
    }


    @Override
    public String toString() {
        return "GuessGameAttachment{" +

                '}';
    }
}
