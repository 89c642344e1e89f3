/*
 * Builds a vertical white column of rows in code and shows it in a full-width window pinned to the
 * bottom with a transparent background. The constructor adds the title, then one view per
 * DialogButton from buttonView, then the cancel row. buttonView uses the button's layout when
 * findText finds a TextView in it, and otherwise a plain row from row.
 */
package cn.com.bralavan.hayo.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.ui.widget.DialogButton;

import java.util.List;

/**
 * Bottom sheet of buttons: an optional title, one row per DialogButton (its own layout, its
 * text, size, colour and background) and an optional cancel row. A tap closes the sheet and runs
 * the button's listener.
 */
public class PopupDialog extends Dialog {

    public PopupDialog(Context context, String title, List<DialogButton> buttons, String cancelText) {
        this(context, title, buttons, cancelText, true);
    }

    public PopupDialog(Context context, String title, List<DialogButton> buttons, String cancelText, boolean canceledOnTouchOutside) {
        super(context);
        // Removes the title bar; a window feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        if (!TextUtils.isEmpty(title)) {
            // The title row has no click listener, so tapping it does nothing.
            content.addView(row(context, title, Color.GRAY));
        }
        if (buttons != null) {
            for (final DialogButton button : buttons) {
                content.addView(buttonView(context, content, button));
            }
        }
        if (!TextUtils.isEmpty(cancelText)) {
            TextView cancel = row(context, cancelText, Color.BLACK);
            // Cancel only closes the sheet; no button listener is called.
            cancel.setOnClickListener(v -> dismiss());
            content.addView(cancel);
        }
        setContentView(content);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = getWindow();
        if (window != null) {
            // The transparent window background removes the default dialog background, and the
            // MATCH_PARENT width lets the column span the screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    private View buttonView(Context context, ViewGroup parent, final DialogButton button) {
        View view = null;
        if (button.layoutRes != 0) {
            try {
                view = LayoutInflater.from(context).inflate(button.layoutRes, parent, false);
            } catch (RuntimeException e) {
                view = null;
            }
        }
        TextView text = findText(view);
        // Also taken when there is no layout or the layout holds no TextView; the plain row then
        // replaces the inflated view.
        if (text == null) {
            text = row(context, button.text, Color.BLACK);
            view = text;
        }
        // The button text overwrites whatever the layout's text view held. A size of 0 or less, or
        // a colour or background of 0, keeps what the layout or the row already has.
        text.setText(button.text);
        if (button.textSize > 0) {
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, button.textSize);
        }
        if (button.textColor != 0) {
            text.setTextColor(button.textColor);
        }
        if (button.backgroundRes != 0) {
            view.setBackgroundResource(button.backgroundRes);
        }
        view.setOnClickListener(v -> {
            dismiss();
            if (button.listener != null) {
                button.listener.onClick();
            }
        });
        return view;
    }

    private static TextView findText(View view) {
        // Searches depth first in child order: the first TextView met wins, so a nested one inside
        // an early child beats a later sibling.
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static TextView row(Context context, CharSequence text, int color) {
        TextView view = new TextView(context);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setTextColor(color);
        view.setText(text);
        return view;
    }
}
