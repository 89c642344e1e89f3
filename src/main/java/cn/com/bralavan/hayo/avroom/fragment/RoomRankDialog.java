/*
 * Bottom dialog fragment that shows a member list page in a ViewPager, choosing the owner or
 * non-owner page from its arguments. newInstance packs the owner uid and owner flag into a Bundle
 * and onAttach reads them back. onCreateDialog builds a full-width, undimmed window at the bottom,
 * and onCreateView fills the pager. Pages close the dialog through the click listeners handed to
 * them, and onSelected lets a listener switch pages.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.adapter.PagerFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class RoomRankDialog extends AppCompatDialogFragment implements DismissListener, RankPageSelectListener {

    private ViewPager viewPager;
    /**
     * Set only in onAttach, which runs before onCreateView, so the page choice sees the argument
     * value; it stays false when no arguments were given.
     */
    private boolean isOwner;
    private long ownerUid;

    public static RoomRankDialog newInstance(long uid, boolean isOwner) {
        Bundle bundle = new Bundle();
        bundle.putLong("room_owner_uid", uid);
        bundle.putBoolean("isOwner", isOwner);
        final RoomRankDialog roomRankDialog = new RoomRankDialog();
        roomRankDialog.setArguments(bundle);
        return roomRankDialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            ownerUid = getArguments().getLong("room_owner_uid");
            isOwner = getArguments().getBoolean("isOwner");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cancelable lets the back key close the dialog.
        this.setCancelable(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without an activity, or when the window is missing, the superclass's default dialog is
        // returned and none of the styling below applies.
        if (getActivity() != null) {
            Dialog dialog = new Dialog(getActivity(), R.style.room_rank_dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_fragment_room_rank);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.BOTTOM;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // A dim amount of 0 leaves the room behind the dialog undarkened.
                lp.dimAmount = 0.f;
                window.setAttributes(lp);
                window.setBackgroundDrawableResource(R.drawable.bg_room_rank);
                return dialog;
            }
            return super.onCreateDialog(savedInstanceState);
        }
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_room_rank, container, false);

        viewPager = view.findViewById(R.id.vp_room_rank);

        List<Fragment> fragments = new ArrayList<>();

        // Child fragments that already exist, as after the fragment manager restores state, are
        // reused rather than built again, so the pager does not get duplicate pages.
        if (getChildFragmentManager().getFragments() == null || getChildFragmentManager().getFragments().size() == 0) {
            // Non-owners get RoomMemberListFragment and owners get OwnerMemberFragment; either way
            // the list holds one page, and its top click closes this dialog.
            if (!isOwner) {
                RoomMemberListFragment listFragment = RoomMemberListFragment.newInstance();
                fragments.add(listFragment);
                listFragment.setTopClickListener(new DismissClickListener(this));
            } else {
                OwnerMemberFragment ownerFragment = OwnerMemberFragment.newInstance();
                fragments.add(ownerFragment);
                ownerFragment.setTopClickListener(new CloseClickListener(this));
            }
        } else {
            fragments = getChildFragmentManager().getFragments();
        }

        viewPager.setAdapter(new PagerFragmentAdapter(getChildFragmentManager(), fragments));
        // The limit equals the page count, so every page stays created while the dialog is open.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Passing false jumps to the first page without a scroll animation.
        viewPager.setCurrentItem(0, false);
        return view;
    }

    @Override
    public void onSelected(int position) {
        // Called through RankPageSelectListener to jump straight to a page without animation.
        viewPager.setCurrentItem(position, false);
    }

    // 收到关闭dialog的消息
    @Override
    public void onDismiss() {
        dismiss();
    }
}
