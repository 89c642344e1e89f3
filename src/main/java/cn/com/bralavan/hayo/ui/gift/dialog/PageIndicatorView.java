/*
 * Horizontal, centred row of small dot views that marks the current page of a paged list. Sizes
 * and margin start in dp and are converted to pixels once at construction. setPageCount rebuilds
 * the dots with the first one highlighted, and setSelectedPage or setDifSelectedPage then move the
 * highlight. The selection calls need setPageCount first, since the dot list is only created
 * there. Size and drawable setters affect only dots built or restyled by a later call.
 */
package cn.com.bralavan.hayo.ui.gift.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.magicindicator.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description :自定义礼物页面指示器View</p>
 */

public class PageIndicatorView extends LinearLayout {
    /**
     * Default dot width in dp, overwritten with a pixel value in initView.
     */
    private static final int DEF_WIDTH_DP = 6;

    private Context context = null;
    private int dotWidth = DEF_WIDTH_DP;
    private int dotHeight = 2;
    private double dotMargin = (double) 5.0F;
    private List<View> dots = null;
    private int selectedRes = R.drawable.shape_indicator_present_visible;
    private int unselectedRes = R.drawable.shape_indicator_present_invisible;

    public PageIndicatorView(Context context) {
        this(context, (AttributeSet) null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Keeps the dots centred in the row.
        this.setGravity(Gravity.CENTER);
        this.setOrientation(HORIZONTAL);
        // The fields are overwritten in place with pixel values, so initView must run only once
        // per view; setDotSize and setHeight later take pixels directly.
        this.dotWidth = UIUtil.dpToPx(context, this.dotWidth);
        this.dotHeight = UIUtil.dpToPx(context, this.dotHeight);
        this.dotMargin = (double) UIUtil.dpToPx(context, (float) this.dotMargin);
    }

    public void setDotSize(int size) {
        this.dotWidth = size;
    }

    public void setHeight(int height) {
        this.dotHeight = height;
    }

    public void setNoSelectRes(int res) {
        this.unselectedRes = res;
    }

    public void setSelectRes(int res) {
        this.selectedRes = res;
    }

    public void setPageCount(int count) {
        if (this.dots == null) {
            this.dots = new ArrayList();
        }

        // Clearing both the list and the child views lets this be called again after the page
        // count changes without old dots piling up.
        this.dots.clear();
        this.removeAllViews();
        // One LayoutParams instance is shared by every dot built here, each with the same margin
        // on all four sides.
        LayoutParams lp = new LayoutParams(this.dotWidth, this.dotHeight);
        lp.setMargins((int) this.dotMargin, (int) this.dotMargin, (int) this.dotMargin, (int) this.dotMargin);

        // A count of 0 or less leaves the row empty, with no dot selected.
        for (int i = 0; i < count; ++i) {
            View view = new View(this.context);
            view.setBackgroundResource(this.unselectedRes);
            this.addView(view, lp);
            this.dots.add(view);
        }


        if (this.dots.size() > 0) {
            this.dots.get(0).setBackgroundResource(this.selectedRes);
        }

    }

    /**
     * Also resizes: the selected dot gets dotWidth by dotHeight with margins, and every other dot
     * becomes a dotHeight square with no margins, e.g. 12×4 for the selected one and 4×4 for the
     * rest.
     */
    public void setDifSelectedPage(int position) {
        for (int i = 0; i < this.dots.size(); ++i) {
            LayoutParams lp;
            if (i == position) {
                lp = new LayoutParams(this.dotWidth, this.dotHeight);
                lp.setMargins((int) this.dotMargin, (int) this.dotMargin, (int) this.dotMargin, (int) this.dotMargin);
                this.dots.get(i).setLayoutParams(lp);
                this.dots.get(i).setBackgroundResource(this.selectedRes);
            } else {
                // No margins are set here, so unselected dots sit closer together than the
                // selected one.
                lp = new LayoutParams(this.dotHeight, this.dotHeight);
                this.dots.get(i).setLayoutParams(lp);
                this.dots.get(i).setBackgroundResource(this.unselectedRes);
            }
        }
    }

    /**
     * Only swaps backgrounds and keeps current sizes; a position outside 0 to size−1 leaves every
     * dot unselected.
     */
    public void setSelectedPage(int position) {
        for (int i = 0; i < this.dots.size(); ++i) {
            if (i == position) {
                this.dots.get(i).setBackgroundResource(this.selectedRes);
            } else {
                this.dots.get(i).setBackgroundResource(this.unselectedRes);
            }
        }
    }
}
