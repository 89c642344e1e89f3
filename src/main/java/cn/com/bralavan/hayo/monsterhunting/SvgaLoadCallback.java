/*
 * Receives one SVGA parse result for a slot. It caches the entity by url and a new drawable by
 * slot, then removes the slot's loading entry; once no entries remain it posts a MonsterEvent
 * built with 1. Load errors are logged after the base error handling.
 */
package cn.com.bralavan.hayo.monsterhunting;

import android.util.Log;

import cn.com.bralavan.hayo.svga.callback.SvgaStepCallback;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dratavan.xchat_android_core.monsterhunting.bean.MonsterEvent;

class SvgaLoadCallback extends SvgaStepCallback {
    final MonsterHuntingSvgaManager manager;
    final String url;
    final int type;

    SvgaLoadCallback(MonsterHuntingSvgaManager manager, String url, int type) {
        this.manager = manager;
        this.url = url;
        this.type = type;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        manager.svgaCache.put(url, videoItem);
        SVGADrawable drawable = new SVGADrawable(videoItem);
        manager.drawableCache.put(type, drawable);
        manager.loadingTasks.remove(type);
        // The event fires when this load leaves loadingTasks empty, for example when the last of
        // the five slots finishes.
        if (manager.loadingTasks.size() == 0) {
            MonsterAnimator.getInstance().getProcessor().onNext(new MonsterEvent(1));
        }
    }

    @Override
    public void onError() {
        super.onError();
        Log.e("MonsterHuntingSvgaManag", "onError: load SVGA failed");
    }
}
