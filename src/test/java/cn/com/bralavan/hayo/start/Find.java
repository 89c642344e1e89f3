package cn.com.bralavan.hayo.start;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

/** Looking up what a screen or a dialog shows, as a user reads it. */
public final class Find {
    private Find() {
    }

    /** The first text view under root whose text contains text, or null. */
    public static TextView text(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view under root tagged with an object of the class named simpleName (a title bar action), or null. */
    public static View tagged(View root, String simpleName) {
        if (root.getTag() != null && root.getTag().getClass().getSimpleName().equals(simpleName)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = tagged(((ViewGroup) root).getChildAt(i), simpleName);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of type under root (a list, an input), or null. */
    public static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The dialog shown last, when it is still showing; else null. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The row of list at position, the list laid out tall enough to hold it (stand-in layouts give it no height). */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The first row of list showing text, or null. */
    public static View rowWith(RecyclerView list, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (row != null && text(row, text) != null) {
                return row;
            }
        }
        return null;
    }

    /** The first colour drawn behind view: its own background's, else that of a view holding it; transparent if none. */
    public static int colourBehind(View view) {
        int colour = Color.TRANSPARENT;
        for (Object v = view; Color.alpha(colour) == 0 && v instanceof View; v = ((View) v).getParent()) {
            colour = ((View) v).getBackground() instanceof ColorDrawable ? ((ColorDrawable) ((View) v).getBackground()).getColor() : Color.TRANSPARENT;
        }
        return colour;
    }

    /** A colour's lightness, 0 to 255. */
    public static double luminance(int colour) {
        return 0.299 * Color.red(colour) + 0.587 * Color.green(colour) + 0.114 * Color.blue(colour);
    }
}
