/*
 * Observer for a request that switches the room's game panel; the open flag fixed at construction
 * picks which branch runs once the request succeeds.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import com.dratavan.xchat_android_core.room.game.GameModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;

class GameSwitchObserver extends BeanObserver<String> {
    final AvRoomGameFragment roomFragment;
    final boolean open;

    GameSwitchObserver(AvRoomGameFragment roomFragment, boolean open) {
        this.roomFragment = roomFragment;
        this.open = open;
    }

    @Override
    public void onSuccess(String entry) {
        // With open set, a statistics event is logged with a fixed label, the open notice is sent
        // and the fragment enters game mode; otherwise the close notice is sent and the fragment
        // leaves game mode.
        if (open) {
            StatisticManager.Instance().onEvent(StatisticsProtocol.Event.roomcp_game_open_click, "游戏面板启动");
            GameModel.get().sendOpenGame();
            roomFragment.enterGameMode();
        } else {
            GameModel.get().sendCloseGame();
            roomFragment.exitGameMode();
        }
    }

    @Override
    public void onErrorMsg(String msg) {
        // On failure the mode is left unchanged and only the message is shown.
        roomFragment.toast(msg);
    }
}
