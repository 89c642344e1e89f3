package cn.com.bralavan.hayo.avroom.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.adapter.PKMicQueueAdapter;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;
import cn.com.bralavan.hayo.ui.widget.DialogButton;
import cn.com.bralavan.hayo.ui.widget.dialog.BaseDialog;
import cn.com.bralavan.hayo.ui.widget.dialog.LoadingDialog;

import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.pk.bean.PKQueuingMicMemberInfo;
import com.dratavan.xchat_android_core.room.pk.bean.PKRespQueuingMicListInfo;
import com.dratavan.xchat_android_core.room.pk.bean.RoomPKInvitedUpMicMember;
import com.dratavan.xchat_android_core.room.pk.model.PkModel;
import com.dratavan.xchat_android_library.utils.ListUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The sign-up queue of a room PK. A manager sees who queues for which team and invites them onto
 * a free mic of that team; anyone else signs up for a team (QueueActionListener.onJoin with the
 * group type, 1 blue, 2 red) or leaves the queue.
 */
public class MicQueueDialogView extends BaseDialog {

    /**
     * What a member does in the dialog; the host screen runs the requests (onClose: the dialog is
     * left to share the room).
     */
    public interface QueueActionListener {
        void onJoin(MicQueueDialogView dialog, int groupType);

        void onClose(MicQueueDialogView dialog);

        void onLeave(MicQueueDialogView dialog);
    }

    /** Members of one team on the mics at most. */
    private static final int MAX_TEAM_SIZE = 4;
    private static final int PAGE_SIZE = 20;

    PKMicQueueAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    CompositeDisposable disposables = new CompositeDisposable();
    /** The progress shown while an invitation is on its way; the invite callbacks close it. */
    LoadingDialog inviteDialog;
    /** The uid last invited. */
    String invitedUid;

    private RecyclerView rvQueue;
    private View noDataContainer;
    private TextView tvTip;
    private TextView tvNoDataTip;
    private TextView tvApply;
    private QueueActionListener listener;
    private PKRespQueuingMicListInfo queueInfo;
    private int page = 1;
    /** The screen the dialog was opened on; the team list pops up over it. */
    private final Context screen;

    public MicQueueDialogView(@NonNull Context context) {
        super(context, R.style.bottom_dialog);
        screen = context;
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }

    public void setListener(QueueActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_mic_queue);
        rvQueue = findViewById(R.id.rv_mic_queue);
        refreshLayout = findViewById(R.id.srl_refresh_container);
        noDataContainer = findViewById(R.id.ll_no_data_container);
        tvTip = findViewById(R.id.tv_mic_queue_tip);
        tvNoDataTip = findViewById(R.id.tv_no_data_tip);
        tvApply = findViewById(R.id.tv_apply_mic_queue);

        adapter = new PKMicQueueAdapter(new ArrayList<>());
        adapter.setPKMicQueueListener(new PKMicQueueItemClickListener(this));
        rvQueue.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvQueue.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this::loadMore, rvQueue);
        refreshLayout.setOnRefreshListener(this::refresh);
        tvApply.setOnClickListener(v -> onApplyClick());
        refreshLayout.setRefreshing(true);
        refresh();
    }

    @Override
    protected void onStop() {
        super.onStop();
        disposables.clear();
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /** Loads the queue again from its first page. */
    public void refresh() {
        if (refreshLayout == null) {
            return;
        }
        page = 1;
        PkModel.get().loadPKMicQueueList(page, PAGE_SIZE).map(this::takeInfo).subscribe(new PKRefreshObserver(this));
    }

    private void loadMore() {
        page++;
        PkModel.get().loadPKMicQueueList(page, PAGE_SIZE).map(this::takeInfo).subscribe(new PKLoadMoreObserver(this));
    }

    private List<PKQueuingMicMemberInfo> takeInfo(PKRespQueuingMicListInfo info) {
        queueInfo = info;
        AvRoomDataManager.get().myIsInQueue = info.getMyPos() >= 0;
        return info.getQueue() == null ? Collections.emptyList() : info.getQueue();
    }

    /** Shows a queue the host got back from joining. */
    public void updateMicQueue(PKRespQueuingMicListInfo info) {
        setQueueInfo(info);
    }

    /** Shows a queue the host got back from joining or leaving. */
    public void setQueueInfo(PKRespQueuingMicListInfo info) {
        if (info == null || adapter == null) {
            return;
        }
        List<PKQueuingMicMemberInfo> list = takeInfo(info);
        if (ListUtils.isEmpty(list)) {
            showEmptyState();
        } else {
            showQueueList();
            adapter.setNewData(new ArrayList<>(list));
        }
    }

    /** A member left the queue (went on a mic or out of the room). */
    public void removeMember(String account) {
        if (adapter == null || account == null) {
            return;
        }
        List<PKQueuingMicMemberInfo> data = adapter.getData();
        boolean removed = false;
        for (int i = data.size() - 1; i >= 0; i--) {
            if (account.equals(String.valueOf(data.get(i).getUid()))) {
                adapter.remove(i);
                removed = true;
            }
        }
        if (removed && queueInfo != null) {
            queueInfo.setCount(Math.max(0, queueInfo.getCount() - 1));
        }
        if (data.isEmpty()) {
            showEmptyState();
        } else {
            updateBottom();
        }
    }

    /** A member went off a mic, so a team may take one more: the queue is loaded again. */
    public void onMemberDownMic(String account) {
        refresh();
    }

    private boolean isQueuing() {
        return queueInfo != null && queueInfo.getMyPos() >= 0;
    }

    /** Not queuing: pick a team to sign up for; queuing: leave the queue. */
    private void onApplyClick() {
        if (listener == null) {
            return;
        }
        if (isQueuing()) {
            listener.onLeave(this);
            return;
        }
        List<DialogButton> buttons = new ArrayList<>();
        buttons.add(new DialogButton(getContext().getString(R.string.select_red_team), () -> listener.onJoin(this, 2)));
        buttons.add(new DialogButton(getContext().getString(R.string.select_blue_team), () -> listener.onJoin(this, 1)));
        new DialogManager(screen).showPopupList(buttons, getContext().getString(R.string.cancel));
    }

    void showQueueList() {
        refreshLayout.setVisibility(View.VISIBLE);
        noDataContainer.setVisibility(View.GONE);
        updateBottom();
    }

    void showEmptyState() {
        refreshLayout.setVisibility(View.GONE);
        noDataContainer.setVisibility(View.VISIBLE);
        tvNoDataTip.setText(AvRoomDataManager.get().isManager() ? R.string.manager_no_mic_queue_tip : R.string.no_mic_queue_tip);
        updateBottom();
    }

    private void updateBottom() {
        if (queueInfo != null) {
            tvTip.setText(isQueuing()
                    ? getContext().getString(R.string.my_pos_in_queue) + queueInfo.getMyPos()
                    : getContext().getString(R.string.curr_queue_member_count) + queueInfo.getCount());
        }
        if (AvRoomDataManager.get().isManager()) {
            tvApply.setVisibility(View.GONE);
        } else {
            tvApply.setVisibility(View.VISIBLE);
            tvApply.setText(isQueuing() ? R.string.cancel_mic_queue : R.string.apply_mic_queue);
        }
    }

    /** Whether one more member fits into the team on the mics (no team always fits). */
    boolean canJoinGroup(int groupType) {
        return groupType == 0 || countTeamOnMic(groupType) < MAX_TEAM_SIZE;
    }

    private int countTeamOnMic(int groupType) {
        int count = 0;
        if (AvRoomDataManager.get().mMicQueueMemberMap == null) {
            return 0;
        }
        for (int i = 0; i < AvRoomDataManager.get().mMicQueueMemberMap.size(); i++) {
            RoomQueueInfo info = AvRoomDataManager.get().mMicQueueMemberMap.valueAt(i);
            if (info != null && info.mChatRoomMember != null
                    && PkModel.get().getTeamIdInPKMemberList(info.mChatRoomMember.getAccount()) == groupType) {
                count++;
            }
        }
        return count;
    }

    /** The first locked mic with nobody on it (the PK mics), or -1. */
    private int findFreeMic() {
        if (AvRoomDataManager.get().mMicQueueMemberMap == null) {
            return -1;
        }
        for (int i = 0; i < AvRoomDataManager.get().mMicQueueMemberMap.size(); i++) {
            int position = AvRoomDataManager.get().mMicQueueMemberMap.keyAt(i);
            RoomQueueInfo info = AvRoomDataManager.get().mMicQueueMemberMap.valueAt(i);
            if (position != -1 && info != null && info.mRoomMicInfo != null
                    && info.mRoomMicInfo.isMicLock() && info.mChatRoomMember == null) {
                return position;
            }
        }
        return -1;
    }

    /** Invites a queued member, who is in the room, onto a free mic of the team asked for. */
    void handleInviteOnMic(PKQueuingMicMemberInfo info, int position) {
        int micPosition = findFreeMic();
        if (micPosition == -1) {
            showToast(getContext().getString(R.string.no_space_on_the_wheat));
            if (inviteDialog != null) {
                inviteDialog.dismiss();
            }
            return;
        }
        if (position >= 0 && position < adapter.getData().size()) {
            adapter.remove(position);
        }
        if (adapter.getData().isEmpty()) {
            showEmptyState();
        }
        RoomPKInvitedUpMicMember member = new RoomPKInvitedUpMicMember();
        member.setUid(String.valueOf(info.getUid()));
        member.setNick(info.getNick());
        member.setPosition(micPosition);
        member.setGroupType(info.getGroupType());
        List<RoomPKInvitedUpMicMember> members = new ArrayList<>();
        members.add(member);
        addDisposable(PkModel.get().inviteInTeam(members)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(msg -> {
                    showToast(msg);
                    if (inviteDialog != null) {
                        inviteDialog.dismiss();
                    }
                })
                .subscribe(new PKInviteErrorCallback(this)));
    }
}
