package cn.com.bralavan.hayo.image.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;

import com.dratavan.xchat_android_core.room.face.DynamicFaceModel;
import com.dratavan.xchat_android_core.room.face.FaceInfo;
import com.dratavan.xchat_android_core.room.face.FaceReceiveInfo;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

/**
 * Builds the frame animations of the room: the halo (rings spreading from an avatar in the noble
 * colour) and the faces sent on mics (the face's animation frames, then its result images).
 * Frames are made off the main thread and delivered on it.
 */
public class FaceImageLoader {

    private static final int HALO_FRAMES = 12;
    private static final int HALO_FRAME_MS = 80;
    private static final int FACE_FRAME_MS = 100;
    private static final int RESULT_FRAME_MS = 2000;

    protected FaceImageLoader() {
    }

    /**
     * The halo as a callback load, for callers that keep no Rx chain.
     */
    public static Load loadFaceCircle(Context context, int width, int height, int color, int radius) {
        return new Load(loadHaloDrawable(context, width, height, color, radius));
    }

    /**
     * Rings in color that start at radius (the avatar's edge) and grow to the view's edge while
     * fading out.
     */
    public static Single<AnimationDrawable> loadHaloDrawable(Context context, int width, int height, int color, int radius) {
        return Single.fromCallable(() -> {
            int w = Math.max(width, 1);
            int h = Math.max(height, 1);
            float max = Math.min(w, h) / 2f;
            float start = Math.min(radius / 2f, max);
            AnimationDrawable animation = new AnimationDrawable();
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Math.max(2f, max / 12f));
            for (int i = 0; i < HALO_FRAMES; i++) {
                float progress = i / (float) (HALO_FRAMES - 1);
                Bitmap frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(frame);
                paint.setColor(color);
                paint.setAlpha((int) (255 * (1 - progress)));
                canvas.drawCircle(w / 2f, h / 2f, start + (max - start - paint.getStrokeWidth() / 2) * progress, paint);
                animation.addFrame(new BitmapDrawable(context.getResources(), frame), HALO_FRAME_MS);
            }
            // The last frame is empty, so a finished halo leaves nothing on screen.
            animation.addFrame(new BitmapDrawable(context.getResources(), Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)), HALO_FRAME_MS);
            animation.setOneShot(true);
            return animation;
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A face sent on a mic: with isPlay, its animation frames (the images before its result
     * images), twice with isRepeat; then the result images the sender got. With isCanScale the
     * frames are scaled to the view's size.
     */
    public static Single<AnimationDrawable> loadFaceDrawable(FaceReceiveInfo info, Context context, int width, int height,
                                                             boolean isPlay, boolean isRepeat, boolean isCanScale) {
        return Single.fromCallable(() -> {
            FaceInfo faceInfo = DynamicFaceModel.get().findFaceInfoById(info.getFaceId());
            if (faceInfo == null) {
                throw new IllegalStateException("unknown face " + info.getFaceId());
            }
            AnimationDrawable animation = new AnimationDrawable();
            if (isPlay) {
                int rounds = isRepeat ? 2 : 1;
                for (int r = 0; r < rounds; r++) {
                    for (int i = 0; i < faceInfo.getResultIndexStart(); i++) {
                        addFrame(context, animation, faceInfo.getFacePath(i), width, height, isCanScale, FACE_FRAME_MS);
                    }
                }
            }
            List<Integer> results = info.getResultIndexes();
            if (results != null) {
                for (int index : results) {
                    addFrame(context, animation, faceInfo.getFacePath(index), width, height, isCanScale, RESULT_FRAME_MS);
                }
            }
            if (animation.getNumberOfFrames() == 0) {
                throw new IllegalStateException("no images of face " + info.getFaceId());
            }
            return animation;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static void addFrame(Context context, AnimationDrawable animation, String path, int width, int height,
                                 boolean scale, int duration) {
        if (path == null || !new File(path).exists()) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return;
        }
        if (scale && width > 0 && height > 0) {
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        animation.addFrame(new BitmapDrawable(context.getResources(), bitmap), duration);
    }

    /**
     * A pending load that reports to one callback: the drawable, or null with oom set when the
     * frames did not fit in memory.
     */
    public static final class Load {
        private final Single<AnimationDrawable> source;
        private Disposable disposable;

        Load(Single<AnimationDrawable> source) {
            this.source = source;
        }

        public Load setCallback(Callback callback) {
            disposable = source.subscribe(
                    drawable -> callback.onResult(drawable, false),
                    throwable -> callback.onResult(null, throwable instanceof OutOfMemoryError));
            return this;
        }

        public void cancel() {
            if (disposable != null) {
                disposable.dispose();
            }
        }
    }

    public interface Callback {
        void onResult(AnimationDrawable resource, boolean oom);
    }
}
