/*
 * Shows the treasure box rules as an image loaded from the URL the box model returns. The activity
 * closes itself when its close button is tapped or when the chat room event stream emits event
 * code 2. Both subscriptions are tied to the activity lifecycle, so they end when it is destroyed.
 */
package cn.com.bralavan.hayo.avroom.treasurebox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.databinding.TitleActionBinding;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.room.box.BoxModel;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

@ActivityLayout(R.layout.activity_box_help)
public class BoxHelpActivity extends BaseBindingActivity<TitleActionBinding> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, BoxHelpActivity.class));
    }

    @SuppressLint("CheckResult")
    @Override
    protected void init() {
        mBinding.setClickListener(this);

        // doOnError shows the error message as a toast; the empty error consumer in subscribe then
        // absorbs the error so RxJava does not raise it as unhandled.
        BoxModel.get().getRule()
                .compose(bindToLifecycle())
                .doOnError((Consumer<Throwable>) throwable -> toast(throwable.getMessage()))
                .subscribe(res -> ImageLoader.loadImageNoAnimate(this, res.getRuleUrl(), mBinding.ivIcon),
                        throwable -> { });

        // Only events whose code is 2 pass the filter, and each one finishes this screen.
        IMNetEaseManager.get().getChatRoomEventObservable()
                .compose(bindToLifecycle())
                .filter((Predicate<RoomEvent>) event -> event.getEvent() == 2)
                .subscribe((Consumer<RoomEvent>) event -> finish());
    }

    @Override
    public boolean blackStatusBar() {
        return false;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ib_close) {
            finish();
        }
    }
}
