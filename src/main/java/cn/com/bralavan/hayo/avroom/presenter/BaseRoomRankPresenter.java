package cn.com.bralavan.hayo.avroom.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.com.bralavan.hayo.base.BaseMvpPresenter;

import com.dratavan.xchat_android_library.base.MvpView;

/**
 * Generic base presenter for room rank views. Both lifecycle hooks only call the superclass, so
 * subclasses get BaseMvpPresenter behaviour unchanged and can override either hook.
 */
public class BaseRoomRankPresenter<V extends MvpView> extends BaseMvpPresenter<V> {



    @Override
    public void onCreatePresenter(@Nullable Bundle savedInstanceState) {
        super.onCreatePresenter(savedInstanceState);
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
    }

}
