/*
 * Shows a centered, fixed-size, cancelable dialog fragment whose button closes it.
 * showReleaseDialog passes a fixed tag to the overridden show, which adds the fragment only when
 * no fragment with that tag is already attached. The fragment listens for clicks itself, and
 * setupViews connects the button to onClick during onCreateView.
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
 * <p> 解除师徒需要的des
 */
public class ReleaseMentoringDialog extends DialogFragment implements View.OnClickListener {

    public void showReleaseDialog(FragmentManager fragmentManager) {
        this.show(fragmentManager, "ReleaseMentoringRelation");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // 去掉系统默认的dialog系统背景、边框
        View view = inflater.inflate(R.layout.dialog_release_mentoring_relationship_success, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
        // The size is converted from dp to pixels for the current density: 295 wide by 193 high.
        window.setLayout(UIUtil.dip2px(getContext(), 295),
                UIUtil.dip2px(getContext(), 193));
        setCancelable(true);
        setupViews(view);
        return view;
    }

    private void setupViews(View view) {
        // This is the only click source wired here, so onClick receives clicks from this view
        // alone.
        view.findViewById(R.id.tv_iknow).setOnClickListener(this);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The tag check prevents duplicate dialogs from repeated calls, and committing with state
        // loss allowed avoids an exception when called after state is saved.
        if (manager.findFragmentByTag(tag) == null) manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_iknow) {
            // Dismissing with state loss allowed keeps the click from throwing if the host has
            // already saved its state.
            dismissAllowingStateLoss();
        }
    }
}
