/*
 * Disables long-click and text selection and installs a custom action mode callback, so no text
 * context menu appears.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * <pre>
 *     desc   : 屏蔽按长按或者双击后弹出的全选，复制等 menu
 * </pre>
 */

public class NullMenuEditText extends android.support.v7.widget.AppCompatEditText {

    public NullMenuEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLongClickable(false);
        setTextIsSelectable(false);
        setCustomSelectionActionModeCallback(new NullMenuActionModeCallback(this));
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        return true;
    }
}
