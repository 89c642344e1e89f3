/*
 * Shows the games in a three-column grid, with AllGameViewModel bound to the layout. Tapping a
 * game logs a statistics event, shows progress, and asks AvRoomModel for the current user's room
 * info through a JoinGameRoomCallback. leaveRoomAndJoin and quitRoomAndJoin share one pattern.
 * When DemoCache reports the first-match flag, they save it and show a confirmation dialog whose
 * listener carries the flow on. Otherwise they show progress and call exitRoom or
 * quitRoomForOurService directly. The adapter and tapped position are passed into each callback or
 * listener.
 */
package cn.com.bralavan.hayo.home.activity;

import android.support.v7.widget.GridLayoutManager;
import android.text.SpannableString;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.bindadapter.BaseAdapter;
import cn.com.bralavan.hayo.databinding.AllGameBinding;
import cn.com.bralavan.hayo.module.viewmodel.AllGameViewModel;

import com.dratavan.xchat_android_core.DemoCache;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.room.game.GameInfo;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;

@ActivityLayout(R.layout.activity_recyclerview_bind)
public class AllGameActivity extends BaseBindingActivity<AllGameBinding> {


    private AllGameViewModel viewModel;

    /**
     * The uid is turned into a String because requestRoomInfoFromService takes it in that form.
     * The adapter and position go into the callback with it.
     */
    private void joinGameRoom(BaseAdapter<GameInfo> adapter, int position) {
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.all_game_choice, getString(R.string.select_game));
        getDialogManager().showProgressDialog(AllGameActivity.this);
        String currentUid = String.valueOf(AuthModel.get().getCurrentUid());
        AvRoomModel.get()
                .requestRoomInfoFromService(currentUid, new JoinGameRoomCallback(this, adapter, position));
    }

    @Override
    protected void init() {
        initTitleBar(getString(R.string.all_game));
        viewModel = new AllGameViewModel();
        mBinding.setViewModel(viewModel);
        // The grid has three columns per row.
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        final BaseAdapter<GameInfo> adapter = new GameListAdapter(this, R.layout.item_home_game, 4);
        adapter.setOnItemClickListener((adapter1, view, position) ->
                joinGameRoom(adapter, position));
        mBinding.recyclerView.setAdapter(adapter);

        // Starts the first load. subscribe() is called with no handlers, so this call neither uses
        // the result nor reports errors.
        viewModel.loadData(false).subscribe();
    }

    final void leaveRoomAndJoin(BaseAdapter<GameInfo> adapter, int position) {
        // When readFirstMatchDialog is true, saveFirstMatchDialog runs before the dialog appears.
        // The return leaves the rest to ExitRoomDialogListener, so no exit request is sent until
        // the user answers.
        if (DemoCache.readFirstMatchDialog()) {
            DemoCache.saveFirstMatchDialog();
            //提示首次关闭房间
            getDialogManager().showOkCancelDialog(getString(R.string.matching_player_closing_room), true,
                    new ExitRoomDialogListener(this, adapter, position));
            return;
        }

        // This is the path with no dialog: progress is shown, then the room is exited, and
        // DirectMatchCallback receives the result.
        getDialogManager().showProgressDialog(this);
        AvRoomModel.get().exitRoom(new DirectMatchCallback(this, adapter, position));
    }

    final void quitRoomAndJoin(BaseAdapter<GameInfo> adapter, int position) {
        // Same one-time check as leaveRoomAndJoin. Here the dialog has a title and OK/Cancel
        // labels, and CloseRoomDialogListener continues the flow.
        if (DemoCache.readFirstMatchDialog()) {
            DemoCache.saveFirstMatchDialog();
            //提示首次关闭房间
            getDialogManager().showOkCancelWithTitleDialog(getString(R.string.matching_player),
                    new SpannableString(getString(R.string.will_close_room_dissolve_users)), getString(R.string.ok),
                    getString(R.string.cancel),
                    new CloseRoomDialogListener(this, adapter, position));
            return;
        }

        // Without the dialog, this goes straight to quitRoomForOurService, and
        // DirectCloseMatchCallback handles the outcome.
        getDialogManager().showProgressDialog(this);
        AvRoomModel.get().quitRoomForOurService(new DirectCloseMatchCallback(this, adapter, position));
    }
}
