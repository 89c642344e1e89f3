/*
 * Keeps FaceDialog's dots and its static currentPage in step with the page the user swipes to.
 */
package cn.com.bralavan.hayo.ui.widget.face;

import android.support.v4.view.ViewPager;

/**
 * 表情页面改变监听
 */
class FacePageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final FaceDialog dialog;

    FacePageChangeListener(FaceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageSelected(int position) {
        dialog.updateIndicator(dialog.indicatorLayout, position);
        // Stored statically, so a later dialog reopens on this page.
        FaceDialog.currentPage = position;
    }
}
