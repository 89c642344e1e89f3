package cn.com.bralavan.hayo.status;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;

/**
 * Status page shown while a screen loads: a spinner with an optional image and title.
 */
public class LoadingFragment extends StatusFragment {

    /**
     * @param resId   image over the spinner, 0 for none
     * @param titleId string shown under it, 0 for the default "loading"
     */
    public static LoadingFragment newInstance(int resId, int titleId) {
        return newInstance(resId, titleId, 0);
    }

    /**
     * @param layout a layout of the caller to use as the page, 0 for the default page
     */
    public static LoadingFragment newInstance(int resId, int titleId, int layout) {
        LoadingFragment fragment = new LoadingFragment();
        Bundle args = args(layout, resId, null);
        args.putInt("status_title_id", titleId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View buildPage(LayoutInflater inflater, ViewGroup container) {
        LinearLayout page = (LinearLayout) super.buildPage(inflater, container);
        page.addView(new ProgressBar(inflater.getContext()), 1);
        return page;
    }

    @Override
    protected void bindPage(View root, Bundle args) {
        int titleId = args.getInt("status_title_id");
        if (titleId != 0) {
            args.putCharSequence(KEY_TEXT, getString(titleId));
        }
        super.bindPage(root, args);
        TextView text = findFirst(root, TextView.class);
        if (text != null) {
            text.setGravity(Gravity.CENTER);
        }
    }

    @Override
    protected int defaultText() {
        return R.string.loading;
    }
}
