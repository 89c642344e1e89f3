/*
 * Builds a vertical, centred column in code with no layout file: the close icon on top, then the
 * status line, then the players line. setGameStatus stores the status, picks the status text from
 * the current room's game and then always rebuilds the players line, while refreshPlayerState
 * rereads the status from the AvRoomDataManager singleton and takes the same path. All room data,
 * game name and mic members alike, is read from that shared manager on each call, so the view
 * shows whatever the manager holds at that moment.
 */
package cn.com.bralavan.hayo.avroom.game;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;

/**
 * The game panel of a room in game mode: the game's status (0 no game chosen, 1 waiting for
 * players, 2 playing), the players, who are the members on the mics, and a close button that the
 * room screen handles.
 */
public class GameView extends LinearLayout {

    private final TextView tvStatus;
    private final TextView tvPlayers;
    private final ImageView ivClose;
    private int gameStatus;

    public GameView(Context context) {
        this(context, null);
    }

    public GameView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Children are added in display order, which sets their top-to-bottom order in the column.
        ivClose = new ImageView(context);
        ivClose.setImageResource(R.drawable.icon_close_public_screen);
        addView(ivClose, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tvStatus = new TextView(context);
        addView(tvStatus, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tvPlayers = new TextView(context);
        addView(tvPlayers, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setCloseClick(OnClickListener listener) {
        ivClose.setOnClickListener(listener);
    }

    public void setGameStatus(int status) {
        gameStatus = status;
        // gameName stays null when there is no current room or no room game, so status 2 then
        // shows an empty line.
        String gameName = null;
        if (AvRoomDataManager.get().mCurrentRoomInfo != null && AvRoomDataManager.get().mCurrentRoomInfo.roomGame != null) {
            gameName = AvRoomDataManager.get().mCurrentRoomInfo.roomGame.gameName;
        }
        // Any status other than 1 or 2, such as 0, clears the text.
        switch (status) {
            case 1:
                tvStatus.setText(getContext().getString(R.string.game_waiting_for_player));
                break;
            case 2:
                tvStatus.setText(TextUtils.isEmpty(gameName) ? "" : gameName);
                break;
            default:
                tvStatus.setText("");
                break;
        }
        refreshPlayers();
    }

    public int getGameStatus() {
        return gameStatus;
    }

    /** Lists the nicks of the members on the mics, who play the room's game. */
    public void refreshPlayers() {
        StringBuilder players = new StringBuilder();
        if (AvRoomDataManager.get().mMicQueueMemberMap != null) {
            // Walks the map by index, so names follow the map's own order; mics with no member are
            // skipped.
            for (int i = 0; i < AvRoomDataManager.get().mMicQueueMemberMap.size(); i++) {
                RoomQueueInfo info = AvRoomDataManager.get().mMicQueueMemberMap.valueAt(i);
                if (info != null && info.mChatRoomMember != null) {
                    // Two spaces separate names: nicks A and B give "A  B".
                    if (players.length() > 0) {
                        players.append("  ");
                    }
                    players.append(info.mChatRoomMember.getNick());
                }
            }
        }
        tvPlayers.setText(players);
    }

    /** A member went on or off a mic. */
    public void refreshPlayerState() {
        // Replaces the stored status with the manager's value, so a status set earlier through
        // setGameStatus is overwritten.
        setGameStatus(AvRoomDataManager.get().getGameStatus());
    }
}
