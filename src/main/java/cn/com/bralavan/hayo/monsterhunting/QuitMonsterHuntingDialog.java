/*
 * Asks the user to confirm leaving monster hunting: cancel dismisses the dialog and confirm
 * finishes the host activity. Showing is guarded by a fragment tag, so a second request while the
 * dialog is attached adds nothing.
 */
package cn.com.bralavan.hayo.monsterhunting;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;

public class QuitMonsterHuntingDialog extends DialogFragment implements View.OnClickListener {

    public void showQuitDialog(FragmentManager fragmentManager) {
        this.show(fragmentManager, "QuitConfirmDialog");
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The overridden show adds the dialog only when no fragment with this tag is present. It
        // commits allowing state loss so it can be called after the host has saved its state.
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment == null) {
            // 防止重复添加
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_operation_cancel: {
                dismissAllowingStateLoss();
                break;
            }
            case R.id.iv_operation_confirm: {
                // getActivity() returns the host, and finishing it closes the screen along with
                // this dialog.
                getActivity().finish();
                break;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() is used here, so the fragment must be shown as a dialog. The window
        // background is made transparent so only the inflated layout is visible.
        Window window = getDialog().getWindow();
        View quitView = inflater.inflate(R.layout.dialog_quit_monster_hunting, container, false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);
        TextView quitConfirmView = quitView.findViewById(R.id.iv_operation_confirm);
        TextView quitCancelView = quitView.findViewById(R.id.iv_operation_cancel);
        quitConfirmView.setOnClickListener(this);
        quitCancelView.setOnClickListener(this);
        return quitView;
    }
}
