/*
 * Two team-chat helpers. One writes a hall message record into a stored message's local extension
 * and saves it. The other resolves a team by ID as an RxJava Single. fetchTeam tries the locally
 * cached team first and falls back to a server fetch.
 */
package cn.com.bralavan.hayo.hall.team;

import android.text.TextUtils;

import cn.com.bralavan.hayo.R;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.module_hall.im.HallImMsgInfo;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;

public class TeamHelper {

    public static void updateLocalExtension(String uuid, HallImMsgInfo hallImMsgInfo) {
        // If no message matches uuid, nothing is written and no error is reported.
        IMMessage iMMessage = IMNetEaseManager.get().queryMessageByUuid(uuid);

        if (iMMessage != null) {
            iMMessage.setLocalExtension(HallImMsgInfo.convertToMap(hallImMsgInfo));
            NIMClient.getService(MsgService.class).updateIMMessage(iMMessage);
        }
    }

    public static <E> Single<Team> fetchTeam(LifecycleProvider<E> lifecycleProvider, final String teamId) {
        // A null or empty teamId fails at once with an error Single, before any provider lookup or
        // lifecycle binding.
        if (TextUtils.isEmpty(teamId)) {
            return Single.error(new Throwable(NimUIKit.getString(R.string.group_id_is_empty)));
        }

        // The lookup runs on subscription, not when fetchTeam is called. The chain is bound to the
        // lifecycle so the subscription ends with that lifecycle.
        return Single.create((SingleOnSubscribe<Team>) emitter -> {
            Team team = NimUIKit.getTeamProvider().getTeamById(teamId);
            if (team != null) {
                emitter.onSuccess(team);
            } else {
                // 从服务器拉取
                NimUIKit.getTeamProvider().fetchTeamById(teamId, (success, team1, code) -> {
                    // A failed fetch and a successful fetch with a null team both produce the same
                    // error; the returned code is not used.
                    if (success && team1 != null) {
                        emitter.onSuccess(team1);
                    } else {
                        emitter.onError(new Throwable(NimUIKit.getString(R.string.failed_to_get_group_information)));
                    }
                });
            }

        }).compose(lifecycleProvider.bindToLifecycle());
    }
}
