package cn.com.bralavan.hayo.avroom.guessgame;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_library.net.service.ServiceCreator;

import io.reactivex.z;
import retrofit2.b.c_2;
import retrofit2.b.e;
import retrofit2.b.m;
import retrofit2.b.r;

import java.util.List;

/**
 * Singleton entry point for the guess game endpoints. Each call applies Transformer to the
 * response stream.
 */
public class GuessGameModel extends BaseModel {

    private final GuessGameApi api;

    /**
     * Private; use get().
     */
    private GuessGameModel() {
        api = ServiceCreator.create(GuessGameApi.class);
    }

    public static GuessGameModel get() {
        return SingletonHolder.instance;
    }

    public z<ServiceResult<Object>> promote(int hofgIndex, long fgpId, long uid, long roomId) {
        return api.promote(hofgIndex, fgpId, uid, roomId).a(new Transformer<>());
    }

    public z<ServiceResult<Object>> participate(int ofgIndex, long uid, long fgpkId) {
        return api.participate(ofgIndex, uid, fgpkId).a(new Transformer<>());
    }

    public z<ServiceResult<List<GuessGameGift>>> getPrizeList(long roomId) {
        return api.getPrizeList(roomId).a(new Transformer<>());
    }

    private interface GuessGameApi {

        /**
         * The roomId argument is sent under the name "uid".
         */
        @m("/fgc/prizeList")
        @e
        z<ServiceResult<List<GuessGameGift>>> getPrizeList(@c_2("uid") long roomId);

        /**
         * Each argument is sent under the name shown in its annotation.
         */
        @m("/fgc/promoter")
        z<ServiceResult<Object>> promote(@r("hofgIndex") int hofgIndex,
                                         @r("fgpId") long fgpId,
                                         @r("uid") long uid,
                                         @r("roomId") long roomId);

        @m("/fgc/participant")
        z<ServiceResult<Object>> participate(@r("ofgIndex") int ofgIndex,
                                             @r("uid") long uid,
                                             @r("fgpkId") long fgpkId);


    }

    /**
     * Holder idiom: the instance is built on the first get() call, and class initialization makes
     * that thread-safe.
     */
    private static final class SingletonHolder {
        public static final GuessGameModel instance = new GuessGameModel();
    }
}
