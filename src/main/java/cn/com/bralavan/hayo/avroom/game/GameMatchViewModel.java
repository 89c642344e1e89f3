/*
 * Backs a game matchmaking screen: it exposes the logged-in user and a matched opponent as
 * observable fields for data binding, and it sends the join and cancel requests for one game's
 * match queue. Both requests send the current uid and the game's id as form fields. Each turns the
 * ServiceResult reply into a plain string through RxHelper.handleStringData.
 */
package cn.com.bralavan.hayo.avroom.game;

import android.databinding.ObservableField;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.room.game.GameInfo;
import com.dratavan.xchat_android_core.room.game.GameMatchInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.ErrorConsumer;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.rxnet.RxNet;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class GameMatchViewModel {

    /**
     * Filled once in the constructor from the cached login user; later changes to the cached user
     * do not reach this field.
     */
    public ObservableField<UserInfo> userInfo = new ObservableField<>();

    public ObservableField<GameMatchInfo.DataBean.PlayerBean> matchPlayer = new ObservableField<>();

    public GameInfo gameInfo;

    private MatchApi api = RxNet.create(MatchApi.class);

    public GameMatchViewModel(GameInfo info) {
        gameInfo = info;
        userInfo.set(UserModel.get().getCacheLoginUserInfo());
    }

    /**
     * Without a game there is no id to send, so this fails at once with the localized
     * game_info_null message and makes no server call. Otherwise the request runs only when the
     * returned Single is subscribed.
     */
    public Single<String> cancelMatch() {
        if (gameInfo == null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE
                    .getString(R.string.game_info_null)));
        }
        return api.removeMatch(AuthModel.get().getCurrentUid(), gameInfo.getGameId())
                .compose(RxHelper.handleStringData());
    }

    public Single<String> joinMatch() {
        if (gameInfo == null) {
            return Single.error(new Throwable(BasicConfig.INSTANCE
                    .getString(R.string.game_info_null)));
        }
        // Same guard and request shape as cancelMatch, but errors also pass through an
        // ErrorConsumer before they reach the subscriber.
        return api.addMatch(AuthModel.get().getCurrentUid(), gameInfo.getGameId())
                .compose(RxHelper.handleStringData())
                .doOnError(new ErrorConsumer(true));
    }

    interface MatchApi {
        // 移出匹配队列
        @FormUrlEncoded
        @POST("game/v1/match/remove")
        Single<ServiceResult<String>> removeMatch(
                @Field("uid") long uid,
                @Field("gameId") String gameId);

        // 加入匹配队列
        @FormUrlEncoded
        @POST("game/v1/match/add")
        Single<ServiceResult<String>> addMatch(
                @Field("uid") long uid,
                @Field("gameId") String gameId);
    }

}
