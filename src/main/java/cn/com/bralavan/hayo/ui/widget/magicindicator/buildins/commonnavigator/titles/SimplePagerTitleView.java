/*
 * Makes a centred, single-line text that ends with an ellipsis, 15 sp with 10 dp side padding, and
 * switches its colour between two stored colours on select and deselect. Enter and leave do
 * nothing here; subclasses override them for gradual changes.
 */
package cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;

import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.UIUtil;

/**
 * A text tab title in the normal colour, or the selected colour while selected. It is a title
 * under each name the adapters give the title type.
 */
public class SimplePagerTitleView extends AppCompatTextView implements
        cn.com.bralavan.hayo.ui.widget.magicindicator.common.navigator.abs.IPagerTitleView {

    /**
     * Both start at 0, a fully transparent colour, until set.
     */
    protected int mSelectedColor;
    protected int mNormalColor;

    public SimplePagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        // 10 dp rounded to whole pixels by dip2px.
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        // Only stored; the colour shows at the next onSelected.
        mSelectedColor = selectedColor;
    }

    public int getNormalColor() {
        return mNormalColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
        // Applied at once so an unselected title is visible before any callback.
        setTextColor(normalColor);
    }
}
