package cn.com.bralavan.hayo.status;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * No-data page with an action: the first Button of the page runs it (for example "record a
 * voice" on an empty voice list).
 */
public class ActionNoDataFragment extends NoDataFragment {

    private Runnable action;

    public static ActionNoDataFragment create(int layout, int image, CharSequence desc, Runnable action) {
        ActionNoDataFragment fragment = new ActionNoDataFragment();
        fragment.setArguments(StatusFragment.args(layout, image, desc));
        fragment.action = action;
        return fragment;
    }

    @Override
    protected void bindPage(View root, Bundle args) {
        super.bindPage(root, args);
        Button button = findFirst(root, Button.class);
        if (button != null) {
            button.setOnClickListener(v -> {
                if (action != null) {
                    action.run();
                }
            });
        }
    }
}
