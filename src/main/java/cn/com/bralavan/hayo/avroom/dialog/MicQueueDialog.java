/*
 * Shows the room's mic waiting queue as a bottom sheet whose list, tip text and bottom button
 * change with whether the current user is a room manager. The ListPresenter calls back into
 * loadData, which fetches the queue from MicQueueModel 20 entries per page and, as a side effect,
 * stores the whole response in micQueueInfo and the shared myIsInQueue flag. setQueueInfo takes a
 * response directly and then picks showQueueList or showEmptyState, both of which read
 * micQueueInfo. Clicks on the bottom button go through onViewClicked to an OnQueueActionListener,
 * while inviteToMic and removeMemberByUid edit the local list and count without reloading.
 */
package cn.com.bralavan.hayo.avroom.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.adapter.MicQueueAdapter;
import cn.com.bralavan.hayo.presenter.list.ListPresenter;
import cn.com.bralavan.hayo.ui.widget.dialog.BaseDialog;
import cn.com.bralavan.hayo.ui.widget.recyclerview.decoration.SpacingItemDecoration;
import cn.com.bralavan.hayo.ui.widget.marqueeview.DensityUtil;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.model.HomePartyModel;
import com.dratavan.xchat_android_core.room.model.MicQueueModel;
import com.dratavan.xchat_android_core.room.model.RoomBaseModel;
import com.dratavan.xchat_android_core.room.queuing_mic.bean.QueuingMicMemeberInfo;
import com.dratavan.xchat_android_core.room.queuing_mic.bean.RespQueuingMicListInfo;
import com.dratavan.xchat_android_core.user.bean.BaseInfo;
import com.dratavan.xchat_android_library.utils.ListUtils;
import com.dratavan.xchat_android_library.utils.StringUtils;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * 上麦队列
 */
public class MicQueueDialog extends BaseDialog implements ListPresenter.ListDataSource<List<QueuingMicMemeberInfo>> {

    RecyclerView rvMicQueue;
    MicQueueAdapter adapter;
    FrameLayout llNoDataContainer;
    TextView tvMicQueueTip;
    TextView tvNoDataTip;
    SwipeRefreshLayout srlRefreshContainer;
    RelativeLayout llContainer;
    FrameLayout flQueueCount;
    FrameLayout flBottomButton;
    FrameLayout flMainContent;
    boolean loading = false;
    TextView tvApplyMicQueue;
    Context context;
    /**
     * Holds subscriptions added through addDisposable; onStop disposes it and sets it to null.
     */
    io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Backing list shown by the adapter; setQueueInfo replaces it, while inviteToMic and
     * removeMemberByUid remove entries from it in place.
     */
    List<QueuingMicMemeberInfo> queueMembers = new ArrayList<>();
    private OnQueueActionListener listener;
    /**
     * Last queue response, holding the count, the current user's position (negative when not
     * queued) and the member list; null until the first load or setQueueInfo.
     */
    private RespQueuingMicListInfo micQueueInfo;
    ListPresenter<List<QueuingMicMemeberInfo>> presenter;
    /**
     * Makes the dialog a full-width sheet anchored to the bottom, with its height wrapping the
     * content; the presenter is created here so it already exists when onCreate calls refresh.
     */
    public MicQueueDialog(@NonNull Context context) {
        super(context, R.style.bottom_dialog);
        this.context = context;
        presenter = new ListPresenter<>(this);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams vlp = window.getAttributes();
            vlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            vlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            vlp.gravity = Gravity.BOTTOM;
            window.setAttributes(vlp);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_mic_queue);
        // Binding has to follow setContentView because it looks views up in the inflated layout;
        // every view field used below is null until this call.
        ButterKnife.bind(this);
        srlRefreshContainer.setOnRefreshListener(this::refresh);
        rvMicQueue.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));


        rvMicQueue.addItemDecoration(new SpacingItemDecoration(0, 0, DensityUtil.dip2px(getContext(), 5.0F), true));
        adapter = new MicQueueAdapter(queueMembers);

        adapter.setMicQueueListener(new MicQueueItemClickListener(this));
        rvMicQueue.setAdapter(adapter);
        // Shows the spinner at once so the first load is visible; refresh clears it again if the
        // presenter is already loading.
        srlRefreshContainer.setRefreshing(true);

        rvMicQueue.addOnScrollListener(new MicQueueScrollListener(this));

        refresh();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
    }

    /**
     * Handles the bottom button: managers are routed to onInviteToMic, other users to join or
     * cancel. Nothing happens before the first queue response arrives or when no listener is set.
     */
    public void onViewClicked() {
        //主持人操作
        if (micQueueInfo == null)
            return;
        if (AvRoomDataManager.get().isManager()) {
            if (listener != null)
                listener.onInviteToMic(this);
        } else {
            if (listener != null) {
                // A negative myPos means the user is not queued; joining is then refused with a
                // toast while queuing mode is off in the room state, otherwise onJoinQueue is
                // called.
                if (micQueueInfo.getMyPos() < 0) {
                    //不在上麦队列
                    if (!AvRoomDataManager.get().isQueuingMicro()) {
                        showToast(getContext().getString(R.string.row_wheat_mode_is_off));
                        return;
                    }
                    listener.onJoinQueue(this);
                } else {
                    //已点击过申请
                    listener.onCancelQueue(this);
                }
            }
        }
    }

    /**
     * 刷新上麦信息
     */
    final  void reloadQueue() {
        // Reloads through the presenter; MicQueueLoadObserver receives the result.
        presenter.reload ().subscribe(new MicQueueLoadObserver(this));
    }

    /**
     * Lowers the cached count by one, clamped at zero, so 3 becomes 2 and 0 stays 0; does nothing
     * before micQueueInfo is set.
     */
    private void decrementCount() {
        if (micQueueInfo != null) {
            int count = micQueueInfo.getCount() - 1;
            if (count < 0) count = 0;
            micQueueInfo.setCount(count);
        }
    }

    /**
     * Managers see the queue size with the number in appColor; other users see their position, or
     * a prompt to apply when myPos is negative. The text is left unchanged while micQueueInfo is
     * null.
     */
    private void updateQueueTip() {
        if (AvRoomDataManager.get().isManager()) {
            if (micQueueInfo != null) {
                tvMicQueueTip.setText(buildHighlightedText(context.getResources().getString(R.string.curr_queue_member_count), String.valueOf(micQueueInfo.getCount())));
            }
        } else {
            if (micQueueInfo != null) {
                if (micQueueInfo.getMyPos() < 0) {
                    tvMicQueueTip.setText(R.string.please_to_apply_queue);
                } else {
                    tvMicQueueTip.setText(buildHighlightedText(context.getResources().getString(R.string.my_pos_in_queue), String.valueOf(micQueueInfo.getMyPos())));
                }
            }
        }
    }

    /**
     * Switches to the list view. Clickability is reset first because the branches below may
     * disable it. Managers get the count bar and no bottom button; other users get an apply
     * button, which is grey and not clickable when they already sit on a mic, or a grey cancel
     * button when already queued.
     */
    final  void showQueueList() {
        llContainer.setBackgroundColor(getContext().getResources().getColor(R.color.color_F5F5F5));
        srlRefreshContainer.setVisibility(View.VISIBLE);
        llNoDataContainer.setVisibility(View.GONE);
        updateQueueTip();
        //底部按钮区
        tvApplyMicQueue.setClickable(true);
        if (AvRoomDataManager.get().isManager()) {
            flQueueCount.setVisibility(View.VISIBLE);
            flBottomButton.setVisibility(View.GONE);
        } else {
            if (micQueueInfo != null) {
                flBottomButton.setVisibility(View.VISIBLE);
                if (micQueueInfo.getMyPos() < 0) {
                    if (AvRoomDataManager.get().isOnMic(AuthModel.get().getCurrentUid())) {
                        tvApplyMicQueue.setClickable(false);
                        tvApplyMicQueue.setBackgroundResource(R.drawable.shape_dbdbdb_corner);
                    } else {
                        tvApplyMicQueue.setBackgroundResource(R.drawable.shape_appcolor_corner);
                    }
                    tvApplyMicQueue.setTextColor(context.getResources().getColor(R.color.white));
                    tvApplyMicQueue.setText(context.getResources().getString(R.string.apply_mic_queue));
                } else {
                    tvApplyMicQueue.setBackgroundResource(R.drawable.shape_dbdbdb_corner);
                    tvApplyMicQueue.setTextColor(context.getResources().getColor(R.color.color_333333));
                    tvApplyMicQueue.setText(context.getResources().getString(R.string.cancel_mic_queue));
                }
            }
        }
    }

    /**
     * Switches to the empty view; the bottom button stays visible for everyone, as an invite
     * button for managers and an apply button for others, with the same on-mic disabling as
     * showQueueList.
     */
    final void showEmptyState() {
        llContainer.setBackgroundColor(getContext().getResources().getColor(R.color.color_white));
        srlRefreshContainer.setVisibility(View.GONE);
        llNoDataContainer.setVisibility(View.VISIBLE);
        //底部按钮区
        flBottomButton.setVisibility(View.VISIBLE);
        tvApplyMicQueue.setClickable(true);
        if (AvRoomDataManager.get().isManager()) {
            flQueueCount.setVisibility(View.GONE);

            tvApplyMicQueue.setBackgroundResource(R.drawable.shape_appcolor_corner);
            tvApplyMicQueue.setTextColor(context.getResources().getColor(R.color.white));
            tvApplyMicQueue.setText(R.string.invite_to_mic_queue);

            tvNoDataTip.setText(getContext().getResources().getString(R.string.manager_no_mic_queue_tip));
        } else {
            flQueueCount.setVisibility(View.VISIBLE);
            tvMicQueueTip.setText(R.string.apply_mic_queue_tip);

            if (AvRoomDataManager.get().isOnMic(AuthModel.get().getCurrentUid())) {
                tvApplyMicQueue.setClickable(false);
                tvApplyMicQueue.setBackgroundResource(R.drawable.shape_dbdbdb_corner);
            } else {
                tvApplyMicQueue.setBackgroundResource(R.drawable.shape_appcolor_corner);
            }
            tvApplyMicQueue.setTextColor(context.getResources().getColor(R.color.white));
            tvApplyMicQueue.setText(R.string.apply_mic_queue);
            tvNoDataTip.setText(getContext().getResources().getString(R.string.no_mic_queue_tip));
        }
    }

    /**
     * Applies a queue response supplied from outside: it stores the response, syncs the shared
     * in-queue flag, swaps the adapter data (a null queue becomes an empty list) and picks the
     * list or empty view, then sets the presenter page to 2. Null input is ignored.
     */
    public void setQueueInfo(RespQueuingMicListInfo queueInfo) {
        if (queueInfo == null)
            return;
        this.micQueueInfo = queueInfo;
        AvRoomDataManager.get().myIsInQueue = queueInfo.getMyPos() >= 0;
        List<QueuingMicMemeberInfo> newQueue = micQueueInfo.getQueue();
        if (newQueue == null) {
            newQueue = new ArrayList<>();
        }
        queueMembers = newQueue;
        adapter.setNewData(queueMembers);
        if (!ListUtils.isListEmpty(newQueue)) {
            showQueueList();
        } else {
            showEmptyState();
        }
        presenter.setPage(2);
    }


    /**
     * Moves a queued member onto the first mic position found that is locked and has nobody on it,
     * skipping key -1; a position of 8 or above is rejected with the no-space toast. The member
     * leaves the local list and the count before the server call, which is upMicroPhone for the
     * room owner and inviteMicroPhone with empty result handlers for anyone else.
     */
    void inviteToMic(QueuingMicMemeberInfo memeberInfo, int memeberIndex) {
        //查找被锁且无人的麦位
        int index = -1;
        for (int i = 0; i < AvRoomDataManager.get().mMicQueueMemberMap.size(); ++i) {
            int micPosition = AvRoomDataManager.get().mMicQueueMemberMap.keyAt (i);
            RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().mMicQueueMemberMap.get(micPosition);
            if (micPosition != -1 && roomQueueInfo != null && roomQueueInfo.mRoomMicInfo != null
                    && roomQueueInfo.mRoomMicInfo.isMicLock() && roomQueueInfo.mChatRoomMember == null) {
                index = micPosition;
                break;
            }
        }
        if (index != -1 && index < 8) {
            // Removal is skipped when memeberIndex is past the end of the list, but the count is
            // still lowered.
            if (memeberIndex < adapter.getItemCount()) {
                queueMembers.remove(memeberIndex);
                adapter.notifyDataSetChanged();
            }
            decrementCount();
            if (queueMembers.size() == 0) {
                showEmptyState();
            } else {
                updateQueueTip();
            }
            RoomBaseModel model = new HomePartyModel();
            final long memberUid = memeberInfo.getUid();
            if (AvRoomDataManager.get().isOwner(memberUid)) {
                model.upMicroPhone(index, String.valueOf(memberUid), String.valueOf(AvRoomDataManager.get().getRoomId()), true, null);
            } else {
                //管理员邀请上麦
                model.inviteMicroPhone(new BaseInfo(memberUid, memeberInfo.getNick()), index).subscribe(r -> {
                }, e -> {
                });
            }
        } else {
            showToast(getContext().getString(R.string.no_space_on_the_wheat));
        }
    }

    /**
     * Removes the member whose uid matches the parsed account and keeps the current user's
     * position consistent. Example: with myPos 3, removing index 0 while self is at index 2 gives
     * myPos 2; the position never drops below 1. If several entries share the uid, the last one is
     * removed.
     */
    public void removeMemberByUid(String account) {
        //找出其在队列中的位置
        long uid = StringUtils.toLong(account);
        int _index = -1;
        int _selfIndex = -1;
        for (int i = 0; i < queueMembers.size(); i++) {
            if (queueMembers.get(i).getUid() == uid) {
                _index = i;
            }
            if(queueMembers.get(i).getUid() == AuthModel.get().getCurrentUid()){
                _selfIndex = i;
            }
        }
        if (_index >= 0) {
            if (AvRoomDataManager.get().myIsInQueue) {
                if (_selfIndex >= 0) {
                    if (_selfIndex > _index) {
                        int pos = micQueueInfo.getMyPos() - 1;
                        if (pos < 1) {
                            pos = 1;
                        }
                        micQueueInfo.setMyPos(pos);
                    }
                }
            }
            queueMembers.remove(_index);
            adapter.notifyDataSetChanged();
        }
        if (micQueueInfo != null) {
            // Writes the edited list back so micQueueInfo and the adapter refer to the same list.
            micQueueInfo.setQueue(queueMembers);
        }
        // The count drops by one even when no entry matched the uid.
        decrementCount();
        if (queueMembers.size() == 0) {
            showEmptyState();
        } else {
            updateQueueTip();
        }
    }

    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * While the presenter is already loading, no second request is made and only the spinner is
     * cleared; otherwise the presenter refreshes and MicQueueRefreshObserver receives the result.
     */
    public void refresh() {
        if (presenter.isLoading()) {
            srlRefreshContainer.setRefreshing(false);
            return;
        }
        loading = false;
        presenter.refreshData().subscribe(new MicQueueRefreshObserver(this));
    }

    /**
     * Data source for the presenter: fetches a page of 20 entries for the current room's uid. The
     * flatMap step records the full response in micQueueInfo and myIsInQueue before emitting only
     * the member list, with null turned into an empty list. Without current room info it returns
     * an error Single carrying the localized message.
     */
    @Override
    public io.reactivex.Single<List<QueuingMicMemeberInfo>> loadData(int page) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo != null) {
            return MicQueueModel.get().loadMicQueueList(roomInfo.getUid(), page, 20)
                    .flatMap((Function<RespQueuingMicListInfo, io.reactivex.SingleSource<? extends List<QueuingMicMemeberInfo>>>) r -> {
                micQueueInfo = r;
                AvRoomDataManager.get().myIsInQueue = r.getMyPos() >= 0;
                List<QueuingMicMemeberInfo> newQueue = r.getQueue();
                if (newQueue == null) {
                    newQueue = new ArrayList<>();
                }
                return io.reactivex.Single.just(newQueue);
            });
        } else {
            return io.reactivex.Single.error(new Throwable(getContext().getString(R.string.no_room_info)));
        }
    }

    /**
     * Appends highlightText after text and colors only the appended part with appColor; for
     * example, the text "Position: " with highlight "3" yields the whole line with just the 3
     * colored.
     */
    private SpannableStringBuilder buildHighlightedText(String text, String highlightText) {
        SpannableStringBuilder result = new SpannableStringBuilder();
        result.append(text);
        SpannableString highlight = new SpannableString(highlightText);
        highlight.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.appColor)), 0, highlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        result.append(highlight);
        return result;
    }

    public void setOnQueueActionListener(OnQueueActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the bottom button; each receives this dialog.
     */
    public interface OnQueueActionListener {
        void onInviteToMic(MicQueueDialog dialog);

        void onCancelQueue(MicQueueDialog dialog);

        void onJoinQueue(MicQueueDialog dialog);
    }
}
