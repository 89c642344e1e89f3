/*
 * Handles the result of a hall-info request: on success it opens the hall screen with the stored
 * context, ignoring the returned hall data, and on error it shows the error message as a toast.
 */
package cn.com.bralavan.hayo.ui.im;

import android.content.Context;

import cn.com.bralavan.hayo.module_hall.hall.activity.ModuleHallActivity;

import com.dratavan.xchat_android_core.module_hall.hall.bean.HallInfo;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;
import com.dratavan.xchat_android_library.utils.ToastUtil;

final class HallInfoObserver extends BeanObserver<HallInfo> {
    final Context context;

    HallInfoObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(HallInfo hallInfo) {
        ModuleHallActivity.start(context);
    }

    @Override
    public void onErrorMsg(String msg) {
        ToastUtil.show(msg);
    }
}
