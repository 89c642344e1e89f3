/*
 * Bottom dialog fragment holding two rank pages in a ViewPager: the half-hour rank for the owner
 * uid given to newInstance, then a pager of contribution and charm rankings. Both pages get this
 * dialog as their dismiss listener and as their page or tab listener, so either page can close the
 * dialog or move the pager through onSelected. The dialog also registers on the default EventBus
 * in onCreate and closes itself whenever an EmptyHolder event is posted, unregistering in
 * onDestroy.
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
import cn.com.bralavan.hayo.empty.EmptyHolder;
import cn.com.bralavan.hayo.avroom.adapter.PagerFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomRankEventDialog extends AppCompatDialogFragment implements DismissListener, RankPageSelectListener {

    /**
     * Read from the arguments in onAttach, before onCreateView hands it to the half-hour page; it
     * stays 0 when no arguments were set.
     */
    private long ownerUid;
    private ViewPager viewPager;

    public static RoomRankEventDialog newInstance(long uid) {
        Bundle bundle = new Bundle();
        bundle.putLong("room_owner_uid", uid);
        final RoomRankEventDialog roomRankDialog = new RoomRankEventDialog();
        roomRankDialog.setArguments(bundle);
        return roomRankDialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            ownerUid = getArguments().getLong("room_owner_uid");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCancelable(true);
        // Registered here and removed in onDestroy, so events arrive for the whole fragment
        // lifetime, including the gap after the view is destroyed.
        EventBus.getDefault().register(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without an activity, or when the window is missing, the superclass's default dialog is
        // used and none of the bottom, full-width, undimmed styling applies.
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

        // Pages restored by the child fragment manager are reused. Only on a fresh start are the
        // two pages built, with the half-hour page at index 0 and the ranking pager at index 1,
        // which are the positions onSelected receives.
        if (getChildFragmentManager().getFragments() != null && getChildFragmentManager().getFragments().size() != 0) {
            fragments = getChildFragmentManager().getFragments();
        } else {
            RoomRankHalfHourFragment fragment = RoomRankHalfHourFragment.newInstance(ownerUid);
            fragment.setDismissListener(this);
            fragment.setTabListener(this);
            fragments.add(fragment);

            RoomRankPagerFragment pagerFragment = RoomRankPagerFragment.newInstance();
            pagerFragment.setDismissListener(this);
            pagerFragment.setPageListener(this);
            fragments.add(pagerFragment);
        }

        viewPager.setAdapter(new PagerFragmentAdapter(getChildFragmentManager(), fragments));
        // With two pages, a limit equal to the page count keeps both alive, so switching back does
        // not rebuild the half-hour list.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0, false);
        return view;
    }

    @Override
    public void onSelected(int position) {
        viewPager.setCurrentItem(position, false);
    }

    // 收到关闭dialog的消息
    @Override
    public void onDismiss() {
        dismiss();
    }

    /**
     * Runs on the main thread because dismiss touches the UI; any EmptyHolder posted on the
     * default bus closes the dialog, whatever it holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLinkMeInfoUpdateEvent(EmptyHolder linkInfoUpdateEvent) {
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check keeps unregister from running for an object the bus does not hold.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
