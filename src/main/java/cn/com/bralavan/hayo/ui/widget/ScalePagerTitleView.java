package cn.com.bralavan.hayo.ui.widget;

import android.content.Context;

import cn.com.bralavan.hayo.ui.widget.pagertitle.ScaleTitleView;

/**
 * The scaling tab title (ScaleTitleView) under the name the user page's tabs use.
 */
public class ScalePagerTitleView extends ScaleTitleView {

    public ScalePagerTitleView(Context context, boolean animateScale) {
        super(context, animateScale);
    }
}
