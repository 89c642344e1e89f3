/*
 * Plain holder for one dialog button: label, text size and colour, background and layout
 * resources, and a tap callback, all public for a dialog builder to read.
 */
package cn.com.bralavan.hayo.ui.widget;

import cn.com.bralavan.hayo.R;

public class DialogButton {

    public String text;

    public int textSize;

    public int textColor;

    public ButtonClickListener listener;

    public int backgroundRes;

    public int selectedIndex = -1;

    public int layoutRes;

    public DialogButton() {
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public DialogButton(String text, ButtonClickListener listener) {
        // Size and background become 0 and the shared popup button layout is used; textColor is
        // left at 0.
        this(text, 0, 0, R.layout.layout_common_popup_dialog_button, listener);
    }

    public DialogButton(String text, int textSize, int backgroundRes, int layoutRes, ButtonClickListener listener) {
        this.text = text;
        this.textSize = textSize;
        this.listener = listener;
        this.backgroundRes = backgroundRes;
        this.layoutRes = layoutRes;
    }

    public interface ButtonClickListener {
        public void onClick();
    }
}
