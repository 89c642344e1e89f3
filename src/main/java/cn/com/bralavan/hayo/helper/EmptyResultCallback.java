/*
 * ManagerModel result callback whose success and failure handlers both do nothing.
 */
package cn.com.bralavan.hayo.helper;

import com.dratavan.xchat_android_core.room.model.ManagerModel;

final class EmptyResultCallback implements ManagerModel.resultCallBack {
    @Override
    public void onFailed(int code, String message) {
    }

    @Override
    public void onSuccess(String nick, String uid, String avatar) {
    }
}
