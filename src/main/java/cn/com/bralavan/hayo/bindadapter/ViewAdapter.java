package cn.com.bralavan.hayo.bindadapter;

import android.databinding.BindingAdapter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.image.ImageLoader;
import cn.com.bralavan.hayo.ui.widget.magicindicator.builtin.UIUtil;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.xchat_android_core.utils.StarUtils;
import com.dratavan.xchat_android_library.widget.IOSSwitchView;

import java.util.Date;

/**
 * Static data-binding setters used from layout XML for images, times, shapes, visibility,
 * selection and switches. Most image setters skip an empty URL and leave whatever the view already
 * shows. setKtvRoundCover and setImgUrl substitute a bundled drawable instead, and setCircleUrl
 * passes the URL through unfiltered. Primitive attributes left out of the XML arrive as 0 or
 * false, because every adapter sets requireAll to false.
 */
public class ViewAdapter {

    @BindingAdapter(requireAll = false, value = "avatarUrl")
    public static void setAvatarUrl(ImageView iv, String url) {
        // The literal string "null" is treated as missing as well, so it is never loaded as a URL.
        if (!TextUtils.isEmpty(url) && !url.equals("null"))
            ImageLoader.loadUserHeadDefault(iv.getContext(), url, iv);
    }

    @BindingAdapter(requireAll = false, value = "roundUrl")
    public static void setRoundUrl(ImageView iv, String url) {
        if(TextUtils.isEmpty(url)){
            return ;
        }
        ImageLoader.loadRoundedCover220(iv.getContext(),url,iv);
    }

    @BindingAdapter(requireAll = false, value = "drawTime")
    public static void setTime(TextView tv,String timeStr){
        // A null or unparseable timeStr leaves time at 0, which hides the view below.
        long time = 0;
        try {
            time = Long.parseLong(timeStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This path only hides the view. A later non-zero value sets the text and makes the view
        // visible again.
        if(time==0){
            tv.setVisibility(View.GONE);
            return ;
        }

        tv.setText(TimeUtil.getTimeShowString(time, false));
        tv.setVisibility(View.VISIBLE);
    }

    @BindingAdapter(requireAll = false, value = "nomalUrl")
    public static void setNomalUrl(ImageView iv, String url) {
        if (TextUtils.isEmpty(url)) return;
        ImageLoader.loadImageNoAnimate(iv.getContext(), url, iv);
    }

    @BindingAdapter(requireAll = false, value = {"shape_color", "shape_radius", "shape_stroke_width", "shape_stroke_color"})
    public static void setViewBackground(View iv, int shapeColor, int radius, float strokeWidth, int strokeColor) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(shapeColor);
        bg.setCornerRadius(UIUtil.dpToPx(iv.getContext(), radius));
        // A stroke is added only for a positive width. An omitted shape_stroke_width arrives as 0,
        // which leaves the shape without a border.
        if (strokeWidth > 0.0F)
            try {
                bg.setStroke(UIUtil.dpToPx(iv.getContext(), strokeWidth), strokeColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        iv.setBackground(bg);
    }

    @BindingAdapter(requireAll = false, value = {"shape_color", "shape_radius"})
    public static void setViewBackgroundII(View iv, int shapeColor, int radius) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(shapeColor);
        bg.setCornerRadius(UIUtil.dpToPx(iv.getContext(), radius));
        iv.setBackground(bg);
    }

    @BindingAdapter(requireAll = false, value = "ktvRoundCover")
    public static void setKtvRoundCover(ImageView iv, String avatarUrl) {
        if (TextUtils.isEmpty(avatarUrl))
            iv.setImageResource(R.drawable.default_cover);
        else
            ImageLoader.loadRoundCover(iv.getContext(), avatarUrl, iv);
    }

    @BindingAdapter(requireAll = false, value = "circleUrl")
    public static void setCircleUrl(ImageView iv, String avatarUrl) {
        // The URL is not checked here, so empty and null values go straight to ImageLoader
        // together with the default head drawable.
        ImageLoader.loadImageWithFallback(iv.getContext(), avatarUrl, iv, R.drawable.default_user_head);
    }

    @BindingAdapter(requireAll = false, value = {"imgUrl", "defaultImage", "isRound"})
    public static void setImgUrl(ImageView iv, String imgUrl, Drawable defImg, boolean isRound) {
        // The round path goes through the banner loader and ignores defImg.
        if (isRound)
            ImageLoader.loadBannerCover(iv.getContext(), imgUrl, iv);
        else
            GlideApp.with(iv.getContext())
                    .load(TextUtils.isEmpty(imgUrl) ? R.mipmap.ic_tag_default : imgUrl)
                    .placeholder(defImg)
                    .error(defImg).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false lets Glide go on and show the error drawable.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    float scale_1 = (float) resource.getIntrinsicHeight();
                    float scale_2 = (float) resource.getIntrinsicWidth();
                    // The height is fixed at tag_height and the width keeps the image's aspect
                    // ratio. For example, with tag_height at 40px, a 100x50 image gives 50/100 =
                    // 0.5, so the width is 40 / 0.5 = 80.
                    int width = Math.round(iv.getContext().getResources().getDimensionPixelOffset(R.dimen.tag_height) / (scale_1 / scale_2));
                    int height = iv.getContext().getResources().getDimensionPixelOffset(R.dimen.tag_height);
                    // The cast requires the ImageView's parent to be a RelativeLayout.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv.getLayoutParams();
                    params.width = width;
                    params.height = height;

                    iv.setLayoutParams(params);
                    iv.setImageDrawable(resource);
                    // Returning true tells Glide the resource has been handled, which is why
                    // setImageDrawable is called above.
                    return true;
                }
            }).into(iv);
    }

    @BindingAdapter(requireAll = false, value = "visible")
    public static void setAvatarUrl(View v, boolean isVisible) {
        v.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter(requireAll = false, value = "countryImgUrl")
    public static void setCountryImage(ImageView iv, String avatarUrl) {
        // The string "null" is skipped just like an empty URL, leaving the view unchanged.
        if (TextUtils.isEmpty(avatarUrl)|| avatarUrl.equals("null"))
            return;
        else {
            ImageLoader.loadImageRoundedPlaceholder(iv.getContext(),avatarUrl,iv, R.drawable.default_cover, iv.getResources().getDimensionPixelOffset(R.dimen.common_cover_round_size_4));
        }

    }

    @BindingAdapter(requireAll = false, value = "isOn")
    public static void setIsOn(IOSSwitchView v, boolean isOn) {
         v.setOn(isOn);
    }

    @BindingAdapter(requireAll = false, value = "selected")
    public static void setViewSelected(View v, boolean isOn) {
        v.setSelected(isOn);
    }

    /**
     * The same "date" name is used by bindRvData, but that one targets RecyclerView, so the view
     * type decides which setter applies.
     */
    @BindingAdapter(requireAll = false, value = "date")
    public static void setConstellation(TextView tv, long time){
        // The time is taken as epoch milliseconds, as the Date constructor expects.
        Date date = new Date(time);
        String starName = StarUtils.getConstellation(date);
        // A null constellation hides the label, and a later valid date shows it again.
        if (starName==null){
            tv.setVisibility(View.GONE);
        }else {
            tv.setText(starName);
            tv.setVisibility(View.VISIBLE);
        }
    }


}
