/*
 * Shows a room's title and description in a full-screen dialog with no title bar. The text comes
 * from the arguments set by newInstance. An empty or absent value falls back to a default string
 * resource, and the close button dismisses the dialog.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;

public class RoomTitleDialog extends DialogFragment {
    /**
     * The strings are kept under "title" and "desc", the keys onCreateView reads.
     */
    public static DialogFragment newInstance(String title, String description) {
        RoomTitleDialog dialog = new RoomTitleDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("desc", description);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog() is read here, so this works only while the fragment is shown as a dialog.
        Window window = getDialog().getWindow();
        if (window != null) {
            // A translucent status bar plus match-parent size makes the dialog cover the whole
            // screen.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Styles must be set in onCreate, before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.DialogFragment);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View dialog = inflater.inflate(R.layout.fragment_dialog_room_title, container);
        TextView title = dialog.findViewById(R.id.tv_title);
        TextView desc = dialog.findViewById(R.id.tv_dialog_desc);
        // Lets a long description scroll inside its own text view.
        desc.setMovementMethod(ScrollingMovementMethod.getInstance());

        String strTitle = null;
        String strDesc = null;
        Bundle bundle = getArguments();
        // Without arguments both strings stay null and take the fallbacks below.
        if (bundle != null) {
            strTitle = bundle.getString("title", "");
            strDesc = bundle.getString("desc", "");
        }

        // A title that is null, missing or empty shows the room-announcement string; for example,
        // newInstance("", "Hi") shows that string above "Hi".
        if (TextUtils.isEmpty(strTitle)) {
            strTitle = getString(R.string.room_announcement);
        }

        if (TextUtils.isEmpty(strDesc)) {
            strDesc = getString(R.string.this_homeowner_is_very_lazy);
        }

        title.setText(strTitle);
        desc.setText(strDesc);

        View close = dialog.findViewById(R.id.tv_close);
        // The close view only dismisses; nothing is returned to the caller.
        close.setOnClickListener(v -> dismiss());
        return dialog;
    }
}
