/*
 * Keeps the dialog's page indicator in step with the ViewPager, passing each selected position to
 * it only when there is more than one page, since a single page hides it.
 */
package cn.com.bralavan.hayo.avroom.game;

import cn.com.bralavan.hayo.ui.widget.PageChangeListener;

import java.util.List;

class GameSelectPageListener extends PageChangeListener {
    final GameSelectDialog dialog;
    final List pages;

    GameSelectPageListener(GameSelectDialog dialog, List pages) {
        this.dialog = dialog;
        this.pages = pages;
    }

    @Override
    public void onPageSelected(int position) {
        if (pages.size() > 1) {
            dialog.binding.indicatorView.setDifSelectedPage(position);
        }
    }
}
