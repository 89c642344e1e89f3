/*
 * Builds a tab row from a NavigatorAdapter and keeps it in step with a ViewPager. init rebuilds
 * the whole view tree on attach, on a new adapter, and whenever the adapter reports a change.
 * After each layout, onLayout measures every title into mPositionDataList and hands it to the
 * indicator. Pager events then move the indicator and tell titles to enter, leave, select or
 * deselect. mCurrentIndex is the shared selection that survives rebuilds, and adjust mode is read
 * only by init, so it must be set before the next rebuild.
 */
package cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.ui.widget.magicindicator.abs.IPagerNavigator;
import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.commonnavigator.abs.NavigatorAdapter;
import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * The usual tab navigator: a row of title views from the adapter with the adapter's indicator
 * behind them. In adjust mode the titles share the width by weight; otherwise the row scrolls
 * and keeps the selected title in view. Titles hear enter/leave while the pager moves and
 * selected/deselected when it settles.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private NavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private LinearLayout mTitleContainer;
    private LinearLayout mIndicatorContainer;
    private HorizontalScrollView mScrollView;
    /**
     * Null until init finds an adapter; the adapter's getIndicator may also return null.
     */
    private IPagerIndicator mIndicator;
    /**
     * Refilled on every layout; entry i holds child i's bounds inside the content frame, which the
     * indicator and scrollToSelected read.
     */
    private final List<PositionData> mPositionDataList = new ArrayList<>();
    /**
     * Starts at 0 and is set by onPageSelected even without an adapter, so a page chosen before
     * setAdapter is shown once titles exist.
     */
    private int mCurrentIndex;
    private NavigatorSelectedListener mNavigatorSelectedListener;

    /**
     * The adapter's notifyDataSetChanged lands here and rebuilds everything, replacing all title
     * and indicator views.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(NavigatorAdapter adapter) {
        // Setting the same adapter again does nothing, so the observer is registered only once.
        if (mAdapter == adapter) {
            return;
        }
        // The old adapter's observer is removed so its later changes no longer rebuild this
        // navigator.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        // Runs even for a null adapter, which leaves empty containers and no indicator.
        init();
    }

    public NavigatorAdapter getAdapter() {
        return mAdapter;
    }

    public boolean isAdjustMode() {
        return mAdjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        // Only stored; the layout changes at the next init.
        mAdjustMode = adjustMode;
    }

    public LinearLayout getTitleContainer() {
        if (mTitleContainer == null) {
            // Builds the containers on first request; a later setAdapter or attach replaces them.
            init();
        }
        return mTitleContainer;
    }

    public IPagerIndicator getPagerIndicator() {
        return mIndicator;
    }

    public IPagerTitleView getPagerTitleView(int index) {
        if (mTitleContainer == null || index < 0 || index >= mTitleContainer.getChildCount()) {
            return null;
        }
        // The cast relies on init adding only views that are IPagerTitleView.
        return (IPagerTitleView) mTitleContainer.getChildAt(index);
    }

    public void setmNavigatorSelectedListener(NavigatorSelectedListener listener) {
        mNavigatorSelectedListener = listener;
    }

    /**
     * (Re)builds the rows from the adapter.
     */
    private void init() {
        // Old views go first so repeated calls never stack view trees.
        removeAllViews();
        FrameLayout content = new FrameLayout(getContext());
        // In adjust mode the content fills the navigator directly with no scrolling; a null
        // mScrollView makes scrollToSelected do nothing.
        if (mAdjustMode) {
            addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mScrollView = null;
        } else {
            mScrollView = new HorizontalScrollView(getContext());
            mScrollView.setHorizontalScrollBarEnabled(false);
            // fillViewport stretches the content to at least the navigator's width when the titles
            // are narrower.
            mScrollView.setFillViewport(true);
            addView(mScrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mScrollView.addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mIndicatorContainer = new LinearLayout(getContext());
        mTitleContainer = new LinearLayout(getContext());
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        // The indicator container is added before the titles, so it is drawn behind them.
        content.addView(mIndicatorContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(mTitleContainer, new LayoutParams(mAdjustMode ? ViewGroup.LayoutParams.MATCH_PARENT
                : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Cleared before the adapter check so a navigator without an adapter keeps no old
        // indicator.
        mIndicator = null;
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(getContext(), i);
            // Titles that are not views are skipped and get no child slot.
            if (!(title instanceof View)) {
                continue;
            }
            LinearLayout.LayoutParams lp;
            if (mAdjustMode) {
                // Zero width with a weight shares the row: weights 1, 1 and 2 in a 400 px row give
                // 100, 100 and 200 px.
                lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                lp.weight = mAdapter.getTitleWeight(getContext(), i);
            } else {
                lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            mTitleContainer.addView((View) title, lp);
            // The current tab starts selected and fully entered, the others deselected and fully
            // left, so titles are right before any pager event.
            if (i == mCurrentIndex) {
                title.onSelected(i, count);
                title.onEnter(i, count, 1f, false);
            } else {
                title.onDeselected(i, count);
                title.onLeave(i, count, 1f, false);
            }
        }
        mIndicator = mAdapter.getIndicator(getContext());
        if (mIndicator instanceof View) {
            mIndicatorContainer.addView((View) mIndicator, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Layout can run before any adapter or init; there is nothing to measure then.
        if (mAdapter == null || mTitleContainer == null) {
            return;
        }
        // Title bounds exist only after layout, so they are read here and the indicator is placed
        // on the current tab with zero offset.
        preparePositionData();
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositionDataList);
            mIndicator.onPageScrolled(mCurrentIndex, 0, 0);
        }
        scrollToSelected(mCurrentIndex);
    }

    /**
     * Reads each title's bounds, and of its text when it is a text view.
     */
    private void preparePositionData() {
        mPositionDataList.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = v.getLeft();
            data.mTop = v.getTop();
            data.mRight = v.getRight();
            data.mBottom = v.getBottom();
            if (v instanceof TextView) {
                TextView text = (TextView) v;
                // The text's drawn width is centred on the title: a title from 100 to 200 with 60
                // px of text gives content 120 to 180.
                float width = text.getPaint().measureText(text.getText().toString());
                int center = data.mLeft + data.width() / 2;
                data.mContentLeft = (int) (center - width / 2);
                data.mContentRight = (int) (center + width / 2);
            } else {
                data.mContentLeft = data.mLeft;
                data.mContentRight = data.mRight;
            }
            // The content keeps the title's full height.
            data.mContentTop = data.mTop;
            data.mContentBottom = data.mBottom;
            mPositionDataList.add(data);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mAdapter == null) {
            return;
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int count = mAdapter.getCount();
        // The pager reports the left page and the fraction toward the next, so the left title
        // leaves and the right one enters by the same amount: page 2 at offset 0.3 gives title 2
        // leave 0.3 and title 3 enter 0.3. Past the last title the lookup returns null.
        IPagerTitleView leaving = getPagerTitleView(position);
        IPagerTitleView entering = getPagerTitleView(position + 1);
        if (leaving != null) {
            leaving.onLeave(position, count, positionOffset, true);
        }
        if (entering != null) {
            entering.onEnter(position + 1, count, positionOffset, true);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (mAdapter == null) {
            mCurrentIndex = position;
            return;
        }
        // Each title gets the full enter or leave as well as select or deselect, so titles that
        // react to only one pair still end in the settled state.
        mCurrentIndex = position;
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = getPagerTitleView(i);
            if (title == null) {
                continue;
            }
            if (i == position) {
                title.onEnter(i, count, 1f, false);
                title.onSelected(i, count);
            } else {
                title.onLeave(i, count, 1f, false);
                title.onDeselected(i, count);
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
            // The indicator snaps to the new tab at zero offset.
            mIndicator.onPageScrolled(position, 0, 0);
        }
        scrollToSelected(position);
        // The listener is told last, after titles, indicator and scroll are updated.
        if (mNavigatorSelectedListener != null) {
            mNavigatorSelectedListener.onNavigatorSelected(position);
        }
    }

    private void scrollToSelected(int position) {
        // Only in scroll mode and once positions are measured; before the first layout the list is
        // empty, and onLayout repeats the call.
        if (mScrollView == null || position < 0 || position >= mPositionDataList.size()) {
            return;
        }
        PositionData data = mPositionDataList.get(position);
        // Puts the tab's centre in the middle of the navigator: a tab centred at 700 in a 400 px
        // navigator scrolls to 700 - 200 = 500.
        mScrollView.smoothScrollTo(data.horizontalCenter() - getWidth() / 2, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        // Attaching rebuilds, so the adjust mode set so far takes effect now.
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        // Goes through the adapter, so every observer registered on it, this navigator's included,
        // rebuilds.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Hears which tab became selected.
     */
    public interface NavigatorSelectedListener {
        void onNavigatorSelected(int position);
    }
}
