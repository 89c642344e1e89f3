/*
 * Shows a small popup menu for one family near the top-end of the screen, with items that depend
 * on the viewer's position in that family. The constructor builds the layout and click handlers at
 * once, so they exist before show; owners get a transfer item and a disband item, others only an
 * exit item. Clicks go to the MenuListener, which is read at click time, so setListener may be
 * called after construction; the menu never dismisses itself and passes itself as the
 * DialogInterface.
 */
package cn.com.bralavan.hayo.family.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_library.utils.DensityUtils;
import com.dratavan.xchat_android_library.widget.DrawableCenterTextView;

public class FamilyMenuDialog extends Dialog {

    private Context context;
    private FamilyInfo family;
    private MenuListener listener;

    public FamilyMenuDialog(@NonNull Context context, FamilyInfo family, View anchor) {
        super(context, R.style.easy_dialog_style);
        this.context = context;
        this.family = family;
        setupMenu(anchor);
    }

    private void setupMenu(View anchor) {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.END | Gravity.TOP;
        if (anchor != null) {
            // With gravity END|TOP, x is measured from the end edge: a 100px-wide anchor at 3x
            // density gives 50-27=23px, and y places the menu 30px below the anchor's height.
            // Without an anchor the window keeps its default offsets.
            attributes.x = anchor.getWidth() / 2 - DensityUtils.dpToPx(context, 9.0F);
            attributes.y = anchor.getHeight() + DensityUtils.dpToPx(context, 10.0F);
        }
        window.setAttributes(attributes);
        setContentView(R.layout.dialog_family_menu);
        setCanceledOnTouchOutside(true);

        // position 10 is the family owner, who may transfer or disband the family
        boolean isOwner = family.getPosition() == 10;
        View transferLayout = findViewById(R.id.ll_menu);
        transferLayout.setVisibility(isOwner ? View.VISIBLE : View.GONE);
        if (isOwner) {
            transferLayout.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onTransfer(this, family);
                }
            });
        }
        ImageView icon2 = findViewById(R.id.iv_menu2);
        DrawableCenterTextView title2 = findViewById(R.id.tv_menu2);
        String text2 = isOwner ? getContext().getResources().getString(R.string.family_disband) : getContext().getResources().getString(R.string.family_exit_family);
        title2.setText(text2);
        icon2.setImageResource(isOwner ? R.drawable.ic_dissolve_family : R.drawable.ic_exit_family);
        findViewById(R.id.ll_menu2).setOnClickListener(v -> {
            if (listener != null) {
                // Position is re-read here instead of reusing isOwner, so the choice follows the
                // family object at click time.
                if (family.getPosition() == 10) {
                    listener.onDisband(this, family);
                } else {
                    listener.onExit(this, family);
                }
            }
        });
    }

    public void setListener(MenuListener listener) {
        this.listener = listener;
    }

    public interface MenuListener {

        void onTransfer(DialogInterface dialog, FamilyInfo family);

        void onExit(DialogInterface dialog, FamilyInfo family);

        void onDisband(DialogInterface dialog, FamilyInfo family);
    }
}
