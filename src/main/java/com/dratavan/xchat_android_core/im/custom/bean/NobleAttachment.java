/*
 * Receives noble-status notices as a custom attachment and rebroadcasts them on the RxBus.
 * parseData copies each known key into a public field only when that key is present. It decodes
 * nobleInfo leniently, then wraps the fields with the base first and second values in a
 * NobleProtocol and posts it. packData sends back only nobleInfo, nick and uid.
 */
package com.dratavan.xchat_android_core.im.custom.bean;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.orhanobut.logger.Logger;
import com.dratavan.xchat_android_core.noble.NobleInfo;
import com.dratavan.xchat_android_core.noble.NobleProtocol;
import com.dratavan.xchat_android_library.rxbus.RxBusUtils;

import java.io.IOException;

public class NobleAttachment extends CustomAttachment {

    // 兼容布尔值、数字和字符串形式的整数字段
    private static final TypeAdapter<Integer> intAsBooleanAdapter = new TypeAdapter<Integer>() {
        // Writes the integer as is, or a JSON null when it is null.
        public void write(JsonWriter out, Integer value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.value(value);
            }
        }

        // Picks the conversion from the next token: true becomes 1 and false becomes 0, a number
        // is read as an int, and a string such as "7" is parsed to 7. A null token is consumed and
        // returned as null. Any other token, such as an object or array, throws
        // IllegalStateException. A non-numeric string throws NumberFormatException from
        // Integer.parseInt.
        public Integer read(JsonReader in) throws IOException {
            JsonToken jsonToken = in.peek();
            switch (jsonToken) {
                case BOOLEAN:
                    return in.nextBoolean() ? 1 : 0;
                case NUMBER:
                    return in.nextInt();
                case STRING:
                    return Integer.parseInt(in.nextString());
                case NULL:
                    in.nextNull();
                    return null;
                default:
                    throw new IllegalStateException("Expected BOOLEAN or NUMBER but was " + jsonToken);
            }
        }
    };

    public String msg;
    public String nick;
    public long uid;
    public String avatar;
    public int type;
    public long roomErbanNo;
    public NobleInfo nobleInfo;
    /**
     * Copy of the constructor's second argument, kept as a public field.
     */
    public int mSecond;

    public NobleAttachment(int first, int second) {
        super(first, second);
        mSecond = second;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("nobleInfo", nobleInfo);
        data.put("nick", nick);
        data.put("uid", uid);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        if (data != null) {
            Logger.i("收到贵族相关信息:%s", data.toJSONString());
            // A field whose key is missing keeps its earlier value, or its Java default (null or
            // 0) on a new instance.
            if (data.containsKey("msg")) {
                msg = data.getString("msg");
            }
            if (data.containsKey("nick")) {
                nick = data.getString("nick");
            }
            if (data.containsKey("uid")) {
                uid = data.getLong("uid");
            }
            if (data.containsKey("avatar")) {
                avatar = data.getString("avatar");
            }
            if (data.containsKey("type")) {
                type = data.getInteger("type");
            }
            if (data.containsKey("roomErbanNo")) {
                roomErbanNo = data.getLong("roomErbanNo");
            }
            if (data.containsKey("nobleInfo")) {
                JSONObject object = data.getJSONObject("nobleInfo");
                if (object != null) {
                    // The adapter is registered for both Integer and int, so boxed and primitive
                    // fields in NobleInfo get the same lenient decoding.
                    nobleInfo = new GsonBuilder().registerTypeAdapter(Integer.class, intAsBooleanAdapter)
                            .registerTypeAdapter(Integer.TYPE, intAsBooleanAdapter)
                            .create().fromJson(object.toJSONString(), NobleInfo.class);
                }
            }
            // The event is posted on every parse with non-null data, even when nobleInfo or other
            // keys are missing. msg is not copied into it.
            NobleProtocol nobleProtocol = new NobleProtocol();
            nobleProtocol.setFirst(first);
            nobleProtocol.setSecond(second);
            NobleProtocol.DataBean dataBean = new NobleProtocol.DataBean();
            dataBean.setType(type);
            dataBean.setAvatar(avatar);
            dataBean.setNick(nick);
            dataBean.setUid(uid);
            dataBean.setRoomErbanNo(roomErbanNo);
            dataBean.setNobleInfo(nobleInfo);
            nobleProtocol.setData(dataBean);
            RxBusUtils.post(nobleProtocol);
        }

    }
}
