/*
 * Queries one page of approval messages for the signed-in user through an API proxy created once
 * per repository, passes the reply through RxHelper.handleBeanData and delivers it on the Android
 * main thread.
 */
package cn.com.bralavan.hayo.approve;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.msg.sys.ApproveMsgInfo;
import com.dratavan.xchat_android_core.msg.sys.ErbanSysMsgModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.net.api.ApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;

import java.util.Map;

public class ApproveMsgRepository {

    private ErbanSysMsgModel.Api api;

    public ApproveMsgRepository() {
        api = ApiFactory.create(ErbanSysMsgModel.Api.class);
    }

    public Single<ApproveMsgInfo> queryApproveMsgs(String command, int page, Map<String, String> param) {
        // The user id is read when the query is built, so each call uses whoever is signed in at
        // that moment.
        String uid = String.valueOf(AuthModel.get().getCurrentUid());
        // The request runs on the io scheduler, so subscribers may update views directly in their
        // callbacks.
        return api.requestUrl(command, page, uid, param).compose(RxHelper.handleBeanData())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
