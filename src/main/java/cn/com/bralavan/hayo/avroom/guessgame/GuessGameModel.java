package cn.com.bralavan.hayo.avroom.guessgame;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_library.net.service.ServiceCreator;

import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

/**
 * Lazily created singleton around a Retrofit interface built by ServiceCreator. Each public method
 * forwards its arguments to one endpoint and composes the Single with BaseModel's Transformer. The
 * holder class makes the instance on the first get(), and the JVM's class initialization makes
 * that creation happen only once.
 */
public class GuessGameModel extends BaseModel {

    private final GuessGameApi api;

    private GuessGameModel() {
        api = ServiceCreator.create(GuessGameApi.class);
    }

    public static GuessGameModel get() {
        return SingletonHolder.instance;
    }

    public Single<ServiceResult<Object>> promote(int hofgIndex, long fgpId, long uid, long roomId) {
        return api.promote(hofgIndex, fgpId, uid, roomId).compose(new Transformer<>());
    }

    public Single<ServiceResult<Object>> participate(int ofgIndex, long uid, long fgpkId) {
        return api.participate(ofgIndex, uid, fgpkId).compose(new Transformer<>());
    }

    public Single<ServiceResult<List<GuessGameGift>>> getPrizeList(long roomId) {
        return api.getPrizeList(roomId).compose(new Transformer<>());
    }

    private interface GuessGameApi {

        @POST("/fgc/prizeList")
        @FormUrlEncoded
        Single<ServiceResult<List<GuessGameGift>>> getPrizeList(@Field("uid") long roomId);

        /**
         * Unlike getPrizeList, promote and participate send every argument as a URL query
         * parameter and have no form body.
         */
        @POST("/fgc/promoter")
        Single<ServiceResult<Object>> promote(@Query("hofgIndex") int hofgIndex,
                                         @Query("fgpId") long fgpId,
                                         @Query("uid") long uid,
                                         @Query("roomId") long roomId);

        @POST("/fgc/participant")
        Single<ServiceResult<Object>> participate(@Query("ofgIndex") int ofgIndex,
                                             @Query("uid") long uid,
                                             @Query("fgpkId") long fgpkId);


    }

    private static final class SingletonHolder {
        public static final GuessGameModel instance = new GuessGameModel();
    }
}
