/*
 * A Handler that reacts to any message, whatever its contents, by hiding the given StatusLayout's
 * loadMoreView and logging. It runs on the Looper of the thread that constructed it.
 */
package cn.com.bralavan.hayo.common.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dratavan.xchat_android_library.utils.log.Logger2;

class HideLoadMoreHandler extends Handler {
    final StatusLayout layout;

    HideLoadMoreHandler(StatusLayout loadStatusView) {
        this.layout = loadStatusView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        this.layout.loadMoreView.setVisibility(View.GONE);
        Logger2.e(this, "hideLoadMore in handler", "");
    }
}
