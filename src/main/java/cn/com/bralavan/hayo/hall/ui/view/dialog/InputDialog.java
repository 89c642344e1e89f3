package cn.com.bralavan.hayo.hall.ui.view.dialog;

import android.content.Context;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.dratavan.xchat_android_core.module_hall.hall.bean.AuthInfo;

import java.util.List;

/**
 * The menu of a hall's operations, shown at the view it is opened from: one entry per permission (its
 * name). Picking an entry hands the permission's code to the callback and the item listener. With
 * onlyGranted, permissions whose status is not 1 are left out.
 */
public class InputDialog {
    private final PopupMenu menu;
    private InputCallback callback;
    private OnItemSelectedListener onItemSelectedListener;

    public interface InputCallback {
        void onInputSubmitted(String content);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(String code);
    }

    public InputDialog(Context context, View anchor, List<AuthInfo> items, boolean onlyGranted) {
        menu = new PopupMenu(context, anchor);
        for (int i = 0; i < items.size(); i++) {
            AuthInfo info = items.get(i);
            if (!onlyGranted || info.getStatus() == 1) {
                menu.getMenu().add(Menu.NONE, i, i, info.getName());
            }
        }
        menu.setOnMenuItemClickListener(item -> {
            String code = items.get(item.getItemId()).getCode();
            if (callback != null) {
                callback.onInputSubmitted(code);
            }
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(code);
            }
            return true;
        });
    }

    public void setCallback(InputCallback callback) {
        this.callback = callback;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void show() {
        menu.show();
    }
}
