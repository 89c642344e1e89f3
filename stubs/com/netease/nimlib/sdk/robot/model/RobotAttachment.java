/* Stand-in for the NetEase IM SDK (not the vendor's code): in-memory IM in this process. */
package com.netease.nimlib.sdk.robot.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONException;
import org.json.JSONObject;

/** The content of a message to or from a robot account. */
public class RobotAttachment implements MsgAttachment {
    private final String robotAccount;
    private final boolean fromRobot;
    private final String type;
    private final String content;
    private final String target;
    private final String params;

    public RobotAttachment(String robotAccount, boolean fromRobot, String type, String content,
                           String target, String params) {
        this.robotAccount = robotAccount;
        this.fromRobot = fromRobot;
        this.type = type;
        this.content = content;
        this.target = target;
        this.params = params;
    }

    /** The robot that sent this message, or null when it was sent to a robot. */
    public String getFromRobotAccount() {
        return fromRobot ? robotAccount : null;
    }

    @Override
    public String toJson(boolean send) {
        try {
            return new JSONObject().put("robotAccid", robotAccount).put("fromRobot", fromRobot)
                    .put("type", type).put("content", content).put("target", target)
                    .put("params", params).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
