/*
 * Full-screen dialog that steps through three guide images on tap and closes after the last.
 * onCreate fills the list, starts an iterator over it and shows the first image; each tap advances
 * the same iterator.
 */
package cn.com.bralavan.hayo.family.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.com.bralavan.hayo.R;

import com.netease.nim.uikit.support.glide.GlideApp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GuideDialog extends Dialog {
    private ImageView guideImage;

    /**
     * Shared between the first load and the click handler, so its position is the current page.
     */
    private Iterator<Integer> pageIterator;
    private List<Integer> guideImages = new ArrayList<>();

    public GuideDialog(@NonNull Context context) {
        super(context, R.style.common_dialog_theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // Clearing decor padding and using MATCH_PARENT lets the image cover the whole window.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
        setContentView(R.layout.dialog_family_guide);
        guideImages.add(R.mipmap.bg_family_guide_1);
        guideImages.add(R.mipmap.bg_family_guide_2);
        guideImages.add(R.mipmap.bg_family_guide_3);
        pageIterator = guideImages.iterator();
        guideImage = findViewById(R.id.iv_guide_1);
        GlideApp.with(getContext()).load(pageIterator.next()).dontAnimate().into(guideImage);
        // Taps on image 1 and image 2 load the next picture; the tap on image 3 finds no next one
        // and dismisses.
        guideImage.setOnClickListener(view -> {
            if (pageIterator.hasNext()) {
                GlideApp.with(getContext()).load(pageIterator.next()).dontAnimate().into(guideImage);
            } else {
                dismiss();
            }
        });
    }
}
