package cn.com.bralavan.hayo.helper;

/**
 * The buttons of the room's bottom bar. The screen overrides the ones it handles; "send message"
 * opens the input, "room messages" shows the messages and the game button closes the room's game,
 * under the screen's names for them.
 */
public abstract class BottomViewListener {

    public void onOpenMicClick() {
    }

    public void onRemoteMuteClick() {
    }

    public void onFaceClick() {
    }

    public void onSendGiftClick() {
    }

    public void onSendMagicClick() {
    }

    public void onGameClick() {
        onCloseGameClick();
    }

    public void onMicQueueClick() {
    }

    public void onMoreClick() {
    }

    public void onCloseGameClick() {
    }

    public void onInputClick() {
    }

    public void onMsgClick() {
    }

    public void onSendMsgClick() {
        onInputClick();
    }

    public void onRoomMessageClick() {
        onMsgClick();
    }
}
