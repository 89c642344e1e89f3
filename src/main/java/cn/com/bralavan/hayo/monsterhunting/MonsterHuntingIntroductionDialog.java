/*
 * Shows a fixed introduction layout as a dialog with a transparent window background and a height
 * of 431 dp; tapping the confirm view dismisses it, and back or outside taps can also close it.
 */
package cn.com.bralavan.hayo.monsterhunting;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.UIUtil;

public class MonsterHuntingIntroductionDialog extends DialogFragment implements View.OnClickListener {

    private TextView confirmButton;


    /**
     * Uses a fixed tag; the overridden show below adds the fragment through its own transaction.
     */
    public void showIntroduction(FragmentManager manager) {
        this.show(manager, "MonsterHuntingIntroduct");
    }

    @Override
    public void onClick(@NonNull View v) {
        switch (v.getId()) {
            case R.id.iv_operation_ok:
                // Dismissing while allowing state loss avoids an exception if the host's state has
                // already been saved.
                this.dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // The window's content view is passed only so the root gets layout params; false keeps the
        // fragment from attaching it itself.
        View contentView = inflater.inflate(R.layout.dialog_monster_hunting_introduction, (ViewGroup) window.findViewById(android.R.id.content), false);

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Width wraps the content, while the height is 431 dp converted to pixels for the current
        // screen density.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, UIUtil.dip2px(getContext(), 431.0));
        setCancelable(true);

        confirmButton = (TextView) contentView.findViewById(R.id.iv_operation_ok);
        confirmButton.setOnClickListener(this);

        return contentView;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Commits allowing state loss so showing works even after the host's onSaveInstanceState;
        // unlike DialogFragment.show, it does not check whether the tag is already present.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

}
