package cn.com.bralavan.hayo.common.widget;

import android.graphics.drawable.Drawable;

/**
 * Badge span of the toolbar title: an image centred on the title line.
 */
public class MySpan extends CustomImageSpan {

    public MySpan(Drawable drawable) {
        super(drawable);
    }
}
