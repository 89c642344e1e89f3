/*
 * Static helpers that start Glide loads into ImageViews, each fixing a placeholder, error
 * drawable, transform chain, disk cache strategy or a listener from this package. Many first
 * rewrite the URL: when it contains media.example, a size suffix is appended, preceded by
 * ?imageslim if there is no '?' yet, and buildSizedUrl returns that string without loading.
 * Wrappers funnel into loadImageWithPlaceholder, loadImageWithFallback, loadUrlThumbnail and
 * loadImage. Many requests use the application context and follow the application lifecycle. The
 * rest use the passed context, which ties them to an Activity's lifecycle when one is passed.
 */
package cn.com.bralavan.hayo.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.utils.ImageTransformation;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.support.glide.GlideApp;

import io.reactivex.SingleOnSubscribe;
import io.reactivex.Single;

import java.io.File;

public class ImageLoader {

    // region 用户头像相关
    /**
     * 加载用户头像，带错误处理
     */
    public static void loadUserHead(Context context, String loadUrl, ImageView imageView) {
        // No empty check or URL rewrite here: the string goes straight to the circle-cropped
        // fallback load.
        loadImageWithFallback(context, loadUrl, imageView, R.drawable.default_user_head);
    }

    /**
     * 加载用户头像（带选择参数）
     *
     * @param withFallback 是否在加载失败时通过监听器显示默认头像
     */
    public static void loadUserHeadChoice(Context context, String loadUrl, ImageView imageView, boolean withFallback) {
        // An empty URL returns before any request, so the view keeps whatever it showed before,
        // possibly an image from an earlier bind.
        if (StringUtil.isEmpty(loadUrl)) return;

        // Example: a media.example URL without '?' gains ?imageslim|imageView2/1/w/150/h/150,
        // while one that already has '?' gains only the |imageView2 part. URLs without
        // media.example pass through unchanged.
        StringBuffer url = new StringBuffer(loadUrl);
        if (loadUrl.contains("media.example")) {
            if (!loadUrl.contains("?")) {
                url.append("?imageslim");
            }
            url.append("|imageView2/1/w/150/h/150");
        }
    
        // withFallback picks the circle-cropped load whose listener sets the default head on
        // failure. Otherwise a plain load uses that head as placeholder and error image.
        if (withFallback) {
            loadImageWithFallback(context, url.toString(), imageView, R.drawable.default_user_head);
        } else {
            loadImageWithPlaceholder(context, url.toString(), imageView, R.drawable.default_user_head);
        }
    }

    // endregion

    // region 封面图相关
    /**
     * 加载660x220封面图
     */
    public static void loadBannerCover(Context context, String loadUrl, ImageView imageView) {
        // Same guard and rewrite as the head loaders, with a 660 by 220 suffix.
        if (StringUtil.isEmpty(loadUrl)) return;

        StringBuffer url = new StringBuffer(loadUrl);
        if (loadUrl.contains("media.example")) {
            if (!loadUrl.contains("?")) {
                url.append("?imageslim");
            }
            url.append("|imageView2/1/w/660/h/220");
        }
        
        // CenterCrop runs before RoundedCorners so the corners are cut on the cropped bounds, and
        // dp_10 is read as whole pixels. ALL caches both the source data and the transformed
        // result.
        GlideApp.with(context.getApplicationContext())
                .load(url.toString())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(
                        new CenterCrop(),
                        new RoundedCorners(
                                context.getResources().getDimensionPixelOffset(R.dimen.dp_10)
                        )
                )
                .placeholder(R.drawable.default_cover)
                .into(imageView);
    }

    /**
     * 加载660x220封面图
     */
    public static void loadWideCover(Context context, String loadUrl, ImageView imageView) {
        // Builds the same request as loadBannerCover, step for step.
        if (StringUtil.isEmpty(loadUrl)) return;

        StringBuffer url = new StringBuffer(loadUrl);
        if (loadUrl.contains("media.example")) {
            if (!loadUrl.contains("?")) {
                url.append("?imageslim");
            }
            url.append("|imageView2/1/w/660/h/220");
        }

        GlideApp.with(context.getApplicationContext())
                .load(url.toString())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(
                        new CenterCrop(),
                        new RoundedCorners(
                                context.getResources().getDimensionPixelOffset(R.dimen.dp_10)
                        )
                )
                .placeholder(R.drawable.default_cover)
                .into(imageView);
    }

    /**
     * 加载变换后的图片，并叠加暗色滤镜
     */
    public static void loadRoundedImage(Context context, String loadUrl, ImageView imageView, int cornerSize) {
        // The listener sets the darkened drawable itself and needs the ViewTarget that
        // into(ImageView) creates. RESOURCE keeps only transformed output on disk, so a load with
        // another cornerSize fetches the source again.
        GlideApp.with(context)
                .load(loadUrl)
                .dontAnimate()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .listener(new DarkenOverlayFallbackListener(context))
                .transforms(new ImageTransformation(context, cornerSize, 1))
                .into(imageView);
    }

    // endregion

    // region 通用显示
    /**
     * 加载图片，不带动画
     */
    public static void loadImage(Context context, String loadUrl, ImageView imageView) {
        // No placeholder, error image or URL rewrite is set, and dontAnimate drops the crossfade
        // so the image swaps in at once.
        GlideApp.with(context.getApplicationContext())
                .load(loadUrl)
                .dontAnimate()
                .into(imageView);
    }

    // endregion

    // region 头像相关
    /**
     * 加载75px小尺寸图片，非首次资源时淡入显示
     */
    public static void loadSmallAvatar(Context context, String loadUrl, ImageView imageView) {
        if (StringUtil.isEmpty(loadUrl)) return;

        // The suffix asks for 75 by 75, matching the override size below.
        StringBuffer url = new StringBuffer(loadUrl);
        if (loadUrl.contains("media.example")) {
            if (!loadUrl.contains("?")) {
                url.append("?imageslim");
            }
            url.append("|imageView2/1/w/75/h/75");
        }
        
        // FadeInListener sets the drawable itself, so display timing and the fade come from the
        // listener rather than the target.
        GlideApp.with(context.getApplicationContext())
                .load(url.toString())
                .dontTransform()
                .dontAnimate()
                .override(75, 75)
                .centerInside()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .listener(new FadeInListener(imageView))
                .transforms(
                        new ImageTransformation(
                                context, 10, 1)
                )
                .into(imageView);
    }

    // endregion

    // region 封面相关
    /**
     * 加载封面图（圆角）
     */
    public static void loadRoundCover(Context context, String loadUrl, ImageView imageView) {
        // No empty check or rewrite, and no CenterCrop before the rounding. default_cover covers
        // both the loading and the failure state.
        GlideApp.with(context)
                .load(loadUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(
                        new RoundedCorners(
                                context.getResources().getDimensionPixelOffset(R.dimen.common_cover_round_size)
                        )
                )
                .placeholder(R.drawable.default_cover)
                .error(R.drawable.default_cover)
                .into(imageView);
    }

    // endregion

    // region 缩略图相关
    /**
     * 加载150px缩略图
     */
    public static void loadThumbnail150(Context context, String loadUrl, ImageView imageView) {
        // Empty input returns early, and otherwise the 150 by 150 suffix is applied with
        // default_cover as placeholder and error image.
        if (StringUtil.isEmpty(loadUrl)) return;

        StringBuffer url = new StringBuffer(loadUrl);
        if (loadUrl.contains("media.example")) {
            if (!loadUrl.contains("?")) {
                url.append("?imageslim");
            }
            url.append("|imageView2/1/w/150/h/150");
        }
        
        loadImageWithPlaceholder(context, url.toString(), imageView, R.drawable.default_cover);
    }

    // endregion

    // region 全屏图片
    /**
     * 加载全屏图片
     */
    public static void loadFullScreen(Context context, String loadUrl, ImageView imageView) {
        if (StringUtil.isEmpty(loadUrl)) return;

        // The suffix asks for 720 by 1280. No placeholder or error image is set here.
        StringBuilder url = new StringBuilder(loadUrl);
        if (loadUrl.contains("media.example")) {
            if (!loadUrl.contains("?")) {
                url.append("?imageslim");
            }
            url.append("|imageView2/1/w/720/h/1280");
        }

        GlideApp.with(context.getApplicationContext())
                .load(url.toString())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    // endregion

    // region 圆角封面
    /**
     * 加载圆角封面图（220px）
     */
    public static void loadRoundedCover220(Context context, String loadUrl, ImageView imageView) {
        if (StringUtil.isEmpty(loadUrl)) return;

        // Example: a media.example URL already holding '?' gains only |imageView2/1/w/220/h/220.
        StringBuilder url = new StringBuilder(loadUrl);
        if (loadUrl.contains("media.example")) {
            if (!loadUrl.contains("?")) {
                url.append("?imageslim");
            }
            url.append("|imageView2/1/w/220/h/220");
        }
        
        GlideApp.with(context.getApplicationContext())
                .load(url.toString())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(
                        new CenterCrop(),
                        new RoundedCorners(
                                context.getResources().getDimensionPixelOffset(R.dimen.common_cover_round_size)
                        )
                )
                .placeholder(R.drawable.default_cover)
                .error(R.drawable.default_cover)
                .into(imageView);
    }

    // endregion

    // region 用户头像（100px）
    /**
     * 加载用户头像（100px），地址为空时显示默认头像
     *
     * @param withFallback 是否在加载失败时通过监听器显示默认头像
     */
    public static void loadUserHeadSized100(Context context, String loadUrl, ImageView imageView, boolean withFallback) {
        // Unlike the other head loaders, an empty URL still issues a Glide request for
        // default_user_head. That replaces any earlier request on this view instead of leaving its
        // old image.
        if (StringUtil.isEmpty(loadUrl)) {
            loadResourceId(context, imageView, R.drawable.default_user_head);
            return;
        }

        StringBuilder url = new StringBuilder(loadUrl);
        if (loadUrl.contains("media.example")) {
            if (!loadUrl.contains("?")) {
                url.append("?imageslim");
            }
            url.append("|imageView2/1/w/100/h/100");
        }
        
        // Same choice between the listener-driven fallback and the plain placeholder load as in
        // loadUserHeadChoice.
        if (withFallback) {
            loadImageWithFallback(context, url.toString(), imageView, R.drawable.default_user_head);
        } else {
            loadImageWithPlaceholder(context, url.toString(), imageView, R.drawable.default_user_head);
        }
    }

    /**
     * 加载用户头像（100px）默认处理
     */
    public static void loadUserHeadDefault(Context context, String loadUrl, ImageView imageView) {
        // Always takes the placeholder path, so no listener is attached.
        loadUserHeadSized100(context, loadUrl, imageView, false);
    }

    /**
     * 加载经变换的图片并直接显示
     */
    public static void loadImageFitInside(Context context, String loadUrl, ImageView imageView) {
        // CircleCrop is applied before SetImageListener sets the result. A failed load is marked
        // handled, so no error drawable appears.
        GlideApp.with(context.getApplicationContext())
                .load(loadUrl)
                .transform(new CircleCrop())
                .listener(new SetImageListener(imageView))
                .into(imageView);
    }

    // endregion

    // region URL用户头像
    /**
     * 加载URL用户头像
     */
    public static void loadUrlUserHead(String loadUrl, ImageView imageView) {
        // Both URL head loaders share default_user_head but ask for different sizes: 250 here, 150
        // in loadUrlUserHeadDefault.
        loadUrlSized250(loadUrl, imageView, R.drawable.default_user_head);
    }

    /**
     * 加载URL用户头像（默认处理）
     */
    public static void loadUrlUserHeadDefault(String loadUrl, ImageView imageView) {
        loadUrlSized150(loadUrl, imageView, R.drawable.default_user_head);
    }

    /**
     * 加载URL图片（250px）
     */
    public static void loadUrlSized250(String loadUrl, ImageView imageView, int errorResId) {
        loadUrlThumbnail(loadUrl, imageView, errorResId, 250);
    }

    /**
     * 加载URL图片（150px）
     */
    public static void loadUrlSized150(String loadUrl, ImageView imageView, int errorResId) {
        loadUrlThumbnail(loadUrl, imageView, errorResId, 150);
    }

    /**
     * 加载圆角占位图
     */
    public static void loadImageRoundedPlaceholder(Context context, String loadUrl, ImageView imageView,
                                                    int errorResId, int cornerSize) {
        // errorResId doubles as placeholder. cornerSize must be above zero, because Glide's
        // RoundedCorners rejects other radii.
        GlideApp.with(context.getApplicationContext())
                .load(loadUrl)
                .dontAnimate()
                .placeholder(errorResId)
                .transforms(
                        new CenterCrop(),
                        new RoundedCorners(cornerSize)
                )
                .error(errorResId)
                .into(imageView);
    }

    /**
     * 加载URL缩略图
     */
    public static void loadUrlThumbnail(String loadUrl, ImageView imageView, int errorResId, int size) {
        // TextUtils.isEmpty treats null and an empty string alike, and either one returns without
        // a request.
        if (TextUtils.isEmpty(loadUrl)) return;

        StringBuilder url = new StringBuilder(loadUrl);
        if (loadUrl.contains("media.example")) {
            if (!loadUrl.contains("?")) {
                url.append("?imageslim");
            }
            // Example: size 250 on a media.example URL without '?' gives
            // ?imageslim|imageView2/1/w/250/h/250 appended.
            url.append("|imageView2/1/w/")
                    .append(size)
                    .append("/h/")
                    .append(size);
        }

        // The context comes from the view because the caller passes none, and
        // loadImageWithPlaceholder then switches to the application context.
        Context context = imageView.getContext();
        loadImageWithPlaceholder(context, url.toString(), imageView, errorResId);
    }

    /**
     * 构建缩略图URL
     */
    public static String buildSizedUrl(String loadUrl, int size) {
        // Null or empty input returns an empty string rather than null.
        if (TextUtils.isEmpty(loadUrl)) {
            return "";
        }
        StringBuilder url = new StringBuilder(loadUrl);
        // Same rewrite as loadUrlThumbnail, so a caller gets the final URL without loading it, and
        // other URLs come back unchanged.
        if (loadUrl.contains("media.example")) {
            if (!loadUrl.contains("?")) {
                url.append("?imageslim");
            }
            url.append("|imageView2/1/w/")
                    .append(size)
                    .append("/h/")
                    .append(size);
        }
        return url.toString();
    }

    /**
     * 构建150px缩略图URL
     */
    public static String buildThumbnailUrl(String loadUrl) {
        // Fixes the size at 150 for the shared rewrite.
        return buildSizedUrl(loadUrl, 150);
    }
    // endregion

    // region 暗色滤镜图片
    /**
     * 加载变换后的图片（centerInside），并叠加暗色滤镜
     */
    public static void loadCenterInsideBlur(Context context, String url, ImageView imageView, int radius) {
        // DarkenOverlayListener displays the result and casts the target to ViewTarget, so
        // into(imageView) must stay. radius goes to ImageTransformation unchanged.
        GlideApp.with(context)
                .load(url)
                .dontAnimate()
                .centerInside()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .listener(new DarkenOverlayListener(context))
                .transforms(new ImageTransformation(context, radius, 1))
                .into(imageView);
    }

    // endregion

    // region 封面圆角
    /**
     * 加载封面图（带圆角）
     */
    public static void loadCoverRounded(Context context, String loadUrl, ImageView imageView, int cornerSize) {
        // Zero or negative sizes skip RoundedCorners, which Glide rejects for radii below 1, so
        // centerCrop alone fills the view.
        if (cornerSize <= 0) {
            GlideApp.with(context.getApplicationContext())
                    .load(loadUrl)
                    .placeholder(R.drawable.default_cover)
                    .error(R.drawable.default_cover)
                    .dontAnimate()
                    .centerCrop()
                    .into(imageView);
        } else {
            // Positive sizes crop first, then round, with default_cover as both placeholder and
            // error.
            GlideApp.with(context.getApplicationContext())
                    .load(loadUrl)
                    .dontAnimate()
                    .placeholder(R.drawable.default_cover)
                    .error(R.drawable.default_cover)
                    .transforms(
                            new CenterCrop(),
                            new RoundedCorners(cornerSize)
                    )
                    .into(imageView);
        }
    }

    // endregion

    // region 通用加载方法
    /**
     * 加载图片带占位符和错误图
     */
    public static void loadImageWithPlaceholder(Context context, String loadUrl, ImageView imageView, int resId) {
        // Shared end point for several helpers: one resource shows while loading and again on
        // failure, and no transform is applied.
        GlideApp.with(context.getApplicationContext())
                .load(loadUrl)
                .dontAnimate()
                .placeholder(resId)
                .error(resId)
                .into(imageView);
    }

    /**
     * 加载转换后的图片
     */
    public static void loadTransformedImage(Context context, String loadUrl, ImageView imageView,
                                            int size, int type) {
        if (StringUtil.isEmpty(loadUrl)) return;

        // size and type go straight to ImageTransformation, and the caller's context ties the
        // request to that component's lifecycle.
        GlideApp.with(context)
                .load(loadUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(new ImageTransformation(context, size, type))
                .into(imageView);
    }

    /**
     * 加载图片带错误图，失败时由监听器设置错误图
     */
    public static void loadImageWithFallback(Context context, String loadUrl, ImageView imageView, int resId) {
        // FallbackImageListener returns true on both paths, so it, not the target, shows the
        // result or resId. The placeholder still appears during the load.
        GlideApp.with(context.getApplicationContext())
                .load(loadUrl)
                .transform(new CircleCrop())
                .placeholder(resId)
                .error(resId)
                .listener(new FallbackImageListener(imageView, resId))
                .into(imageView);
    }

    /**
     * 加载本地资源ID
     */
    public static void loadResourceId(Context context, ImageView imageView, int resId) {
        // resId is both the model and the placeholder and error image, so the view shows it
        // whether or not decoding succeeds.
        GlideApp.with(context.getApplicationContext())
                .load(resId)
                .placeholder(resId)
                .error(resId)
                .into(imageView);
    }

    /**
     * 加载文件，不带动画
     */
    public static void loadFile(Context context, File file, ImageView imageView) {
        // Local file load with no crossfade, placeholder or transform.
        GlideApp.with(context.getApplicationContext())
                .load(file)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * 异步加载图片
     */
    public static Single<Drawable> loadAsSingle(Context context, String loadUrl) {
        // Glide's into() must run on the main thread, so subscribe to this Single there. The
        // drawable is decoded at its original size, since SimpleTarget's default constructor asks
        // for that.
        return Single.create((SingleOnSubscribe<Drawable>) emitter -> {
            SingleDrawableTarget glideTarget = GlideApp.with(context)
                    .load(loadUrl)
                    .into(new SingleDrawableTarget(emitter));
            // The cancellable clears only a request that is still running, because after
            // completion or failure the emitter has already ended.
            emitter.setCancellable(() -> {
                if (!glideTarget.getRequest().isComplete() && !glideTarget.getRequest().isFailed()) {
                    // Clearing triggers the target's onLoadCleared, whose disposed check keeps the
                    // cancelled emitter from getting an error.
                    GlideApp.with(context).clear(glideTarget);
                }
            });
        });
    }

    /**
     * 加载文件带占位图和圆角
     */
    public static void loadFileWithPlaceholder(Context context, File file, ImageView imageView,
                                               int placeholderId, int cornerSize) {
        // Same radius rule as loadCoverRounded, but without an error image and with no crop in the
        // zero case.
        if (cornerSize <= 0) {
            GlideApp.with(context)
                    .load(file)
                    .dontAnimate()
                    .placeholder(placeholderId)
                    .into(imageView);
        } else {
            GlideApp.with(context)
                    .load(file)
                    .dontAnimate()
                    .placeholder(placeholderId)
                    .transforms(
                            new CenterCrop(),
                            new RoundedCorners(cornerSize)
                    )
                    .into(imageView);
        }
    }

    /**
     * 加载本地资源图片并直接显示
     */
    public static void loadResource(Context context, int resId, ImageView imageView) {
        // The resource is circle-cropped, and SetImageOnlyListener puts the result on the view
        // itself.
        GlideApp.with(context.getApplicationContext())
                .load(resId)
                .transform(new CircleCrop())
                .listener(new SetImageOnlyListener(imageView))
                .into(imageView);
    }

    // endregion

    /**
     * The same as loadImage, under the name most screens use.
     */
    public static void loadImageNoAnimate(Context context, String loadUrl, ImageView imageView) {
        // Adds nothing to loadImage, so no empty check or URL rewrite applies.
        loadImage(context, loadUrl, imageView);
    }

    /**
     * Level badges are plain images shown at once.
     */
    public static void loadLevelImage(Context context, String loadUrl, ImageView imageView) {
        loadImage(context, loadUrl, imageView);
    }

    /**
     * Loads a drawable resource through Glide with no crossfade, placeholder or transform.
     */
    public static void loadDrawable(Context context, int resId, ImageView imageView) {
        GlideApp.with(context.getApplicationContext())
                .load(resId)
                .dontAnimate()
                .into(imageView);
    }

    public static void loadBannerCoverAlt(Context context, String loadUrl, ImageView imageView) {
        // Delegates unchanged, so it keeps loadBannerCover's empty check, 660 by 220 suffix and
        // rounded crop.
        loadBannerCover(context, loadUrl, imageView);
    }

    /**
     * Image with rounded corners of radiusPx pixels, placeholderRes while loading and on failure.
     */
    public static void loadRoundImage(Context context, String loadUrl, ImageView imageView, int placeholderRes, int radiusPx) {
        // Math.max clamps the radius to at least 1 pixel so RoundedCorners accepts it: 0 or -5
        // becomes 1, while 12 stays 12.
        GlideApp.with(context)
                .load(loadUrl)
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .transforms(new CenterCrop(), new RoundedCorners(Math.max(radiusPx, 1)))
                .into(imageView);
    }
}
