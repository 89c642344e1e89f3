/*
 * Lays out circular avatar images in rows of five on a flexbox, spaced evenly across the screen
 * width. The constructor fixes the item size and spacing once from the screen width. setData then
 * rebuilds every child from a list of image urls and hides the view when the list is empty.
 */
package cn.com.bralavan.hayo.module_hall.team.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.com.bralavan.hayo.common.widget.CircleImageView;
import cn.com.bralavan.hayo.image.ImageLoader;
import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.UIUtil;

import com.google.android.flexbox.FlexboxLayout;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.List;

public class GridMemberView extends FlexboxLayout {
    private Context context;
    private int itemSize;
    private int horizontalSpacing;
    private int verticalSpacing;
    private int columnCount = 5;

    public GridMemberView(Context context) {
        this(context, null);
    }

    public GridMemberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        itemSize = UIUtil.dip2px(context, 43);
        int width = UIUtil.getScreenWidth(context);
        // If dip2px gives 129 on a 1080-pixel screen, five items take 645 and leave 435, so the
        // gap is 435 / 6 = 72 by integer division. A full row then uses 72 + 5 × (129 + 72) = 1077
        // pixels.
        int totalMargin = width - (columnCount * itemSize);
        horizontalSpacing = totalMargin / (columnCount + 1);
        verticalSpacing = UIUtil.dip2px(context, 20);
    }

    public void setData(List<String> list) {
        removeAllViews();
        if (ListUtils.isEmpty(list)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // With 7 urls, rowCount is ceil(7 / 5) = 2. Items 0 and 5 start rows and get the left gap,
        // and items 5 and 6 sit in the last row, which gets no bottom margin.
        int rowCount = (int) Math.ceil(list.size() / (double) columnCount);
        for (int i = 0; i < list.size(); i++) {
            CircleImageView image = new CircleImageView(context);
            ImageLoader.loadUrlUserHeadDefault(list.get(i), image);
            LayoutParams params = new LayoutParams(itemSize, itemSize);
            if (i % columnCount == 0) {
                params.leftMargin = horizontalSpacing;
            } else {
                params.leftMargin = 0;
            }
            params.rightMargin = horizontalSpacing;
            if (i / columnCount == rowCount - 1) {
                params.bottomMargin = 0;
            } else {
                params.bottomMargin = verticalSpacing;
            }
            addView(image, params);
        }
    }
}
