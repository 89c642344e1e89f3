/* Stand-in for the NetEase IM UI kit (not the vendor's code), written from what the app calls. */
package com.netease.nim.uikit.common.ui.drop;

/** The drag-to-clear cover of unread badges; only its completion callback is used by the app. */
public class DropCover {
    /** Called when a dragged badge is let go: explosive when it was pulled far enough to clear. */
    public interface IDropCompletedListener {
        void onCompleted(Object id, boolean explosive);
    }
}
