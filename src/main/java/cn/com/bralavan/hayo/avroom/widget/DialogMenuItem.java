/*
 * Holds the state of one dialog menu entry: its label, id, position, display flags and the
 * callback to run when it is tapped. Every item built through these constructors uses the same
 * default row layout.
 */
package cn.com.bralavan.hayo.avroom.widget;

import cn.com.bralavan.hayo.R;

public class DialogMenuItem {
    public boolean checked = false;
    public boolean hidden = false;
    public boolean primary = false;
    public boolean danger = false;
    public String text;
    public DialogMenuItem.ItemClickListener clickListener;
    public int position;
    public int id;
    /**
     * Starts at -1; neither constructor assigns it.
     */
    public int index = -1;
    public boolean visible;
    public int layoutRes;

    public DialogMenuItem(String text, int id, int position, DialogMenuItem.ItemClickListener clickListener) {
        this.text = text;
        this.clickListener = clickListener;
        this.position = position;
        this.id = id;
        // Layout is fixed here; callers change layoutRes afterwards for a different row.
        this.layoutRes = R.layout.dialog_user_card_item;
    }

    public DialogMenuItem(String text, int id, DialogMenuItem.ItemClickListener clickListener) {
        // Position defaults to 0.
        this(text, id, 0, clickListener);
    }

    public interface ItemClickListener {
        void onClick();
    }
}
