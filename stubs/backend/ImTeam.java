/*
 * Backend stand-in (see BackendServer): what the server does to the IM team of a group chat.
 */
package backend;

import com.google.gson.JsonObject;
import com.netease.nimlib.LocalIM;

/**
 * Backend stand-in: the server keeps the IM team (the IM stand-in, LocalIM, in this process) of
 * each group chat (a hall's chats, a family's groups) in step with the chat's members, so that a
 * message to the team reaches who is in the chat now. A chat is a JSON object with "tid", "name"
 * and "roles" (uid: role, its owner first).
 */
final class ImTeam {

    private ImTeam() {
    }

    /** Makes or renews the chat's team with the chat's members. */
    static void sync(JsonObject chat) {
        LocalIM.get().putTeam(chat.get("tid").getAsString(), chat.get("name").getAsString(),
                chat.getAsJsonObject("roles").keySet());
    }
}
