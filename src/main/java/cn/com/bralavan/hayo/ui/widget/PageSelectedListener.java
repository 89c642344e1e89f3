/*
 * Passes each selected page index to the gift dialog's page indicator.
 */
package cn.com.bralavan.hayo.ui.widget;

import com.dratavan.xchat_android_library.viewmodel.ItemViewModel;

import java.util.List;

/**
 * Keeps the gift panel's page dots on the page shown.
 */
class PageSelectedListener extends PageChangeListener {
    final GiftDialog owner;
    final List<List<ItemViewModel>> pages;

    PageSelectedListener(GiftDialog owner, List<List<ItemViewModel>> pages) {
        this.owner = owner;
        this.pages = pages;
    }

    @Override
    public void onPageSelected(int position) {
        // The index is checked against the page list it was built with, so the indicator never
        // receives a position that has no page.
        if (position >= 0 && position < pages.size()) {
            owner.pageIndicator.setSelectedPage(position);
        }
    }
}
