/*
 * Pages through user photos with one ImageView per page, created in instantiateItem and removed in
 * destroyItem. The view itself is the page key, which is why isViewFromObject compares by
 * identity. Taps on any image go through TapListener to the single listener set by
 * setOnTapListener.
 */
package cn.com.bralavan.hayo.ui.user;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.bralavan.hayo.image.ImageLoader;

import com.dratavan.xchat_android_core.user.bean.UserPhoto;

import java.util.ArrayList;

public class ShowPhotoPagerAdapter extends PagerAdapter {

    private final Context context;
    private final ArrayList<UserPhoto> photos;
    OnTapListener listener;
    public ShowPhotoPagerAdapter(Context context, ArrayList<UserPhoto> photos) {
        this.context = context;
        this.photos = photos;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return photos == null ? 0 : photos.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = new ImageView(context);
        UserPhoto photo = photos.get(position);
        ImageLoader.loadImageNoAnimate(context,photo.getPhotoUrl(),iv);
        container.addView(iv);
        // Each page's listener reads the adapter's listener at tap time, so a listener set after
        // pages exist still takes effect.
        iv.setOnClickListener(new TapListener(this));
        return iv;
    }

    public void setOnTapListener(OnTapListener listener) {
        this.listener = listener;
    }

    public interface OnTapListener {
        void onClick();
    }
}
