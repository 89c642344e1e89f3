/*
 * Index-bound callback for string-returning requests. Success triggers requestRoomInfo for the
 * index, and failure messages go through the presenter's static dispatchMessage.
 */
package cn.com.bralavan.hayo.home.presenter;

import com.dratavan.xchat_android_library.net.http.callback.CallBack;

class NewMainStringCallback implements CallBack<String> {

    final NewMainFragmentPresenter owner;
    final int index;

    NewMainStringCallback(NewMainFragmentPresenter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onSuccess(String data) {
        // The response string itself is unused; success only serves as the trigger for the
        // follow-up request.
        owner.requestRoomInfo(index);
    }

    @Override
    public void onFail(int error, String message) {
        // The numeric error code is discarded, and only the message text is dispatched.
        NewMainFragmentPresenter.dispatchMessage(owner, message);
    }

}
