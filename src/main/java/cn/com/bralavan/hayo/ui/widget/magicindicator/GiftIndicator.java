/*
 * Builds one centred text view per tab from a list and keeps the selected index in mPosition. A
 * tap or setPosition stores the index, restyles every view in refreshStyles, then pushes the tab's
 * type to the subject's subscribers. Hiding and showing a tab only change that view's visibility;
 * the tab lists and the selection stay as they were.
 */
package cn.com.bralavan.hayo.ui.widget.magicindicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavan.xchat_android_core.gift.bean.GiftTab;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab row of the gift panel (coin gifts, magic, noble gifts, bag). A tap or setPosition
 * selects a tab and emits its type to observeTabSelected; tabs can be hidden and shown again.
 */
public class GiftIndicator extends LinearLayout {

    /**
     * mTabs and mTabViews are kept index-aligned, so entry i of each is the same tab and one range
     * check covers both.
     */
    private final List<GiftTab> mTabs = new ArrayList<>();
    private final List<TextView> mTabViews = new ArrayList<>();
    /**
     * A PublishSubject passes on only selections made after a subscriber joins; the current
     * selection is not replayed to late subscribers.
     */
    private final PublishSubject<Integer> mSelected = PublishSubject.create();
    /**
     * -1 means nothing is selected; setTabs resets to it, so new tabs show no selected style until
     * setPosition is called.
     */
    private int mPosition = -1;

    public GiftIndicator(Context context) {
        this(context, null);
    }

    public GiftIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setTabs(List<GiftTab> tabs) {
        removeAllViews();
        mTabs.clear();
        mTabViews.clear();
        mPosition = -1;
        // A null list leaves an empty row with no selection.
        if (tabs == null) {
            return;
        }
        mTabs.addAll(tabs);
        // 10 dp converted to pixels for the side padding, e.g. 30 px at density 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        for (int i = 0; i < mTabs.size(); i++) {
            final int position = i;
            TextView view = new TextView(getContext());
            view.setText(mTabs.get(i).getName());
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            view.setPadding(padding, 0, padding, 0);
            view.setGravity(Gravity.CENTER);
            // Each listener captures its own final copy of the loop index, so a tap selects that
            // tab's position.
            view.setOnClickListener(v -> setPosition(position));
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            mTabViews.add(view);
        }
        refreshStyles();
    }

    /**
     * Type of each selection, tap or setPosition.
     */
    public Observable<Integer> observeTabSelected() {
        return mSelected;
    }

    public void setPosition(int position) {
        // Out-of-range positions are ignored and emit nothing; selecting the current position
        // again still emits its type.
        if (position < 0 || position >= mTabs.size()) {
            return;
        }
        mPosition = position;
        refreshStyles();
        mSelected.onNext(mTabs.get(position).getType());
    }

    /**
     * Type of the selected tab, -1 before any selection.
     */
    public int getCurrrentType() {
        // Reads the type through the stored index, so it is -1 until a valid setPosition and again
        // after setTabs.
        return mPosition < 0 ? -1 : mTabs.get(mPosition).getType();
    }

    /**
     * A hidden tab keeps its index and can still be selected through setPosition.
     */
    public void hideTab(int position) {
        if (position >= 0 && position < mTabViews.size()) {
            mTabViews.get(position).setVisibility(GONE);
        }
    }

    public void showTab(int position) {
        if (position >= 0 && position < mTabViews.size()) {
            mTabViews.get(position).setVisibility(VISIBLE);
        }
    }

    private void refreshStyles() {
        for (int i = 0; i < mTabViews.size(); i++) {
            TextView view = mTabViews.get(i);
            boolean selected = i == mPosition;
            // The selected tab is opaque white; the others are white at alpha 0x80, about half
            // transparent.
            view.setTextColor(selected ? Color.WHITE : 0x80FFFFFF);
            view.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }
}
