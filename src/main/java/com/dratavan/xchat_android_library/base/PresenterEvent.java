package com.dratavan.xchat_android_library.base;

/**
 * Lifecycle events of a presenter, emitted by AbstractMvpPresenter as its host moves through its
 * own lifecycle. Presenters pass one to bindUntilEvent so a request is dropped once that event
 * arrives (e.g. DESTROY, so no result reaches a destroyed view).
 */
public enum PresenterEvent {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
