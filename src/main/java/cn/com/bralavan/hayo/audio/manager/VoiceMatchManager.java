package cn.com.bralavan.hayo.audio.manager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import io.reactivex.Single;

/**
 * Loads the animations of the voice bottles once per screen: the bottle and the bubble, front and
 * back. Android 6 and older show a static bottle instead of the SVGA animations.
 */
public class VoiceMatchManager {

    private static final String FRONT_BOTTLE = "voice_match_bottle_front.svga";
    private static final String FRONT_BUBBLE = "voice_match_bubble_front.svga";
    private static final String BACK_BOTTLE = "voice_match_bottle_back.svga";
    private static final String BACK_BUBBLE = "voice_match_bubble_back.svga";

    private Drawable frontBottle;
    private Drawable frontBubble;
    private Drawable backBottle;
    private Drawable backBubble;

    private VoiceMatchManager() {
    }

    private static final class SingletonHolder {
        private static final VoiceMatchManager INSTANCE = new VoiceMatchManager();
    }

    public static VoiceMatchManager get() {
        return SingletonHolder.INSTANCE;
    }

    public void init() {
        reset();
    }

    public boolean isSvgaEnabled() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.M;
    }

    /**
     * Parses the four animations not loaded yet, then emits "" (a missing animation stays null and
     * the bottle keeps its image).
     */
    public Single<String> prepare(Context context) {
        if (!isSvgaEnabled() || context == null) {
            return Single.just("");
        }
        SVGAParser parser = new SVGAParser(context);
        return load(parser, FRONT_BOTTLE, frontBottle).doOnSuccess(d -> frontBottle = d.drawable)
                .flatMap(d -> load(parser, FRONT_BUBBLE, frontBubble)).doOnSuccess(d -> frontBubble = d.drawable)
                .flatMap(d -> load(parser, BACK_BOTTLE, backBottle)).doOnSuccess(d -> backBottle = d.drawable)
                .flatMap(d -> load(parser, BACK_BUBBLE, backBubble)).doOnSuccess(d -> backBubble = d.drawable)
                .map(d -> "");
    }

    /** Holder so that a failed parse can pass null down the chain. */
    private static final class Loaded {
        final Drawable drawable;

        Loaded(Drawable drawable) {
            this.drawable = drawable;
        }
    }

    private Single<Loaded> load(SVGAParser parser, String asset, Drawable loaded) {
        if (loaded != null) {
            return Single.just(new Loaded(loaded));
        }
        return Single.create(emitter -> parser.parse(asset, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                emitter.onSuccess(new Loaded(new SVGADrawable(videoItem)));
            }

            @Override
            public void onError() {
                emitter.onSuccess(new Loaded(null));
            }
        }));
    }

    public Drawable getFrontBottleDrawable() {
        return frontBottle;
    }

    public Drawable getFrontBubbleDrawable() {
        return frontBubble;
    }

    public Drawable getBackBottleDrawable() {
        return backBottle;
    }

    public Drawable getBackBubbleDrawable() {
        return backBubble;
    }

    public void reset() {
        release();
    }

    /** Drops the drawables so the next screen parses them again. */
    public void release() {
        frontBottle = null;
        frontBubble = null;
        backBottle = null;
        backBubble = null;
    }
}
