/*
 * Shows a centered, fixed-size, cancelable dialog fragment built from a success layout. Callers
 * use showBuildDialog, which supplies a fixed tag. The overridden show adds the fragment only when
 * no fragment with that tag is attached, and it commits with state loss allowed. The layout is
 * inflated against the window's content view but not attached, so the root's layout params resolve
 * while the fragment still returns the view itself.
 */
package app.mentoring.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.magicindicator.util.UIUtil;

/**
 * <p> 建立师徒弹框
 */
public class BuildMentoringDialog extends DialogFragment {

    public void showBuildDialog(FragmentManager fragmentManager) {
        this.show(fragmentManager, "BuildMentoringRelations");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // 去掉系统默认的dialog系统背景、边框
        View view = inflater.inflate(R.layout.dialog_build_mentoring_relationship_success, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
        // Both sides are given in dp and converted to pixels for the current screen density: 275
        // wide by 128 high.
        window.setLayout(UIUtil.dip2px(getContext(), 275),
                UIUtil.dip2px(getContext(), 128));
        setCancelable(true);
        setupViews(view);
        return view;
    }

    private void setupViews(View view) {

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Skipping an existing tag stops repeated calls from stacking duplicate dialogs.
        // commitAllowingStateLoss avoids the exception a plain commit throws after
        // onSaveInstanceState, but the add can be lost if the activity is later restored.
        if (manager.findFragmentByTag(tag) == null) manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }
}
