/*
 * Stand-in for TakePhoto 4.x (com.jph.takephoto, as modified for this app: its fragment is typed
 * with the app's MVP view and presenter), written from its callers.
 */
package com.jph.takephoto.app;

import android.content.Intent;
import android.os.Bundle;

import cn.com.bralavan.hayo.base.BaseMvpFragment;

import com.dratavan.xchat_android_library.base.AbstractMvpPresenter;
import com.dratavan.xchat_android_library.base.MvpView;
import com.jph.takephoto.model.TResult;

/**
 * The app's BaseMvpFragment plus a TakePhoto whose outcome arrives in takeSuccess, takeFail or
 * takeCancel.
 */
public abstract class MvpTakePhotoFragment<V extends MvpView, P extends AbstractMvpPresenter<V>> extends BaseMvpFragment<V, P>
        implements TakePhoto.TakeResultListener {

    private TakePhoto takePhoto;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }
}
