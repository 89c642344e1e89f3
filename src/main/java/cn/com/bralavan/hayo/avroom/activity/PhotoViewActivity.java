/*
 * Full-screen viewer for one image URL passed in the "url" extra. An empty URL shows a load-error
 * toast and closes the screen at once. Otherwise Glide loads the image into a PhotoView, using
 * default_cover as both placeholder and error image. Tapping the image closes the viewer. While
 * the screen is open it listens on EventBus and closes itself when a logout event arrives.
 */
package cn.com.bralavan.hayo.avroom.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseActivity;

import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.xchat_android_core.auth.event.LogoutEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import photoview.PhotoView;

public class PhotoViewActivity extends BaseActivity {

    private PhotoView photoView;

    public static void start(Context context, String picUrl) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("url", picUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoview);
        // Removes the window background, so only the layout and the image are drawn.
        getWindow().setBackgroundDrawable(null);
        photoView = (PhotoView) findViewById(R.id.photoView);
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            toast(getString(R.string.state_load_error));
            finish();
            return;
        }

        GlideApp.with(context.getApplicationContext())
                .load(url)
                .dontAnimate()
                .placeholder(R.drawable.default_cover)
                .error(R.drawable.default_cover)
                .into(photoView);

        photoView.setOnClickListener(v -> finish());

        // The isRegistered check prevents a second registration, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event){
        finish();
    }
}
