package cn.com.bralavan.hayo.ui.im.fragment;

/**
 * The one-to-one chat shown over a room (its arguments carry inRoom = true): the same chat as
 * ChatMessageFragment, kept apart so the room's chat panel can be told from the full chat screen.
 */
public class P2PMessageFragment extends ChatMessageFragment {
}
