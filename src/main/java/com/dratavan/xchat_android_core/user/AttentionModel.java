package com.dratavan.xchat_android_core.user;

import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.result.AttentionListResult;
import com.dratavan.xchat_android_core.bean.response.result.FansListResult;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;
import com.dratavan.xchat_android_core.user.bean.FansListInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.e.a.a_2;

import io.reactivex.D;
import io.reactivex.android.b.b_2;
import io.reactivex.b.i;
import io.reactivex.z;

import java.util.List;

import retrofit2.b.f;
import retrofit2.b.r;

/**
 * <p> 关注模块相关的内容 </p >
 */
public class AttentionModel extends BaseModel implements IAttentionModel {

    private final Api api;
    private static final String TAG = "AttentionModel";

    public AttentionModel() {
        api = a_2.a(Api.class);
    }

    public static AttentionModel get() {
        return Helper.INSTANCE;
    }

    private static final class Helper {
        public static final AttentionModel INSTANCE = new AttentionModel();
    }

    /**
     * 获取我的关注
     */
    @Override
    public z<List<AttentionInfo>> getAttentionList(long uid, int page, int pageSize) {
        return api.getAllFans(String.valueOf(uid), String.valueOf(pageSize), String.valueOf(page))
                .b(io.reactivex.f.b_2.b())
                .a(b_2.a())
                .a(((i<AttentionListResult, D<? extends List<AttentionInfo>>>) result -> {
                    if (result.isSuccess()) {
                        return z.a(result.getData());
                    } else {
                        return z.a(new Throwable(result.getMessage()));
                    }
                }));
    }

    @Override
    public z<FansListInfo> getFansList(long uid, int page, int pageSize) {
        return api.getFansList(String.valueOf(uid),
                String.valueOf(page),
                String.valueOf(pageSize))
                .a(RxHelper.handleBeanData())
                .b(io.reactivex.f.b_2.b())
                .a(b_2.a());
    }

    interface Api {

        //关注粉丝列表
        @f("/fans/following")
        z<AttentionListResult> getAllFans(
                @r("uid") String uid,
                @r("pageSize") String size,
                @r("pageNo") String page
        );

        /**
         * 粉丝列表
         */
        @f("/fans/fanslist")
        z<FansListResult> getFansList(
                @r("uid") String uid,
                @r("pageNo") String pageNo,
                @r("pageSize") String pageSize
        );

    }

}
