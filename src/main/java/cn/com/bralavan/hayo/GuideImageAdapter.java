/*
 * Pager adapter for the guide screens, backed by a fixed list of three ImageViews that are created
 * once in the constructor. instantiateItem adds the stored view for a position to the container
 * and returns that same view as the page key. isViewFromObject matches that key by identity, and
 * destroyItem removes the view again.
 */
package cn.com.bralavan.hayo;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class GuideImageAdapter extends PagerAdapter {


    private List<ImageView> pages = new ArrayList<>();

    public GuideImageAdapter(Context context) {
        addPages(context);
    }

    /**
     * 添加引导页面
     */
    private void addPages(Context context) {
        ImageView imageView = new ImageView(context);
        pages.add(imageView);
        ImageView imageView2 = new ImageView(context);
        pages.add(imageView2);
        ImageView imageView3 = new ImageView(context);
        pages.add(imageView3);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same view object is used every time a position is shown, so destroyItem must detach
        // it before it can be added again. Android does not allow a view that already has a parent
        // to be added.
        container.addView(pages.get(position));
        return pages.get(position);
    }

}
